// Stand-in for the ad SDK's ad request (ads are not rebuilt here): it asks for nothing.
package unnamed;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
