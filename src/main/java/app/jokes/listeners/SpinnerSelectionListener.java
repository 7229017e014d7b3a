/*
 * Handles spinner selections in two modes set by kind. Kind 0 writes the selected item's string
 * into element 0 of the String array owner. Other kinds treat owner as E0_2 and, for a real
 * position, unhide the list selection of its o field when that field is set.
 */
package app.jokes.listeners;

import android.view.View;
import android.widget.AdapterView;

import k.E0_2;
import k.s0_2;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public SpinnerSelectionListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                String asString = adapterView.getItemAtPosition(position).toString();
                ((String[]) owner)[0] = asString;
                return;
            default:
                // -1 is AdapterView's invalid position, which leaves the list untouched.
                if (position != -1) {
                    s0_2 popupList = ((E0_2) owner).o;
                    if (popupList != null) {
                        popupList.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Clearing the selection changes nothing for either kind.
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
