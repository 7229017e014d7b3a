// Stand-in for a minified internal of androidx.lifecycle, its process lifecycle owner (kept lambda, no job reaches it).
package androidx.lifecycle;

public class H_2 {
    // Started and resumed counts, whether pause and stop were sent, and the registry.
    public int m;
    public int n;
    public boolean o = true;
    public boolean p = true;
    public LifecycleRegistry r;
}
