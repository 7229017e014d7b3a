// Stand-in for Firebase Realtime Database (not served on Maven Central): the error a listener is
// cancelled with. The local tree never cancels a listener, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
