// Stand-in for a minified internal of firebase datatransport, a stored event (kept lambda, no job reaches it).
package x1;

public class b_2 {
    public final long a;
    public final q1.i_2 b;
    public final q1.h c;

    public b_2(long a, q1.i_2 b, q1.h c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
