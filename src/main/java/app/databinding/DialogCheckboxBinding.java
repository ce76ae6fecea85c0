/*
 * Holds the views of a checkbox dialog: a title, a message, status and close icons, a reminder
 * check box, and positive and negative buttons. The constructor's caller supplies all of them, and
 * this class performs no lookup. getRoot returns the root ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of dialog_checkbox, which app.ui.RequiredField finds and hands over in this order.
 */
public final class DialogCheckboxBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final SpButton buttonNegative;
    public final SpButton buttonPositive;
    public final CheckBox checkBoxReminder;
    /**
     * A ConstraintLayout Guideline is never drawn; it only positions other views.
     */
    public final Guideline guidelineLeft;
    public final ImageView imageViewClose;
    public final ImageView imageViewStatus;
    public final SpTextView textViewMessage;
    public final SpTextView textViewTitle;

    /**
     * Arguments are positional. buttonNegative comes before buttonPositive, and imageViewClose
     * before imageViewStatus. Both pairs share a type, so a swap compiles and binds the wrong
     * view.
     */
    public DialogCheckboxBinding(ConstraintLayout rootView, SpButton buttonNegative, SpButton buttonPositive,
            CheckBox checkBoxReminder, Guideline guidelineLeft, ImageView imageViewClose, ImageView imageViewStatus,
            SpTextView textViewMessage, SpTextView textViewTitle) {
        this.rootView = rootView;
        this.buttonNegative = buttonNegative;
        this.buttonPositive = buttonPositive;
        this.checkBoxReminder = checkBoxReminder;
        this.guidelineLeft = guidelineLeft;
        this.imageViewClose = imageViewClose;
        this.imageViewStatus = imageViewStatus;
        this.textViewMessage = textViewMessage;
        this.textViewTitle = textViewTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
