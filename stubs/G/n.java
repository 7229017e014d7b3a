// Stand-in for a minified internal of androidx.core's trace helper (kept lambda, no job reaches it).
package G;

public class n {
    public static int a;
}
