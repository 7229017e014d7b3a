// Stand-in for a minified internal of material's text field, its dropdown end-icon delegate (kept lambda, no job reaches it).
package a2;

import android.widget.AutoCompleteTextView;

public abstract class k_2 {
    public AutoCompleteTextView h;
    // Whether the popup state changed since it was last shown.
    public boolean m;

    public abstract void t(boolean checked);
}
