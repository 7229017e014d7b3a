// Stand-in for material's SideSheetBehavior (material 1.8 and later, whose resources aapt v1 cannot link),
// with the minified members TaskRunnable's kept lambda uses.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    // The drag helper and the sheet's state (2 = settling).
    public S.e_2 u;
    public int t;

    public void x(int state) {
        t = state;
    }
}
