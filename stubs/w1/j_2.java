// Stand-in for a minified internal of firebase datatransport, its uploader (kept lambda, no job reaches it).
package w1;

public class j_2 {
    // The event store, as the guarded store and as the client-health store.
    public Object c;
    public Object i;
}
