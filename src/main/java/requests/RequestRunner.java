/*
 * Resolves every database reference the app uses, once, at construction, from the default Firebase
 * Realtime Database instance.
 */
package requests;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The database nodes the app reads. Feedback is written through feedbackReference, the same node the user-jokes
 * list reads.
 */
public final class RequestRunner {
    public final DatabaseReference versionQuery;
    public final DatabaseReference headingsQuery;
    public final DatabaseReference contentsQuery;
    public final DatabaseReference socialSourcesQuery;
    public final DatabaseReference crossMarketingQuery;
    public final DatabaseReference userJokesQuery;
    public final DatabaseReference feedbackReference;

    /**
     * i is never read. getInstance needs Firebase to be initialised first, which is why the tests
     * set up FirebaseInitProvider before the activity starts.
     */
    public RequestRunner(int i) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // getReference only names a path; nothing is read until a listener is attached to it.
        this.versionQuery = database.getReference("appRefreshEventVersion");
        this.headingsQuery = database.getReference("Headings");
        this.contentsQuery = database.getReference("Contents");
        this.socialSourcesQuery = database.getReference("socialSources");
        this.crossMarketingQuery = database.getReference("crossMarketing");
        this.userJokesQuery = database.getReference("userJokeMap");
        this.feedbackReference = database.getReference("userJokeMap");
    }
}
