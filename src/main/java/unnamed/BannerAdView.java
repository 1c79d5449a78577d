/*
 * ViewGroup that centers its first child and, when that child is missing or gone, sizes itself
 * from the AdSize held by its AdViewDelegate. The listener, size and ad unit id are read and
 * written only through that delegate, with setAdSize forwarding to its setAdSizes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.annotation.KeepName;

@KeepName
public final class BannerAdView extends ViewGroup {

    /**
     * One delegate per view, created with it and never replaced, since the field is final.
     */
    private final AdViewDelegate delegate = new AdViewDelegate();

    // centers the single child inside this view
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the first child is laid out, and a gone child is skipped.
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Coordinates are relative to this view: a 320-wide view with a 300-wide child places
            // the child from left 10 to right 310.
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View childAt = getChildAt(0);
        int width;
        int height;
        // With no visible child the size is the AdSize in pixels for this context; a
        // NullPointerException while reading it is logged and gives 0 by 0.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            AdSize adSize;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                AdLogger.error("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                width = 0;
                height = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // The wanted size is first raised to the suggested minimum, then resolveSize fits it to
        // the parent's measure spec.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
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

    public final void setAdUnitId(String adUnitId) {
        this.delegate.setAdUnitId(adUnitId);
    }

    /**
     * Passes a null Context to ViewGroup; the ad getters and setters go to the view's own delegate.
     */
    protected BannerAdView() {
        super(null);
    }
}
