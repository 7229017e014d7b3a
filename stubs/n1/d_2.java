// Stand-in for a minified internal of firebase datatransport, its Priority (kept lambda, no job reaches it).
package n1;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
