package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Builds the app's dialogs, buttons and text views on one context.
 */
public final class DialogFactory {
    public final Context context;

    public DialogFactory(Context context, int kind) {
        this.context = context;
    }

    /**
     * A null title, view or message is left unset, and icon 0 means no icon.
     */
    public AlertDialog.Builder buildDialog(String title, View view, String message, int icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        if (view != null) builder.setView(view);
        if (message != null) builder.setMessage(message);
        if (icon != 0) builder.setIcon(icon);
        return builder;
    }

    /**
     * colorRes tints the background and the text is white. textSize is in sp, 0 keeps the
     * default; a non-null icon is drawn left of the text.
     */
    public Button createButton(String text, int textSize, int colorRes, Drawable icon, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        if (textSize != 0) button.setTextSize(textSize);
        button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
        button.setTextColor(Color.WHITE);
        if (icon != null) button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * A link-looking view gets the link colour and an underline.
     */
    public TextView createTextView(String text, boolean link) {
        TextView textView = new TextView(context);
        textView.setText(text);
        if (link) {
            textView.setTextColor(textView.getLinkTextColors());
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        return textView;
    }

    /**
     * margins are left, top, right, bottom; an array shorter than four sets none.
     */
    public static LinearLayout.LayoutParams layoutParams(int[] margins, int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        if (margins.length >= 4) params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        return params;
    }
}
