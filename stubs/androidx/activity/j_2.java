// Stand-in for a minified internal of androidx.activity that runs one pending task (kept lambda, no job reaches it).
package androidx.activity;

public class j_2 {
    public Runnable n;
}
