package app.jokes.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenrarix.jokes.R;

import java.util.List;

import m0.V_2;

/**
 * jokes must be set and hold only Joke objects before the list binds, or size() and the casts
 * throw.
 */
public final class JokeAdapter extends m0.x_2 {
    public List jokes;
    public Context context;
    public Activity activity;

    @Override
    public final int a() {
        return jokes.size();
    }

    @Override
    public final void d(V_2 viewHolder, int index) {
        JokeViewHolder holder = (JokeViewHolder) viewHolder;

        String link = ((Joke) jokes.get(index)).link;
        String slug = ((Joke) jokes.get(index)).text;

        // Links containing "amzn" get a buy label instead of Share; both use the same click
        // listener.
        String btnText = link.contains("amzn") ? "Amazon's Choice - Buy now" : "Share";

        com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.d(context);
        h1.a_2 request = new com.bumptech.glide.k_2(requestManager.m, requestManager, Drawable.class, requestManager.n)
                .w(slug).e();
        // The next call sizes the load from the view's current width and height, both 0 before the
        // row is laid out.
        h1.a_2 downsampledRequest = request.k(Y0.m_2.g_2, Y0.m_2.c);
        ((com.bumptech.glide.k_2) downsampledRequest.h(holder.image.getWidth(), holder.image.getHeight()))
                .u(holder.image);
        holder.shareButton.setText(btnText);
        // A fresh listener on every bind, since a recycled holder would otherwise keep the
        // previous row's link.
        holder.shareButton.setOnClickListener(new ActionClickListener(this, link, slug, 1));
    }

    @Override
    public final V_2 e(ViewGroup viewGroup, int i) {

        return new JokeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jokes_list, viewGroup, false));
    }
}
