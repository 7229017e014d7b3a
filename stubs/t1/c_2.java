// Stand-in for a minified internal of firebase datatransport, a dropped-event reason (kept lambda, no job reaches it).
package t1;

public enum c_2 {
    INVALID_PAYLOD
}
