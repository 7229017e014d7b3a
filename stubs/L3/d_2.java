// Stand-in for a minified internal of androidx.emoji2, its metadata load callback (kept lambda, no job reaches it).
package L3;

public interface d_2 {
    void v(G0.i_2 metadata);

    void t(Throwable error);
}
