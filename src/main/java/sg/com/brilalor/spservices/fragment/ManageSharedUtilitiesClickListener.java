/*
 * Dispatches clicks to one of four ManageSharedUtilitiesFragment handlers, chosen by the type
 * fixed at construction, and passes the clicked view through.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;

public final class ManageSharedUtilitiesClickListener
implements View.OnClickListener {
    /**
     * Read on every click: values 0 to 2 pick the link, retry and secondary retry handlers.
     */
    public final int type;
    public final ManageSharedUtilitiesFragment fragment;

    public ManageSharedUtilitiesClickListener(ManageSharedUtilitiesFragment manageSharedUtilitiesFragment, int n) {
        this.type = n;
        this.fragment = manageSharedUtilitiesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ManageSharedUtilitiesFragment.onLinkUtilitiesClick(this.fragment, view);
                return;
            }
            case 1: {
                ManageSharedUtilitiesFragment.onRetryClick(this.fragment, view);
                return;
            }
            case 2: {
                ManageSharedUtilitiesFragment.onSecondaryRetryClick(this.fragment, view);
                return;
            }
            // Type 3 and every unlisted value, negatives included, go to the invite handler.
            default: {
                ManageSharedUtilitiesFragment.onInviteButtonClick(this.fragment, view);
                return;
            }
        }
    }
}
