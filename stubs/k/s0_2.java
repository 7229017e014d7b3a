// Stand-in for a minified internal of appcompat, its drop-down list view (package-private there; kept lambda, no job reaches it).
package k;

public class s0_2 {
    private boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
