/*
 * Handles the main screen's menu and button clicks, with index choosing the action when the
 * listener is built. The actions are: toggling the drawer, a share prompt, a suggestion form,
 * opening the Instagram, Facebook or LinkedIn page, switching between the joke container and the
 * joke list, rendering the jokes page, or starting speech. The social cases read their account
 * slugs from MainActivity.pendingSlug when it is set, and otherwise use built-in defaults. All
 * state it touches lives on the shared MainActivity.
 */
package app.jokes.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.zenrarix.jokes.MainActivity;
import com.zenrarix.jokes.R;

import java.util.List;

import dialogs.DialogFactory;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; values 0 to 8 pick a case, and any other value starts speech.
     */
    public final int index;
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;

        switch (index) {
            case 0:
                // With no drawer at the start edge, isOpen is false and the else branch runs.
                boolean isOpen = this.activity.drawerLayout.isDrawerOpen(GravityCompat.START);

                if (isOpen) {
                    this.activity.drawerLayout.close();
                } else {
                    this.activity.drawerLayout.open();
                }
                break;
            case 1:
                // No dismisses through DismissClickListener, and OK hands the activity to
                // ShareClickListener; both use mode 0.
                AlertDialog.Builder shareDialog = this.activity.dialogFactory.buildDialog(this.activity.getString(R.string.share_title), null, this.activity.getString(R.string.share_description), R.drawable.ic_info);

                shareDialog.setNegativeButton(android.R.string.no, new DismissClickListener(0));
                shareDialog.setPositiveButton(android.R.string.ok, new ShareClickListener(activity, 0));
                shareDialog.create().show();
                break;
            case 2:
                AlertDialog.Builder suggestionDialog = this.activity.dialogFactory.buildDialog(this.activity.getString(R.string.suggest_title), null, this.activity.getString(R.string.suggest_description), R.drawable.ic_info);

                // The form is a vertical stack of spinner, email box, type box and then the red
                // notice, all full width.
                LinearLayout container = new LinearLayout(this.activity.getApplicationContext());

                container.setOrientation(LinearLayout.VERTICAL);

                // chosenOption goes to both the spinner listener and DialogShowListener, while
                // the spinner itself shows spinnerOptions.
                String[] chosenOption = new String[]{"Add Jokes"};
                String[] spinnerOptions = new String[]{"Add Jokes", "Suggestion", "Ask Question"};
                Spinner optionSpinner = new Spinner(this.activity.getApplicationContext());
                ArrayAdapter<String> optionAdapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_item, spinnerOptions);

                optionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                optionSpinner.setAdapter(optionAdapter);
                // Because an array is shared rather than a String, a change to chosenOption[0]
                // made by one holder is seen by the other; it starts as 'Add Jokes', the first
                // spinner entry.
                optionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(chosenOption, 0));
                LinearLayout.LayoutParams fullParam = DialogFactory.layoutParams(new int[]{0}, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                container.addView(optionSpinner, fullParam);

                EditText emailInput = new EditText(this.activity);
                // setHeight takes pixels, so each box is 150 px tall whatever the screen density.
                emailInput.setHeight(150);
                emailInput.setGravity(Gravity.TOP);
                emailInput.setHint(R.string.suggest_email);
                container.addView(emailInput, fullParam);

                EditText actionInput = new EditText(this.activity);
                actionInput.setHeight(150);
                actionInput.setGravity(Gravity.TOP);
                actionInput.setHint(R.string.suggest_type);
                container.addView(actionInput, fullParam);

                suggestionDialog.setNegativeButton(android.R.string.cancel, new DismissClickListener(2));

                TextView inputNotification = new TextView(this.activity);
                inputNotification.setLayoutParams(fullParam);
                inputNotification.setText("Please provide name and type input");
                // INVISIBLE, not GONE, keeps the notice's space in the layout, so showing it later
                // does not resize the dialog.
                inputNotification.setVisibility(View.INVISIBLE);
                inputNotification.setTextColor(Color.RED);

                // Send is added with no listener. The dialog, its inputs, the notice and
                // chosenOption go to DialogShowListener, which runs once the dialog is shown and
                // its buttons exist.
                suggestionDialog.setNeutralButton("Send", null);
                container.addView(inputNotification);
                suggestionDialog.setView(container);

                AlertDialog dialog = suggestionDialog.create();
                dialog.setOnShowListener(new DialogShowListener(dialog, view, emailInput, actionInput, inputNotification, this.activity, chosenOption));
                dialog.show();
                break;
            case 3:
                String instaSlug = "example_account";

                // pendingSlug is read as instagram<Insta>facebook<Fb>linkedin; example:
                // 'a<Insta>b<Fb>c' gives 'a' here, 'b' in case 4 and 'c' in case 5.
                if (this.activity.pendingSlug != null) instaSlug = this.activity.pendingSlug.split("<Insta>")[0];

                String finalInstaSlug = instaSlug;
                Uri instagramLink = Uri.parse("https://www.instagram.com/" + finalInstaSlug + '/');
                Intent instaLinkIntent = new Intent("android.intent.action.VIEW", instagramLink);
                String appPackage = "com.instagram.android";
                instaLinkIntent.setPackage(appPackage);
                PackageManager packageManager = this.activity.getPackageManager();
                // Fall back to Instagram Lite, then to any app that can open the link
                if (instaLinkIntent.resolveActivity(packageManager) == null) {
                    appPackage = "com.instagram.lite";
                    instaLinkIntent.setPackage(appPackage);
                    // Clearing the package lets any app that handles the https link, such as a
                    // browser, take it.
                    if (instaLinkIntent.resolveActivity(packageManager) == null) instaLinkIntent.setPackage(null);
                }

                this.activity.startActivity(instaLinkIntent);
                break;
            case 4:
                String fbSlug = "ExamplePage";

                // Needs '<Insta>' in pendingSlug, or index [1] throws
                // ArrayIndexOutOfBoundsException; with no '<Fb>', the whole remainder becomes the
                // slug.
                if (this.activity.pendingSlug != null) fbSlug = activity.pendingSlug.split("<Insta>")[1].split("<Fb>")[0];

                Uri fbLink = Uri.parse("https://www.facebook.com/" + fbSlug);
                try {
                    Intent fbAppIntent = new Intent("android.intent.action.VIEW", Uri.parse("fb://facewebmodal/f?href=" + fbLink));
                    this.activity.startActivity(fbAppIntent);
                } catch (Exception e) {
                    Intent fbBrowserIntent = new Intent("android.intent.action.VIEW", fbLink);
                    activity.startActivity(fbBrowserIntent);
                }
                break;
            case 5:
                String linkedInSlug = "12345678";

                if (this.activity.pendingSlug != null)
                    linkedInSlug = this.activity.pendingSlug.split("<Insta>")[1].split("<Fb>")[1];

                String finalLinkedInSlug = linkedInSlug;
                Intent linkedinAppIntent = new Intent("android.intent.action.VIEW", Uri.parse("linkedin://company/" + finalLinkedInSlug));
                PackageManager manager = this.activity.getPackageManager();
                List<ResolveInfo> list = manager.queryIntentActivities(linkedinAppIntent, PackageManager.MATCH_DEFAULT_ONLY);

                if (list.isEmpty())
                    linkedinAppIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.linkedin.com/company/" + finalLinkedInSlug));

                this.activity.startActivity(linkedinAppIntent);
                break;
            case 6:
                // Shows the single-joke container and hides the list; case 7 does the reverse.
                this.activity.jokeContainer.setVisibility(View.VISIBLE);
                this.activity.jokeRecyclerView.setVisibility(View.GONE);
                break;
            case 7:
                // Only the list is null-checked, so jokeContainer must exist whenever the list
                // does.
                if (this.activity.jokeRecyclerView != null) {
                    this.activity.jokeContainer.setVisibility(View.GONE);
                    this.activity.jokeRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                activity.renderJokesPage();
                // The clicked view is hidden after the page is rendered.
                view.setVisibility(View.GONE);
                break;
            default:
                // isPlaying is set before speakJoke runs, so that call already sees playback as
                // active.
                this.activity.isPlaying = true;
                this.activity.pendingCount = 0;
                this.activity.speakJoke(0);
                break;
        }
    }
}
