package requests;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The database nodes the app reads. Feedback is written through b, the same node the user-jokes
 * list reads.
 */
public final class RequestRunner {
    public final DatabaseReference mainQueue;
    public final DatabaseReference headingsQuery;
    public final DatabaseReference contentsQuery;
    public final DatabaseReference socialSourcesQuery;
    public final DatabaseReference crossMarketingQueue;
    public final DatabaseReference userJokesQueue;
    public final DatabaseReference b;

    public RequestRunner(int i) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        this.mainQueue = database.getReference("appRefreshEventVersion");
        this.headingsQuery = database.getReference("Headings");
        this.contentsQuery = database.getReference("Contents");
        this.socialSourcesQuery = database.getReference("socialSources");
        this.crossMarketingQueue = database.getReference("crossMarketing");
        this.userJokesQueue = database.getReference("userJokeMap");
        this.b = database.getReference("userJokeMap");
    }
}
