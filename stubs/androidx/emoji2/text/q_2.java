// Stand-in for a minified internal of androidx.emoji2, its font-request metadata loader (kept lambda, no job reaches it).
package androidx.emoji2.text;

import android.content.Context;

public abstract class q_2 {
    public Context m;
    public final Object p = new Object();
    public L3.d_2 t;

    /** Fetches the emoji font's info. */
    public abstract H.h d();

    /** Drops the pending callback once loading ends. */
    public void a() {
        synchronized (p) {
            t = null;
        }
    }
}
