/*
 * Wraps the views of many different layouts in one view-binding type. Each constructor fixes a
 * variant number and stores its views into the same six fields, whatever their widget type. Three
 * static factories look up required children by id and throw NullPointerException naming the first
 * absent id. Their argument types select the constructor: bindPlaceholderV2 gives variant 12,
 * bindErrorPlaceholder variant 15 and inflate variant 7. getRoot then uses the variant to return
 * either rootView cast to the matching layout type or the CardView held in textViewAmount.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.CircularView;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.WelcomeCard;
import sg.com.brilalor.spservices.widget.home.WelcomeCardV2;
import androidx.viewbinding.ViewBinding;

// One binding class shared by several layouts; the variant tells them apart
// and decides which stored view is the root.
public final class ItemStateBinding implements ViewBinding {
  /**
   * Each of the sixteen constructors writes a distinct fixed value from 0 to 15; getRoot,
   * getCardRoot and getConstraintRoot switch on it.
   */
  public final int variant;

  /**
   * Typed as Object because variants store a ConstraintLayout, a LinearLayout (5) or a FrameLayout
   * (9) here; for variants 4 and 8 it holds a ConstraintLayout that getRoot does not return.
   */
  public final Object rootView;

  /**
   * The field names match their contents only in variant 7; other variants put unrelated widgets
   * in these slots, for example the action button in variants 12 and 15 and the root CardView in
   * variants 4 and 8, so read the matching constructor before casting a field.
   */
  public final Object textViewAmount;

  public final Object textViewNotPremiseMember;

  /**
   * The only field with a concrete type: every constructor supplies an SpTextView for it.
   */
  public final SpTextView textViewAccountNo;

  public final Object textViewUtility;

  public final Object textViewAddress;

  /**
   * Variant 7, built by inflate: five text views whose contents match the field names.
   */
  public ItemStateBinding(ConstraintLayout rootView, SpTextView textViewAccountNo,
      SpTextView textViewAddress, SpTextView textViewAmount,
      SpTextView textViewNotPremiseMember, SpTextView textViewUtility) {
    this.variant = 7;
    this.rootView = rootView;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
    this.textViewAmount = textViewAmount;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewUtility = textViewUtility;
  }

  /**
   * rootView must be a ConstraintLayout holding all five children; otherwise the cast below throws
   * ClassCastException. The arguments' exact types select the variant 12 constructor, which stores
   * the button in textViewAmount, the guideline in textViewNotPremiseMember and the icon in
   * textViewUtility. The message goes to textViewAccountNo and the title to textViewAddress.
   */
  public static ItemStateBinding bindPlaceholderV2(View rootView) {
    int id;
    // Each break leaves this labeled block with id still holding the lookup that failed; the block
    // only completes through the return.
    missingId: {
      id = R.id.buttonPlaceholderActionV2;
      SpButton buttonPlaceholderActionV2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlaceholderActionV2 == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.imageViewPlaceholderIconV2;
      ImageView imageViewPlaceholderIconV2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceholderIconV2 == null) {
        break missingId;
      }

      id = R.id.textViewPlaceholderMessageV2;
      SpTextView textViewPlaceholderMessageV2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceholderMessageV2 == null) {
        break missingId;
      }

      id = R.id.textViewPlaceholderTitleV2;
      SpTextView textViewPlaceholderTitleV2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceholderTitleV2 == null) {
        break missingId;
      }

      return new ItemStateBinding((ConstraintLayout) rootView, buttonPlaceholderActionV2,
          guidelineBottom, imageViewPlaceholderIconV2, textViewPlaceholderMessageV2,
          textViewPlaceholderTitleV2);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the child
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses the same lookup scheme, and its argument types select the variant 15 constructor. The
   * button goes to textViewAmount, the error image to textViewUtility and the placeholder layout
   * to textViewNotPremiseMember. The message and title go to textViewAccountNo and
   * textViewAddress.
   */
  public static ItemStateBinding bindErrorPlaceholder(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonAction;
      SpButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.imageViewError;
      ImageView imageViewError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewError == null) {
        break missingId;
      }

      id = R.id.layoutPlaceholder;
      ConstraintLayout layoutPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceholder == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      SpTextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      SpTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemStateBinding((ConstraintLayout) rootView, buttonAction, imageViewError,
          layoutPlaceholder, textViewMessage, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so the
    // cast below gets the right view; attaching is then done by hand, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.textViewAccountNo;
      SpTextView textViewAccountNo = ViewBindings.findChildViewById(root, id);
      if (textViewAccountNo == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      SpTextView textViewAddress = ViewBindings.findChildViewById(root, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      SpTextView textViewAmount = ViewBindings.findChildViewById(root, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewNotPremiseMember;
      SpTextView textViewNotPremiseMember = ViewBindings.findChildViewById(root, id);
      if (textViewNotPremiseMember == null) {
        break missingId;
      }

      id = R.id.textViewUtility;
      SpTextView textViewUtility = ViewBindings.findChildViewById(root, id);
      if (textViewUtility == null) {
        break missingId;
      }

      // All five arguments are SpTextView, so the all-SpTextView variant 7 constructor is the most
      // specific match.
      return new ItemStateBinding((ConstraintLayout) root, textViewAccountNo, textViewAddress,
          textViewAmount, textViewNotPremiseMember, textViewUtility);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Variants 4 and 8 return the card from getCardRoot, and 5 and 9 cast rootView to LinearLayout
   * and FrameLayout. Every other value, including 15 through the default branch, goes to
   * getConstraintRoot.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return getConstraintRoot();
      case 3:
        return getConstraintRoot();
      case 4:
        return getCardRoot();
      case 5:
        return (LinearLayout) rootView;
      case 6:
        return getConstraintRoot();
      case 7:
        return getConstraintRoot();
      case 8:
        return getCardRoot();
      case 9:
        return (FrameLayout) rootView;
      case 10:
        return getConstraintRoot();
      case 11:
        return getConstraintRoot();
      case 12:
        return getConstraintRoot();
      case 13:
        return getConstraintRoot();
      case 14:
        return getConstraintRoot();
      default:
        return getConstraintRoot();
    }
  }

  /**
   * Both branches cast textViewAmount, which holds a CardView only in variants 4 and 8; other
   * variants store other widgets there, so calling this for them can throw ClassCastException.
   */
  public CardView getCardRoot() {
    switch (variant) {
      case 4:
        return (CardView) textViewAmount;
      default:
        return (CardView) textViewAmount;
    }
  }

  /**
   * Every branch casts rootView. This throws ClassCastException for variants 5 and 9, whose roots
   * are a LinearLayout and a FrameLayout. For variants 4 and 8 it returns the ConstraintLayout
   * passed as rootView, not the card that getRoot returns.
   */
  public ConstraintLayout getConstraintRoot() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      case 7:
        return (ConstraintLayout) rootView;
      case 10:
        return (ConstraintLayout) rootView;
      case 11:
        return (ConstraintLayout) rootView;
      case 12:
        return (ConstraintLayout) rootView;
      case 13:
        return (ConstraintLayout) rootView;
      case 14:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Variant 9 is the only constructor taking a FrameLayout root, matching the FrameLayout cast in
   * getRoot.
   */
  public ItemStateBinding(FrameLayout rootView, FrameLayout textViewAmount,
      Guideline textViewNotPremiseMember, SpTextView textViewAccountNo, View textViewUtility,
      LinearLayout textViewAddress) {
    this.variant = 9;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewUtility = textViewUtility;
    this.textViewAddress = textViewAddress;
  }

  /**
   * Variant 5 is the only constructor taking a LinearLayout root, matching the LinearLayout cast
   * in getRoot.
   */
  public ItemStateBinding(LinearLayout rootView, SpTextView textViewAccountNo,
      LinearLayout textViewAmount, ImageView textViewUtility, SpTextView textViewAddress,
      SpTextView textViewNotPremiseMember) {
    this.variant = 5;
    this.rootView = rootView;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAmount = textViewAmount;
    this.textViewUtility = textViewUtility;
    this.textViewAddress = textViewAddress;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
  }

  /**
   * Variant 4: the CardView stored in textViewAmount becomes getRoot's result, while the
   * ConstraintLayout rootView is only reachable through getConstraintRoot.
   */
  public ItemStateBinding(CardView textViewAmount, ConstraintLayout rootView,
      MaterialRadioButton textViewNotPremiseMember, SpTextView textViewAccountNo,
      SpTextView textViewAddress, View textViewUtility) {
    this.variant = 4;
    this.textViewAmount = textViewAmount;
    this.rootView = rootView;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
    this.textViewUtility = textViewUtility;
  }

  public ItemStateBinding(ConstraintLayout rootView, CheckBox textViewAmount,
      View textViewNotPremiseMember, ImageView textViewUtility, SpTextView textViewAccountNo,
      SpTextView textViewAddress) {
    this.variant = 2;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewUtility = textViewUtility;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
  }

  public ItemStateBinding(ConstraintLayout rootView, ImageButton textViewAmount,
      SpTextView textViewAccountNo, SpTextView textViewAddress,
      SpTextView textViewNotPremiseMember, SpTextView textViewUtility) {
    this.variant = 1;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewUtility = textViewUtility;
  }

  public ItemStateBinding(ConstraintLayout rootView, ImageView textViewUtility,
      ImageView textViewAmount, SpTextView textViewAccountNo, SpTextView textViewAddress,
      View textViewNotPremiseMember) {
    this.variant = 13;
    this.rootView = rootView;
    this.textViewUtility = textViewUtility;
    this.textViewAmount = textViewAmount;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
  }

  public ItemStateBinding(ConstraintLayout rootView, ImageView textViewUtility,
      ConstraintLayout textViewAmount, SpTextView textViewAccountNo, SpTextView textViewAddress,
      SpTextView textViewNotPremiseMember) {
    this.variant = 11;
    this.rootView = rootView;
    this.textViewUtility = textViewUtility;
    this.textViewAmount = textViewAmount;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
  }

  /**
   * Variant 8 also roots at the CardView in textViewAmount; a second CardView is kept in
   * textViewNotPremiseMember.
   */
  public ItemStateBinding(CardView textViewAmount, ImageView textViewUtility,
      SpTextView textViewAccountNo, SpTextView textViewAddress, ConstraintLayout rootView,
      CardView textViewNotPremiseMember) {
    this.variant = 8;
    this.textViewAmount = textViewAmount;
    this.textViewUtility = textViewUtility;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
    this.rootView = rootView;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
  }

  public ItemStateBinding(ConstraintLayout rootView, Guideline textViewAmount,
      RecyclerView textViewNotPremiseMember, SpTextView textViewAccountNo,
      SpTextView textViewAddress, View textViewUtility) {
    this.variant = 3;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
    this.textViewUtility = textViewUtility;
  }

  public ItemStateBinding(ConstraintLayout rootView, CircularView textViewAmount,
      ImageView textViewUtility, ImageView textViewNotPremiseMember, SpTextView textViewAccountNo,
      SpTextView textViewAddress) {
    this.variant = 6;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewUtility = textViewUtility;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
  }

  /**
   * Variant 15, built by bindErrorPlaceholder, has no case of its own and is handled by the
   * default branches, which return the ConstraintLayout rootView.
   */
  public ItemStateBinding(ConstraintLayout rootView, SpButton textViewAmount,
      ImageView textViewUtility, ConstraintLayout textViewNotPremiseMember,
      SpTextView textViewAccountNo, SpTextView textViewAddress) {
    this.variant = 15;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewUtility = textViewUtility;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
  }

  /**
   * Differs from the variant 12 constructor only in taking an SpTextView rather than an ImageView
   * as the fourth argument, which is what lets overload resolution tell them apart.
   */
  public ItemStateBinding(ConstraintLayout rootView, SpButton textViewAmount,
      Guideline textViewNotPremiseMember, SpTextView textViewAccountNo,
      SpTextView textViewAddress, SpTextView textViewUtility) {
    this.variant = 14;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
    this.textViewUtility = textViewUtility;
  }

  public ItemStateBinding(ConstraintLayout rootView, SpButton textViewAmount,
      SpEditText textViewNotPremiseMember, ImageView textViewUtility,
      SpTextView textViewAccountNo, SpTextView textViewAddress) {
    this.variant = 0;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewUtility = textViewUtility;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
  }

  public ItemStateBinding(ConstraintLayout rootView, LinearLayout textViewAmount,
      ImageView textViewUtility, SpTextView textViewAccountNo,
      WelcomeCard textViewNotPremiseMember, WelcomeCardV2 textViewAddress) {
    this.variant = 10;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewUtility = textViewUtility;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewAddress = textViewAddress;
  }

  /**
   * Variant 12, built by bindPlaceholderV2; the variant 0 constructor differs from it only by
   * taking an SpEditText instead of a Guideline as the third argument.
   */
  public ItemStateBinding(ConstraintLayout rootView, SpButton textViewAmount,
      Guideline textViewNotPremiseMember, ImageView textViewUtility,
      SpTextView textViewAccountNo, SpTextView textViewAddress) {
    this.variant = 12;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewNotPremiseMember = textViewNotPremiseMember;
    this.textViewUtility = textViewUtility;
    this.textViewAccountNo = textViewAccountNo;
    this.textViewAddress = textViewAddress;
  }
}
