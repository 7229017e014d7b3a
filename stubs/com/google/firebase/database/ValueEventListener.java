// Stand-in for Firebase Realtime Database (not served on Maven Central): the callback a Query
// calls with the value at its path.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
