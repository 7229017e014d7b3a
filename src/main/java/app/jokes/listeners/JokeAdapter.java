/*
 * Binds a list of Joke items to rows that each show the joke's image through Glide and one action
 * button. The jokes, context and activity fields are assigned from outside, and jokes and context
 * must be set before the list is bound.
 */
package app.jokes.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.zenrarix.jokes.R;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class JokeAdapter extends RecyclerView.Adapter {
    public List jokes;
    public Context context;
    public Activity activity;

    @Override
    public final int getItemCount() {
        return jokes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        JokeViewHolder holder = (JokeViewHolder) viewHolder;

        // Joke.text holds an image URL, which is loaded below and passed to the button listener.
        String link = ((Joke) jokes.get(index)).link;
        String imageUrl = ((Joke) jokes.get(index)).text;

        // Example: any link containing 'amzn' gets the buy label; a link without it shows Share.
        String btnText = link.contains("amzn") ? "Amazon's Choice - Buy now" : "Share";

        RequestManager requestManager = Glide.with(context);
        BaseRequestOptions request = requestManager.asDrawable()
                .load(imageUrl).dontTransform();
        // The image is decoded downsampled to fit the view's current size, with no transformation
        // applied.
        BaseRequestOptions downsampledRequest = request.set(DownsampleStrategy.OPTION, DownsampleStrategy.FIT_CENTER);
        ((RequestBuilder) downsampledRequest.override(holder.image.getWidth(), holder.image.getHeight()))
                .into(holder.image);
        holder.shareButton.setText(btnText);
        holder.shareButton.setOnClickListener(new ActionClickListener(this, link, imageUrl, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        return new JokeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jokes_list, viewGroup, false));
    }
}
