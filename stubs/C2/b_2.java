// Stand-in for a minified internal of material's side sheet, its settling tracker (kept lambda, no job reaches it).
package C2;

public class b_2 {
    // The target state, whether a settle step is posted, and the behavior.
    public int n_2;
    public boolean o;
    public Object q;

    /** Keeps settling towards the given state. */
    public void a(int state) {
        n_2 = state;
        o = true;
    }
}
