// Stand-in for a minified internal of material's text field, an end-icon delegate (kept lambda, no job reaches it).
package a2;

public interface e_2 {
    void t(boolean checked);
}
