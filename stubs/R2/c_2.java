// Stand-in for a minified internal of firebase datatransport, an event builder (kept lambda, no job reaches it).
package R2;

import java.util.Map;

public class c_2 {
    public final Map<String, String> metadata;

    public c_2(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public c_2 i(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public q1.h k() {
        return new q1.h(metadata);
    }
}
