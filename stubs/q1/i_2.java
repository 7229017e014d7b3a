// Stand-in for a minified internal of firebase datatransport, its TransportContext (kept lambda, no job reaches it).
package q1;

public class i_2 {
    public final String a;
    public final byte[] b;
    public final n1.d_2 c;

    public i_2(String a, byte[] b, n1.d_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static B2.j_2 a() {
        return new B2.j_2();
    }
}
