// Stand-in for a minified internal of firebase-messaging, its request deduplicator (kept lambda, no job reaches it).
package a3;

import androidx.collection.ArrayMap;

public class l_2 {
    // Pending requests by key.
    public final ArrayMap b = new ArrayMap();
}
