// Stand-in for a minified library lambda run as a datatransport critical section (kept lambda, no job reaches it).
package O2;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class a_2 implements SynchronizationGuard.CriticalSection {
    public final Object first;
    public final int kind;

    public a_2(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        return null;
    }
}
