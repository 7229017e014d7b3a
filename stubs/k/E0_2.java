// Stand-in for a minified internal of appcompat, its list popup window (kept lambda, no job reaches it).
package k;

public class E0_2 {
    // The drop-down list, null until the popup is shown.
    public s0_2 o;
}
