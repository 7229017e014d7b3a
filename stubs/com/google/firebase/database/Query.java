// Stand-in for Firebase Realtime Database (not served on Maven Central): a location in the
// FirebaseDatabase stand-in's tree that listeners can watch.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The listener gets the current value on the main looper, then again after each write that touches it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }
}
