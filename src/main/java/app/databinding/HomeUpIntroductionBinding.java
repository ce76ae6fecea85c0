/*
 * Abstract base binding for an introduction screen with a close button and an illustration,
 * holding an optional HomeUpIntroductionViewModel for subclasses to bind. The constructor accepts
 * eight more views but keeps only the button and the image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.HomeUpIntroductionViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class HomeUpIntroductionBinding extends ViewDataBinding {
  public HomeUpIntroductionViewModel viewModel;
  public final SpButton closeButton;
  public final ImageView illustrationView;

  public HomeUpIntroductionBinding(Object component, View root, int localFieldId,
      SpButton closeButton, ImageView illustrationView,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      ImageView fourthImage, SpTextView titleText, SpTextView bodyText,
      SpTextView footerText, View rootLayout) {
    // The int is passed straight to ViewDataBinding as its count of observed local fields.
    super(component, root, localFieldId);
    this.closeButton = closeButton;
    this.illustrationView = illustrationView;
  }
}
