/*
 * Turns a Firebase Realtime Database value into the type one consumer expects and passes it to a
 * ResultHandler. The index, fixed at construction, picks the conversion: 0 to 3 take the value as
 * a HashMap, 4 as a String, and any other index as an Integer. The same instance handles both a
 * data change and a cancelled read.
 */
package app.jokes.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public final class ValueListener implements ValueEventListener {
    public final int index;
    public final ResultHandler handler;

    public ValueListener(ResultHandler handler, int index) {
        this.index = index;
        this.handler = handler;
    }

    @Override // ValueEventListener
    public final void onDataChange(DataSnapshot snapshot) {
        switch (index) {
            case 0:
                // Indexes 0 to 3 need a node with child keys; a missing node gives null, which
                // passes through the cast to the handler.
                HashMap headings = (HashMap) snapshot.getValue();
                handler.handle(headings);
                break;
            case 1:
                HashMap contents = (HashMap) snapshot.getValue();
                handler.handle(contents);
                break;
            case 2:
                HashMap userJokes = (HashMap) snapshot.getValue();
                handler.handle(userJokes);
                break;
            case 3:
                HashMap crossMarketing = (HashMap) snapshot.getValue();
                handler.handle(crossMarketing);
                break;
            case 4:
                // Typed reads convert the stored value; example: index 5 and index 9 both reach
                // the default branch and read an Integer.
                String socialSources = snapshot.getValue(String.class);
                handler.handle(socialSources);
                break;
            default:
                Integer version = snapshot.getValue(Integer.class);
                handler.handle(version);
                break;
        }
    }

    @Override // ValueEventListener
    public final void onCancelled(DatabaseError error) {
        // Every index reports null here, so the handler must accept null and cannot tell this from
        // a null value in onDataChange().
        switch (index) {
            case 0:
                handler.handle(null);
                break;
            case 1:
                handler.handle(null);
                break;
            case 2:
                handler.handle(null);
                break;
            case 3:
                handler.handle(null);
                break;
            case 4:
                handler.handle(null);
                break;
            default:
                handler.handle(null);
                break;
        }
    }
}
