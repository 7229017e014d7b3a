/*
 * Draws one magenta line for each entry of keylines over a RecyclerView laid out by
 * CarouselLayoutManager. onDrawOver reads the stroke width from a resource and the orientation
 * from the layout manager on every pass, so both follow the current view.
 */
package app.widget;

import J1.f_2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Draws keylines on the layout manager to help debug CarouselLayoutManager. */
public final class DebugLineDecoration extends ItemDecoration {

    public final Paint paint = new Paint();
    /**
     * A read-only view of a list. Entries are cast to f_2 when drawn, so an entry of any other
     * type throws ClassCastException.
     */
    public final List keylines = Collections.unmodifiableList(new ArrayList<>());

    public DebugLineDecoration() {
        paint.setStrokeWidth(5.0F);
        paint.setColor(Color.MAGENTA);
    }

    /**
     * The recycler view's layout manager must be a CarouselLayoutManager, or the casts in the loop
     * throw ClassCastException.
     */
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Replaces the constructor's 5 px width with a dimension resource on every draw.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(2131099891));

        for (f_2 keyline : (List<f_2>) keylines) {
            // The blend weights blue by 0 and magenta by 1, so each channel equals that of
            // Color.MAGENTA: alpha 255, red 255, green 0, blue 255.
            float magentaWeight = 1.0F - 0.0F;
            float alpha = Color.alpha(Color.BLUE) * 0.0F + Color.alpha(Color.MAGENTA) * magentaWeight;
            float red = Color.red(Color.BLUE) * 0.0F + Color.red(Color.MAGENTA) * magentaWeight;
            float green = Color.green(Color.BLUE) * 0.0F + Color.green(Color.MAGENTA) * magentaWeight;
            float blue = Color.blue(Color.BLUE) * 0.0F + Color.blue(Color.MAGENTA) * magentaWeight;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));

            float startX;
            float startY;
            float stopX;
            float stopY;
            // When isHorizontal holds, the line is vertical at x 0 from parent top to bottom. Otherwise it
            // is horizontal at y 0 from left to right.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).isHorizontal()) {
                startX = 0;
                startY = ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper.getParentTop();
                stopX = 0;
                stopY = ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper.getParentBottom();
            } else {
                startX = ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper.getParentLeft();
                startY = 0;
                stopX = ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper.getParentRight();
                stopY = 0;
            }

            // The line is drawn after the children, so it appears on top of every item.
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }
}
