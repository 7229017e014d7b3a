// Stand-in for a minified internal of material's time picker (kept lambda, no job reaches it).
package com.google.android.material.timepicker;

public interface e_2 {
    void f();
}
