package app.widget;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Watches the host view and refreshes the carousel layout manager whenever the view's bounds
 * change.
 */
public final class CarouselLayoutListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // Only refresh when the bounds actually changed; the refresh itself runs on the view's queue.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            // Kind 0 defers the refreshKeylineState call until this layout callback has returned.
            view.post(new TaskRunnable(layoutManager, 0));
        }
    }
}
