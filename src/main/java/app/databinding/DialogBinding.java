/*
 * One holder shared by several two-button dialog layouts, each with two buttons, two images and
 * two texts. layoutId records which layout the views came from. The seven-argument constructor
 * delegates to the full one with layoutId 0.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Shared binding of the two-button dialogs, whose views their dialogs find and hand over in this
 * order: dialog_ev_claim_reward_succeed (layoutId 0), dialog_claim_reward_succeed (1) and
 * dialog_customer_only_warning (2).
 */
public final class DialogBinding implements ViewBinding {

    /**
     * Only stored here, never checked. The values follow the class comment: 0, 1 or 2.
     */
    public final int layoutId;
    private final ConstraintLayout rootView;
    public final SpButton button1;
    public final SpButton button2;
    public final ImageView image1;
    public final ImageView image2;
    public final SpTextView text1;
    public final SpTextView text2;

    /**
     * Views are stored as given. Each pair has the same type, so swapping button1 and button2, or
     * the images or texts, compiles without error.
     */
    public DialogBinding(ConstraintLayout rootView, SpButton button1, SpButton button2, ImageView image1,
            ImageView image2, SpTextView text1, SpTextView text2, int layoutId) {
        this.layoutId = layoutId;
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.image1 = image1;
        this.image2 = image2;
        this.text1 = text1;
        this.text2 = text2;
    }

    /**
     * Delegates with layoutId 0, so callers that leave it out are treated as the first layout.
     */
    public DialogBinding(ConstraintLayout rootView, SpButton button1, SpButton button2, ImageView image1,
            ImageView image2, SpTextView text1, SpTextView text2) {
        this(rootView, button1, button2, image1, image2, text1, text2, 0);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
