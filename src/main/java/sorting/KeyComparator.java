package sorting;

import java.util.Comparator;

/**
 * Orders joke keys such as "3_text" and "12_linkpic" by the number before "_". Keys with the same
 * number are ordered as whole strings, so each stays a separate entry.
 */
public final class KeyComparator implements Comparator<String> {
    public KeyComparator(int i) {
    }

    @Override
    public final int compare(String a, String b) {
        int byNumber = Integer.compare(Integer.parseInt(a.split("_")[0]), Integer.parseInt(b.split("_")[0]));
        return byNumber != 0 ? byNumber : a.compareTo(b);
    }
}
