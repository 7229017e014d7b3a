// Stand-in for a minified internal of firebase datatransport, its work initializer (kept lambda, no job reaches it).
package w1;

public class k_2 {
    // The event store's synchronization guard.
    public Object d;
}
