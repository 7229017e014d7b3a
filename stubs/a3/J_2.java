// Stand-in for a minified internal of firebase-messaging, a service bind request (kept lambda, no job reaches it).
package a3;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class J_2 {
    public final Intent a;
    public final TaskCompletionSource b = new TaskCompletionSource();

    public J_2(Intent a) {
        this.a = a;
    }
}
