// Stand-in for a minified internal of firebase datatransport, its SQLite event store (kept lambda, no job reaches it).
package x1;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.ArrayList;

public abstract class i_2 {
    public a_2 p;

    public abstract SQLiteDatabase b();

    /** Loads at most limit stored events of the given context. */
    public abstract ArrayList k(SQLiteDatabase db, q1.i_2 context, int limit);

    /** Records count events dropped for the given reason and log source. */
    public abstract void q(long count, t1.c_2 reason, String logSource);

    public Object r(SynchronizationGuard.CriticalSection section) {
        return section.execute();
    }

    /** The ids as an SQL list: (1,2,3). */
    public static String t(Iterable<b_2> events) {
        StringBuilder sb = new StringBuilder("(");
        for (b_2 event : events) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(event.a);
        }
        return sb.append(')').toString();
    }
}
