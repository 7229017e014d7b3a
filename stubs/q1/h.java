// Stand-in for a minified internal of firebase datatransport, an event with its metadata (kept lambda, no job reaches it).
package q1;

import java.util.HashMap;
import java.util.Map;

public class h {
    public final Map<String, String> metadata;

    public h(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public R2.c_2 c() {
        return new R2.c_2(new HashMap<>(metadata));
    }
}
