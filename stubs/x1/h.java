// Stand-in for a minified internal of firebase datatransport, one metadata name and value (kept lambda, no job reaches it).
package x1;

public class h {
    public final String a;
    public final String b;

    public h(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
