// Stand-in for the ad SDK's base ad view (ads are not rebuilt here): an empty view; no ad ever loads.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {
    protected final AdViewDelegate delegate = new AdViewDelegate();

    protected BaseAdView(Context context, int type) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        delegate.setAdSizes(adSize);
    }

    public void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }

    /** No ad ever loads. */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }

    /** An ad that never loads takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
