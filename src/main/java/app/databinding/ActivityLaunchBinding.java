package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/activity_launch; BindingFactory finds the views.
 */
public final class ActivityLaunchBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final SpButton buttonHelpCenter;

    public final SpButton buttonTryAgain;

    public final SpButton buttonUtilitiesUportal;

    public final ConstraintLayout containerBottom;

    public final ConstraintLayout containerLoading;

    public final FrameLayout content;

    public final Guideline guidelineBottom;

    public final ImageView imageViewCity;

    public final ImageView imageViewLoading;

    public final SpTextView textViewEmpowering;

    public final SpTextView textViewErrorDescription;

    public final SpTextView textViewErrorTitle;

    public final SpTextView textViewSingaporeApp;

    public final View viewLine;

    public ActivityLaunchBinding(
        FrameLayout rootView,
        SpButton buttonHelpCenter,
        SpButton buttonTryAgain,
        SpButton buttonUtilitiesUportal,
        ConstraintLayout containerBottom,
        ConstraintLayout containerLoading,
        FrameLayout content,
        Guideline guidelineBottom,
        ImageView imageViewCity,
        ImageView imageViewLoading,
        SpTextView textViewEmpowering,
        SpTextView textViewErrorDescription,
        SpTextView textViewErrorTitle,
        SpTextView textViewSingaporeApp,
        View viewLine) {
        this.rootView = rootView;
        this.buttonHelpCenter = buttonHelpCenter;
        this.buttonTryAgain = buttonTryAgain;
        this.buttonUtilitiesUportal = buttonUtilitiesUportal;
        this.containerBottom = containerBottom;
        this.containerLoading = containerLoading;
        this.content = content;
        this.guidelineBottom = guidelineBottom;
        this.imageViewCity = imageViewCity;
        this.imageViewLoading = imageViewLoading;
        this.textViewEmpowering = textViewEmpowering;
        this.textViewErrorDescription = textViewErrorDescription;
        this.textViewErrorTitle = textViewErrorTitle;
        this.textViewSingaporeApp = textViewSingaporeApp;
        this.viewLine = viewLine;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
