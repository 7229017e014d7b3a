// Stand-in for a minified internal of firebase-messaging, its SharedPreferences-backed queue (kept lambda, no job reaches it).
package D3;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class t_2 {
    // Preferences key, preferences, separator and the queued items.
    public String b;
    public SharedPreferences c;
    public String d;
    public final ArrayDeque<String> e = new ArrayDeque<>();
}
