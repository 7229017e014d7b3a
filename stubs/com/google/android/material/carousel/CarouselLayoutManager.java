// Stand-in for material's CarouselLayoutManager (material 1.8 and later, whose resources aapt v1 cannot
// link), with the members the app.widget files call.
package com.google.android.material.carousel;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.OrientationHelper;

public class CarouselLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public OrientationHelper orientationHelper = new OrientationHelper(this, RecyclerView.HORIZONTAL);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void refreshKeylineState() {
        requestLayout();
    }

    /** The direction to scroll towards the given adapter position, or null with no children. */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        float direction = targetPosition < getPosition(getChildAt(0)) ? -1f : 1f;
        return isHorizontal() ? new PointF(direction, 0f) : new PointF(0f, direction);
    }

    public boolean isHorizontal() {
        return orientationHelper.orientation == RecyclerView.HORIZONTAL;
    }

    public boolean isLayoutRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
