// Stand-in for a minified internal of androidx.emoji2, its metadata repo (kept lambda, no job reaches it).
package G0;

import android.graphics.Typeface;

public class i_2 {
    public final Typeface typeface;
    public final Object metadataList;

    public i_2(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
