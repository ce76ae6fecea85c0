/*
 * Holds the views of the notification manage menu as they are passed to the public constructor;
 * this class does no view lookup or checking of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_notification_selection_dialog: the notification tab's manage
 * menu with its two choices (mark all read, notification settings) and a close button.
 */
public final class NotificationSelectionDialogBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView buttonClose;

    public final View dividerAddDevice;

    public final TextView textCommPrefs;

    public final TextView textLabel;

    public final TextView textMarkAllRead;

    /**
     * Arguments are stored in the order given. The three TextView arguments share a type, so
     * swapping two of them still compiles but wires the wrong text.
     */
    public NotificationSelectionDialogBinding(ConstraintLayout rootView, ImageView buttonClose,
            View dividerAddDevice, TextView textCommPrefs, TextView textLabel, TextView textMarkAllRead) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.dividerAddDevice = dividerAddDevice;
        this.textCommPrefs = textCommPrefs;
        this.textLabel = textLabel;
        this.textMarkAllRead = textMarkAllRead;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
