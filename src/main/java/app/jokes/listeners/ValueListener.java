package app.jokes.listeners;

import java.util.HashMap;

/**
 * index picks the value type: 0 to 3 a HashMap, 4 a String, anything else an Integer.
 */
public final class ValueListener implements r2.k_2 {
    public final int index;
    public final ResultHandler handler;

    public ValueListener(ResultHandler handler, int index) {
        this.index = index;
        this.handler = handler;
    }

    @Override // r2.k_2
    public final void k(W.a_2 snapshot) {
        switch (index) {
            case 0:
                // A value that is not a map throws ClassCastException; a null value passes through
                // as null.
                HashMap follow = (HashMap) ((E2.p_2) snapshot.n_2).m.getValue();
                handler.handle(follow);
                break;
            case 1:
                HashMap unFollow = (HashMap) ((E2.p_2) snapshot.n_2).m.getValue();
                handler.handle(unFollow);
                break;
            case 2:
                HashMap jokes = (HashMap) ((E2.p_2) snapshot.n_2).m.getValue();
                handler.handle(jokes);
                break;
            case 3:
                HashMap music = (HashMap) ((E2.p_2) snapshot.n_2).m.getValue();
                handler.handle(music);
                break;
            case 4:
                String quote = (String) A2.b_2.b(((E2.p_2) snapshot.n_2).m.getValue(), String.class);
                handler.handle(quote);
                break;
            default:
                Integer result = (Integer) A2.b_2.b(((E2.p_2) snapshot.n_2).m.getValue(), Integer.class);
                handler.handle(result);
                break;
        }
    }

    @Override // r2.k_2
    public final void d(r2.a_2 snapshot) {
        // Every index reports null here, so the handler must accept null and cannot tell this from
        // a null value in k().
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
