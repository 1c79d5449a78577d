/*
 * Mutable data holder for an app-install native ad, adding to NativeAdBase text fields, an icon,
 * an image list, price, store, star rating and a VideoController. Every accessor is final and only
 * reads or writes its field without checks, so unset objects read as null and the star rating
 * reads as 0.0.
 */
package unnamed;

import java.util.List;

public class AppInstallAd extends NativeAdBase {

    private VideoController videoController;
    private String body;
    private String callToAction;
    private String headline;
    private NativeImageAd.Image icon;
    /**
     * Kept as the given reference: setImages assigns without copying, so later changes made by the
     * caller show through getImages.
     */
    private List<NativeImageAd.Image> images;
    private String price;
    /**
     * No range is enforced; any double passed to the setter is returned unchanged.
     */
    private double starRating;
    private String store;

    
    public final void setVideoController(VideoController videoController) {
        this.videoController = videoController;
    }

    public AppInstallAd() {
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final NativeImageAd.Image getIcon() {
        return this.icon;
    }

    public final List<NativeImageAd.Image> getImages() {
        return this.images;
    }

    public final String getPrice() {
        return this.price;
    }

    public final double getStarRating() {
        return this.starRating;
    }

    public final String getStore() {
        return this.store;
    }

    public final VideoController getVideoController() {
        return this.videoController;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final void setIcon(NativeImageAd.Image icon) {
        this.icon = icon;
    }

    public final void setImages(List<NativeImageAd.Image> images) {
        this.images = images;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public final void setStore(String store) {
        this.store = store;
    }
}
