package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Container for a banner ad that hands ad settings to its delegate and lays out at most one child.
 */
@KeepAnnotation
public final class BannerAdView extends ViewGroup {

    private final AdViewDelegate delegate = new AdViewDelegate();

    // centers the single child inside this view
    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Only the first child is laid out; 8 is View.GONE, so a gone child is skipped.
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != 8) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Centers the child; for example a 320 px wide view with a 300 px child gives a 10 px
            // left offset.
            int i5 = ((i3 - i) - measuredWidth) / 2;
            int i6 = ((i4 - i2) - measuredHeight) / 2;
            childAt.layout(i5, i6, measuredWidth + i5, measuredHeight + i6);
        }
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        View childAt = getChildAt(0);
        int i3;
        int i4;
        // With no visible child, the size comes from the ad size; if it cannot be read, the size
        // is 0x0 before minimums apply.
        if (childAt == null || childAt.getVisibility() == 8) {
            int i5;
            int i6;
            AdSize adSize;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                AdLogger.error("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                i5 = adSize.getWidthInPixels(context);
                i6 = adSize.getHeightInPixels(context);
            } else {
                i5 = 0;
                i6 = 0;
            }
            i3 = i5;
            i4 = i6;
        } else {
            measureChild(childAt, i, i2);
            i3 = childAt.getMeasuredWidth();
            i4 = childAt.getMeasuredHeight();
        }
        // The chosen size is raised to the suggested minimum, then fit to the parent's measure
        // spec.
        setMeasuredDimension(resolveSize(Math.max(i3, getSuggestedMinimumWidth()), i), resolveSize(Math.max(i4, getSuggestedMinimumHeight()), i2));
    }

    public final AdListener getAdListener() {
        return this.delegate.getAdListener();
    }

    public final AdSize getAdSize() {
        return this.delegate.getAdSize();
    }

    public final String getAdUnitId() {
        return this.delegate.getAdUnitId();
    }

    public final void setAdListener(AdListener adListener) {
        this.delegate.setAdListener(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        this.delegate.setAdSizes(adSize);
    }

    public final void setAdUnitId(String str) {
        this.delegate.setAdUnitId(str);
    }

    /**
     * Passes a null Context to ViewGroup; the ad getters and setters go to the view's own delegate.
     */
    protected BannerAdView() {
        super(null);
    }
}
