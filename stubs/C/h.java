// Stand-in for a minified internal of androidx.core, its typeface compat (kept lambda, no job reaches it).
package C;

import android.content.Context;
import android.graphics.Typeface;

public class h {
    public static final h a = new h();

    public Typeface d(Context context, H.h[] fonts, int style) {
        return Typeface.create(Typeface.createFromFile(fonts[0].a.getPath()), style);
    }
}
