// Stand-in for a minified internal of material: a checked-change listener (kept lambda, no job reaches it).
package R1;

import android.view.View;

public interface d_2 {
    void b(b_2 item, View view, boolean checked);
}
