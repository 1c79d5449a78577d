/*
 * Mutable data holder for a content-style native ad on top of NativeAdBase, carrying advertiser,
 * body, headline, call to action, logo, image list and a VideoController. The accessors are final
 * and only move values in and out of fields, so anything unset reads as null.
 */
package unnamed;

import java.util.List;

public class ContentAd extends NativeAdBase {

    private String advertiser;
    private String body;
    private String callToAction;
    private String headline;
    /**
     * Kept by reference, since setImages assigns the caller's list without copying.
     */
    private List<NativeImageAd.Image> images;
    private NativeImageAd.Image logo;
    /**
     * Set only through setVideoController and null until then.
     */
    private VideoController videoController;

    
    public final void setVideoController(VideoController videoController) {
        this.videoController = videoController;
    }

    public ContentAd() {
    }

    public final String getAdvertiser() {
        return this.advertiser;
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

    public final List<NativeImageAd.Image> getImages() {
        return this.images;
    }

    public final NativeImageAd.Image getLogo() {
        return this.logo;
    }

    public final VideoController getVideoController() {
        return this.videoController;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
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

    public final void setImages(List<NativeImageAd.Image> images) {
        this.images = images;
    }

    public final void setLogo(NativeImageAd.Image logo) {
        this.logo = logo;
    }
}
