package app.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

import m0.P_2;
import m0.t_2;
import m0.v_2;

/**
 * Mode 0 overrides b, c and f. Mode 1 overrides d, e and h. Every other mode uses the base
 * behaviour throughout.
 */
public final class CarouselSmoothScroller extends t_2 {

    public final int mode;
    public final Object owner;

    public CarouselSmoothScroller(int mode, Context context, Object owner) {
        super(context);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int b(View view, int i) {
        switch (mode) {
            case 0: {
                return 0;
            }
            default: return super.b(view, i);
        }
    }

    @Override
    public final int c(View view, int i) {
        switch (mode) {
            case 0: {
                return 0;
            }
            default: return super.c(view, i);
        }
    }

    @Override
    public final float d(DisplayMetrics displayMetrics) {
        switch (mode) {
            // Mode 1 uses 100 divided by densityDpi. For example, 400 dpi gives 0.25.
            case 1: return 100.0F / displayMetrics.densityDpi;
            default: return super.d(displayMetrics);
        }
    }

    @Override
    public final int e(int dx) {
        switch (mode) {
            // Mode 1 caps the result at 100 however large dx is.
            case 1: return Math.min(100, super.e(dx));
            default: return super.e(dx);
        }
    }

    @Override
    public final PointF f(int targetPosition) {
        switch (mode) {
            case 0: {
                final CarouselLayoutManager manager = (CarouselLayoutManager) owner;
                return manager.a(targetPosition);
            }
            default: return super.f(targetPosition);
        }
    }

    @Override
    public final void h(View targetView, P_2 action) {
        switch (mode) {
            case 1: {
                final v_2 supp = (v_2)owner;
                int[] snapDistances = supp.a(supp.a.getLayoutManager(), targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                // Uses the larger of |dx| and |dy|. An e value of 100 gives ceil(100 / 0.3356) =
                // 298. A time of 0 leaves the action unchanged.
                int time = (int) Math.ceil(e(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
                if (time > 0) {
                    final DecelerateInterpolator decelerateInterpolator = this.j;
                    action.a = dx;
                    action.b = dy;
                    action.c = time;
                    action.e = decelerateInterpolator;
                    action.f = true;
                }
                break;
            }
            default: super.h(targetView, action);
        }
    }
}
