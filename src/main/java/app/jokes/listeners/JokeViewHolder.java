/*
 * Caches a joke row's image view and button, looked up once when the row is inflated, so binding
 * reuses them without searching the layout again.
 */
package app.jokes.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zenrarix.jokes.R;

import androidx.recyclerview.widget.RecyclerView;

public final class JokeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final Button shareButton;

    public JokeViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.Image);
        shareButton = view.findViewById(R.id.share);
    }
}
