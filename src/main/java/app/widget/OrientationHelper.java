package app.widget;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Parent edge queries that switch on orientation. Orientation 0 gives full height and padded
 * horizontal edges, and other values the reverse.
 */
public final class OrientationHelper {

    public final int type;
    public int orientation;
    public CarouselLayoutManager layoutManager;

    /**
     * This constructor leaves layoutManager null, so the getters that read it throw until it is
     * set.
     */
    public OrientationHelper(int type) {
        this.type = type;
    }

    public final int getParentBottom() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.o;
            default: {
                CarouselLayoutManager manager = this.layoutManager;
                // Outside orientation 0, the bottom is o minus D().
                return manager.o - manager.D();
            }
        }
    }

    public final int getParentLeft() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.E();
            default:
                return 0;
        }
    }

    public final int getParentRight() {
        switch (this.orientation) {
            case 0: {
                CarouselLayoutManager manager = this.layoutManager;
                return manager.n - manager.F();
            }
            default:
                return this.layoutManager.n;
        }
    }

    public final int getParentStart() {
        switch (this.orientation) {
            case 0:
                return 0;
            default: {
                CarouselLayoutManager manager = this.layoutManager;
                // Outside orientation 0, the start is n when F0() holds and 0 otherwise.
                return manager.F0() ? manager.n : 0;
            }
        }
    }

    public final int getParentTop() {
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                return this.layoutManager.G();
        }
    }

    public OrientationHelper(CarouselLayoutManager layoutManager, int orientation) {
        // type is the inverse: orientation 1 gives 0, and any other value gives 1.
        this(orientation == 1 ? 0 : 1);

        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }
}
