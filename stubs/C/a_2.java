// Stand-in for a minified internal of androidx.core's ColorUtils, its scratch array (kept lambda, no job reaches it).
package C;

public class a_2 {
    public static final ThreadLocal a = new ThreadLocal();
}
