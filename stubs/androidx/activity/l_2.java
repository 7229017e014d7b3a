// Stand-in for a minified internal of androidx.activity, a posted task (kept lambda, no job reaches it).
package androidx.activity;

public abstract class l_2 implements Runnable {
    public static void b(l_2 task) {
        task.run();
    }
}
