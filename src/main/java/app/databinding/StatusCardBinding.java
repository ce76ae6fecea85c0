/*
 * One binding type covers thirteen layouts: each constructor takes that layout's views, records
 * its own layoutVariant code, and stores the views in the same six Object fields plus messageText.
 * getRoot switches on layoutVariant to pick a typed root getter, and each typed getter casts
 * rootLayout. bind and bindPlaceholder look up required children by id inside a labeled block.
 * They build the LinearLayout variants 0 and 8, and throw a NullPointerException naming the first
 * id not found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.HorizontalRecyclerView;
import sg.com.brilalor.spservices.widget.SelectionAwareSpinner;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * A view binding shared by several layouts; {@link #layoutVariant} tells which one it was built from.
 */
public final class StatusCardBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Typed as Object because the view class in each field depends on the constructor used; callers
   * must cast by layoutVariant, e.g. actionButton is an SpButton for variant 0 but a ProgressBar
   * for variant 9.
   */
  public final Object actionButton, imageView, secondaryButton, rootLayout, secondaryView, titleText;

  /**
   * The only view field with a fixed type; every constructor stores an SpTextView here.
   */
  public final SpTextView messageText;

  /**
   * Each constructor sets its own value from 0 to 12, no two the same, and getRoot reads it to
   * choose the root's type.
   */
  public final int layoutVariant;

  public StatusCardBinding(LinearLayout rootLayout, SpButton actionButton, SpButton secondaryButton,
      ImageView imageView, ImageView secondaryView, SpTextView messageText, SpTextView titleText) {
    layoutVariant = 0;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public StatusCardBinding(ConstraintLayout rootLayout, SpButton actionButton,
      SpButton secondaryButton, ConstraintLayout imageView, SpTextView messageText,
      SpTextView titleText, SpTextView secondaryView) {
    layoutVariant = 1;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.imageView = imageView;
    this.messageText = messageText;
    this.titleText = titleText;
    this.secondaryView = secondaryView;
  }

  /**
   * Variant 9 puts a ProgressBar in actionButton and an SpTextView in secondaryButton, so here the
   * button-named fields hold no buttons.
   */
  public StatusCardBinding(ConstraintLayout rootLayout, ImageView imageView, ImageView secondaryView,
      ProgressBar actionButton, SpTextView messageText, SpTextView titleText,
      SpTextView secondaryButton) {
    layoutVariant = 9;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
  }

  public StatusCardBinding(ConstraintLayout rootLayout, SpTextView messageText, SpTextView titleText,
      ProgressBar actionButton, Guideline secondaryButton, ImageView imageView,
      SpTextView secondaryView) {
    layoutVariant = 3;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
  }

  public StatusCardBinding(RelativeLayout rootLayout, ImageButton actionButton,
      ImageButton secondaryButton, RelativeLayout secondaryView, ImageView imageView,
      SelectionAwareSpinner titleText, SpTextView messageText) {
    layoutVariant = 5;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.secondaryView = secondaryView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * Field names do not follow parameter names here: the Guideline named imageView goes into
   * secondaryButton and the RecyclerView entries goes into imageView.
   */
  public StatusCardBinding(CardView rootLayout, ConstraintLayout actionButton, Guideline imageView,
      SpTextView messageText, RecyclerView entries, SpTextView titleText, SpTextView secondaryView) {
    layoutVariant = 2;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.secondaryButton = imageView;
    this.messageText = messageText;
    this.imageView = entries;
    this.titleText = titleText;
    this.secondaryView = secondaryView;
  }

  /**
   * Another remapping: the Guideline parameter secondaryButton fills actionButton, secondaryView
   * fills secondaryButton, and button fills secondaryView.
   */
  public StatusCardBinding(CardView rootLayout, SpTextView messageText, Guideline secondaryButton,
      ImageView imageView, SpTextView titleText, SpTextView secondaryView, SpTextView button) {
    layoutVariant = 12;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.actionButton = secondaryButton;
    this.imageView = imageView;
    this.titleText = titleText;
    this.secondaryButton = secondaryView;
    this.secondaryView = button;
  }

  public StatusCardBinding(CardView rootLayout, ImageView imageView, ImageView secondaryView,
      SpTextView messageText, SpTextView titleText, SpTextView actionButton,
      SpTextView secondaryButton) {
    layoutVariant = 6;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
    this.messageText = messageText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
  }

  public StatusCardBinding(ConstraintLayout rootLayout, SpButton actionButton, Guideline secondaryButton,
      SpTextView messageText, SpTextView titleText, SpTextView imageView, SpTextView secondaryView) {
    layoutVariant = 11;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
  }

  public StatusCardBinding(ConstraintLayout rootLayout, View actionButton,
      RecyclerView secondaryButton, SpTextView messageText, SpTextView titleText,
      SpTextView imageView, SpTextView secondaryView) {
    layoutVariant = 7;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
  }

  /**
   * The Guideline passed as imageView lands in secondaryButton, and the ConstraintLayout passed as
   * secondaryButton lands in imageView.
   */
  public StatusCardBinding(ConstraintLayout rootLayout, SpEditText actionButton, Guideline imageView,
      ConstraintLayout secondaryButton, SpTextView messageText, SpTextView titleText,
      SpTextView secondaryView) {
    layoutVariant = 10;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.secondaryButton = imageView;
    this.imageView = secondaryButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.secondaryView = secondaryView;
  }

  public StatusCardBinding(ConstraintLayout rootLayout, ImageView imageView, ImageView secondaryView,
      HorizontalRecyclerView actionButton, SpTextView messageText, SpTextView titleText,
      SpTextView secondaryButton) {
    layoutVariant = 4;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
  }

  /**
   * Differs from the variant 0 constructor only in its fourth parameter being a LinearLayout. That
   * parameter is stored in secondaryView, while the ImageView parameter secondaryView is stored in
   * imageView. bindPlaceholder relies on this overload.
   */
  public StatusCardBinding(LinearLayout rootLayout, SpButton actionButton, SpButton secondaryButton,
      LinearLayout imageView, ImageView secondaryView, SpTextView messageText, SpTextView titleText) {
    layoutVariant = 8;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.secondaryView = imageView;
    this.imageView = secondaryView;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    // Each case calls the getter whose cast matches the root type that variant's constructor
    // accepts; variant 5 casts directly to RelativeLayout, and 12 or any other value falls to
    // getCardRoot.
    switch (layoutVariant) {
      case 0:
        return getLinearRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return getCardRoot();
      case 3:
        return getConstraintRoot();
      case 4:
        return getConstraintRoot();
      case 5:
        return (RelativeLayout) rootLayout;
      case 6:
        return getCardRoot();
      case 7:
        return getConstraintRoot();
      case 8:
        return getLinearRoot();
      case 9:
        return getConstraintRoot();
      case 10:
        return getConstraintRoot();
      case 11:
        return getConstraintRoot();
      default:
        return getCardRoot();
    }
  }

  /**
   * Casts rootLayout whatever the variant, so only variants 0 and 8 can call it without a
   * ClassCastException.
   */
  public LinearLayout getLinearRoot() {
    switch (layoutVariant) {
      case 0:
        return (LinearLayout) rootLayout;
      default:
        return (LinearLayout) rootLayout;
    }
  }

  /**
   * Casts whatever the variant; it works only for variants 2, 6 and 12, whose roots are CardViews.
   */
  public CardView getCardRoot() {
    switch (layoutVariant) {
      case 2:
        return (CardView) rootLayout;
      case 6:
        return (CardView) rootLayout;
      default:
        return (CardView) rootLayout;
    }
  }

  /**
   * Same cast for the ConstraintLayout roots of variants 1, 3, 4, 7, 9, 10 and 11; any other
   * variant throws ClassCastException.
   */
  public ConstraintLayout getConstraintRoot() {
    switch (layoutVariant) {
      case 1:
        return (ConstraintLayout) rootLayout;
      case 3:
        return (ConstraintLayout) rootLayout;
      case 4:
        return (ConstraintLayout) rootLayout;
      case 7:
        return (ConstraintLayout) rootLayout;
      case 9:
        return (ConstraintLayout) rootLayout;
      case 10:
        return (ConstraintLayout) rootLayout;
      default:
        return (ConstraintLayout) rootLayout;
    }
  }

  /**
   * Looks up six required children in a fixed order, setting id before each lookup, so breaking
   * out of missingId leaves id holding the view that was not found. When all are found, the root
   * is cast to LinearLayout and the variant 0 constructor builds the binding.
   */
  public static StatusCardBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.buttonNegative;
      SpButton actionButton = (SpButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      SpButton secondaryButton = (SpButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The close image becomes imageView, and the status image, looked up next, becomes
      // secondaryView.
      id = R.id.imageViewClose;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewStatus;
      ImageView secondaryView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (secondaryView == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      SpTextView messageText = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      SpTextView titleText = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      return new StatusCardBinding((LinearLayout) root, actionButton, secondaryButton, imageView,
          secondaryView, messageText, titleText);
    }
    // Reached only through a break: getResourceName turns the numeric id into its resource name
    // for the message, and the exception replaces a binding with null views.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds variant 8 from two buttons, an icon, a message and a title, and reports a missing id
   * the same way bind does.
   */
  public static StatusCardBinding bindPlaceholder(View root) {
    int id;
    missingId: {
      id = R.id.buttonBlueAction;
      SpButton actionButton = (SpButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.buttonPlaceholderAction;
      SpButton secondaryButton = (SpButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root cast runs only after both buttons are found, so a root that is not a LinearLayout
      // fails with ClassCastException only when the buttons exist.
      LinearLayout rootLayout = (LinearLayout) root;

      id = R.id.imageViewPlaceholderIcon;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewPlaceholderMessage;
      SpTextView messageText = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.textViewPlaceholderTitle;
      SpTextView titleText = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice; the second copy matches the LinearLayout fourth parameter, which
      // selects the variant 8 constructor, so it lands in secondaryView and the icon lands in
      // imageView.
      return new StatusCardBinding(rootLayout, actionButton, secondaryButton, rootLayout,
          imageView, messageText, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
