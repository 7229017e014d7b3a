/*
 * Logs how a task ended: a debug line on success, or a warning with the task's exception
 * otherwise.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs whether the topic subscription succeeded.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    /**
     * kind is neither stored nor read, so every instance behaves the same.
     */
    public TaskCompleteListener(int kind) {
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("TaskCompleteListener", "Subscribed to topic.");
        } else {
            Log.w("TaskCompleteListener", "Topic subscription failed.", task.getException());
        }
    }
}
