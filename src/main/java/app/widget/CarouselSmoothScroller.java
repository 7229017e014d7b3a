/*
 * Adapts LinearSmoothScroller to two carousel uses, selected by mode at construction. Mode 0 takes
 * its scroll direction from a CarouselLayoutManager and adds no extra distance to reveal the
 * target. Mode 1 uses a PagerSnapHelper to settle on the snap position, with its own speed and a
 * cap on scroll time.
 */
package app.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Mode 0 overrides calculateDxToMakeVisible, calculateDyToMakeVisible and computeScrollVectorForPosition. Mode 1 overrides calculateSpeedPerPixel, calculateTimeForScrolling and onTargetFound. Every other mode uses the base
 * behaviour throughout.
 */
public final class CarouselSmoothScroller extends LinearSmoothScroller {

    /**
     * Fixed at construction and read by every override, so one instance keeps one behaviour for
     * its whole scroll.
     */
    public final int mode;
    /**
     * Cast according to mode: a CarouselLayoutManager in mode 0 and a PagerSnapHelper in mode 1. A
     * mismatch throws ClassCastException once scrolling runs. Other modes never read it.
     */
    public final Object owner;

    public CarouselSmoothScroller(int mode, Context context, Object owner) {
        super(context);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int i) {
        switch (mode) {
            case 0: {
                return 0;
            }
            default: return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i) {
        switch (mode) {
            case 0: {
                return 0;
            }
            default: return super.calculateDyToMakeVisible(view, i);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (mode) {
            // Milliseconds per pixel; at 420 dpi this gives 100 / 420 ≈ 0.238.
            case 1: return 100.0F / displayMetrics.densityDpi;
            default: return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {
        switch (mode) {
            // The base time comes from the speed above, so 1000 px at 420 dpi gives ceil(238.1) =
            // 239, which is capped here at 100 ms.
            case 1: return Math.min(100, super.calculateTimeForScrolling(dx));
            default: return super.calculateTimeForScrolling(dx);
        }
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        switch (mode) {
            case 0: {
                // The scroll direction toward targetPosition comes from the layout manager rather
                // than from the base class.
                final CarouselLayoutManager manager = (CarouselLayoutManager) owner;
                return manager.computeScrollVectorForPosition(targetPosition);
            }
            default: return super.computeScrollVectorForPosition(targetPosition);
        }
    }

    @Override
    public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        switch (mode) {
            case 1: {
                final PagerSnapHelper snapHelper = (PagerSnapHelper)owner;
                // Snap distances are measured against the layout manager this scroller is attached
                // to; index 0 is x and index 1 is y.
                int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                // Uses the larger of |dx| and |dy|. A calculateTimeForScrolling value of 100 gives ceil(100 / 0.3356) =
                // 298. A time of 0 leaves the action unchanged.
                int time = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
                // Otherwise the action is replaced with the snap distance, so the scroll ends on
                // the snapped position using the decelerating interpolator.
                if (time > 0) {
                    action.update(dx, dy, time, this.mDecelerateInterpolator);
                }
                break;
            }
            default: super.onTargetFound(targetView, state, action);
        }
    }
}
