// Stand-in for a minified internal of androidx customview, its drag helper (kept lambda, no job reaches it).
package S;

public interface e_2 {
    /** Whether the settling animation is still running. */
    boolean g();
}
