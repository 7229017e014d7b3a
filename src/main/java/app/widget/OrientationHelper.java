/*
 * Gives the parent edges of a CarouselLayoutManager as coordinates that depend on orientation. In
 * orientation 0, padding applies only to left and right, and start is 0. In any other orientation,
 * padding applies only to top and bottom, and start follows the layout direction.
 */
package app.widget;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class OrientationHelper {

    /**
     * The two-argument constructor sets it opposite to orientation: orientation 1 gives 0, and any
     * other value gives 1.
     */
    public final int type;
    public int orientation;
    /**
     * Null after the one-argument constructor. Getters that read it throw NullPointerException
     * until it is assigned.
     */
    public CarouselLayoutManager layoutManager;

    public OrientationHelper(int type) {
        this.type = type;
    }

    public final int getParentBottom() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getHeight();
            default: {
                CarouselLayoutManager manager = this.layoutManager;
                // Outside orientation 0, the bottom is the height minus the bottom padding.
                return manager.getHeight() - manager.getPaddingBottom();
            }
        }
    }

    public final int getParentLeft() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    public final int getParentRight() {
        switch (this.orientation) {
            case 0: {
                CarouselLayoutManager manager = this.layoutManager;
                // Width 1080 with right padding 40 gives 1040.
                return manager.getWidth() - manager.getPaddingRight();
            }
            default:
                // Here the width ignores right padding: width 1080 with padding 40 gives 1080, not
                // 1040.
                return this.layoutManager.getWidth();
        }
    }

    public final int getParentStart() {
        switch (this.orientation) {
            case 0:
                return 0;
            default: {
                CarouselLayoutManager manager = this.layoutManager;
                // Outside orientation 0, the start is the width in a right-to-left layout and 0 otherwise.
                return manager.isLayoutRtl() ? manager.getWidth() : 0;
            }
        }
    }

    public final int getParentTop() {
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }

    public OrientationHelper(CarouselLayoutManager layoutManager, int orientation) {
        this(orientation == 1 ? 0 : 1);

        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }
}
