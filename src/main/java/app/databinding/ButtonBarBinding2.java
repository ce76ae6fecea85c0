/*
 * Holds direct references to the views of a button-bar layout that comes in two forms, with one
 * constructor for each. The two constructors take their arguments in different orders and record
 * which form was used in mVariant, as 1 or 0. Both keep the same root, two buttons, icon and
 * header text, and getRoot returns the root either way.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ButtonBarBinding2 implements ViewBinding {

    public final ConstraintLayout mRoot;
    // tells which of the two layouts this binding was created for
    public final int mVariant;
    public final SpTextView mText;

    public final ImageView mIcon;
    public final SpButton mSecondButton;
    public final SpButton mFirstButton;

    /**
     * Variant 1 takes the guideline and badge before the header and content texts.
     */
    public ButtonBarBinding2(
            ConstraintLayout rootBox,
            SpButton firstButton,
            SpButton secondaryButton,
            Guideline firstGuideline,
            ImageView multiBadge,
            SpTextView header,
            SpTextView content) {

        this.mVariant = 1;
        this.mRoot = rootBox;
        this.mFirstButton = firstButton;
        this.mSecondButton = secondaryButton;
        this.mIcon = multiBadge;
        this.mText = header;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Every branch returns mRoot, so mVariant does not change the result.
        switch (this.mVariant) {
            default:
            case 0:
                return this.mRoot;
            case 1:
                return this.mRoot;
        }
    }

    /**
     * Variant 0 takes the texts before the guideline and badge; Java picks this overload from the
     * argument types, so callers choose the variant by the order of their arguments.
     */
    public ButtonBarBinding2(
            ConstraintLayout rootBox,
            SpButton firstButton,
            SpButton secondaryButton,
            SpTextView header,
            SpTextView content,
            Guideline firstGuideline,
            ImageView multiBadge) {

        this.mVariant = 0;
        this.mRoot = rootBox;
        this.mFirstButton = firstButton;
        this.mSecondButton = secondaryButton;
        this.mText = header;
        this.mIcon = multiBadge;
    }
}
