// Stand-in for material's CarouselLayoutManager (material 1.8 and later, whose resources aapt v1 cannot
// link), under the minified member names the app.widget files call.
package com.google.android.material.carousel;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.OrientationHelper;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    // Width and height of the last layout.
    public int n;
    public int o;
    public OrientationHelper q = new OrientationHelper(this, RecyclerView.HORIZONTAL);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        n = getWidth();
        o = getHeight();
    }

    public void g0() {
        requestLayout();
    }

    /** The direction to scroll towards the given adapter position, or null with no children. */
    public PointF a(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        float direction = targetPosition < getPosition(getChildAt(0)) ? -1f : 1f;
        return E0() ? new PointF(direction, 0f) : new PointF(0f, direction);
    }

    public boolean E0() {
        return q.orientation == RecyclerView.HORIZONTAL;
    }

    public boolean F0() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public int D() {
        return getPaddingBottom();
    }

    public int E() {
        return getPaddingLeft();
    }

    public int F() {
        return getPaddingRight();
    }

    public int G() {
        return getPaddingTop();
    }
}
