// Stand-in for a minified internal of firebase datatransport, the event store settings (kept lambda, no job reaches it).
package x1;

public class a_2 {
    // Events loaded per batch.
    public int b;
}
