// Stand-in for a minified internal of firebase-messaging that finishes an intent's work (kept lambda, no job reaches it).
package a3;

import android.content.Intent;

public interface i_2 {
    void a(Intent intent);
}
