// Stand-in for a minified library internal (kept lambdas, no job reaches it): three plain slots, used as
// datatransport's TransportContext builder (name, extras, priority) and as a listener/item/view holder.
package B2;

public class j_2 {
    public Object n;
    public Object o;
    public Object p;

    public void S(String backendName) {
        n = backendName;
    }

    public q1.i_2 l() {
        return new q1.i_2((String) n, (byte[]) o, (n1.d_2) p);
    }
}
