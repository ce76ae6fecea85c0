/*
 * Holds direct references to the views of a button panel layout so callers can reach them without
 * repeated lookups. The constructor receives the layout's views and keeps the root, both buttons
 * and the content frame as final fields. getRoot hands back the root, so code written against
 * RootBinding can attach or inspect the panel without knowing this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import views.RootBinding;

public final class ButtonPanelBinding implements RootBinding {
    public final ConstraintLayout rootView;

    public final SpButton leftButton;
    public final SpButton rightButton;
    public final FrameLayout buttonContentFrame;

    public ButtonPanelBinding(ConstraintLayout rootView, SpButton leftButton, SpButton rightButton,
                               Guideline contentLeftGuideline, ImageView contentLogo, ImageView contentImage,
                               ImageView closeButton, ImageView patternBackground, ImageView logoView,
                               FrameLayout buttonContentFrame, SpTextView messageText, SpTextView titleText,
                               SpTextView contentSubtitleText, SpTextView contentTitleText) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.buttonContentFrame = buttonContentFrame;
    }

    @Override
    public View getRoot() {
        // Always the ConstraintLayout given to the constructor; it is final and never replaced.
        return rootView;
    }
}
