// Stand-in for a minified internal of androidx.core, a fetched font's info (kept lambda, no job reaches it).
package H;

import android.net.Uri;

public class h {
    public final Uri a;
    // The fetch result code (0 = OK).
    public final int e;

    public h(Uri a, int e) {
        this.a = a;
        this.e = e;
    }
}
