/*
 * Routes clicks inside NotificationSelectionDialogFragment to its primary option, secondary option
 * or dismiss handler, chosen by the type given at construction.
 */
package sg.com.brilalor.spservices.fragment.ambi;

import android.view.View;

public final class NotificationSelectionClickListener
implements View.OnClickListener {
    public final int type;
    public final NotificationSelectionDialogFragment fragment;

    /**
     * Both fields are final, so a listener's target and action stay fixed once it is attached.
     */
    public NotificationSelectionClickListener(NotificationSelectionDialogFragment notificationSelectionDialogFragment, int n) {
        this.type = n;
        this.fragment = notificationSelectionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched, so any other value, negative or large, acts as the dismiss
        // click.
        switch (this.type) {
            case 0: {
                NotificationSelectionDialogFragment.onPrimaryOptionClick(this.fragment, view);
                return;
            }
            case 1: {
                NotificationSelectionDialogFragment.onSecondaryOptionClick(this.fragment, view);
                return;
            }
            default: {
                NotificationSelectionDialogFragment.onDismissClick(this.fragment, view);
                return;
            }
        }
    }
}
