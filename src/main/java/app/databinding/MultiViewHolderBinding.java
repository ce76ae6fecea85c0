/*
 * Serves as the view binding for many list-item layouts with a single class. Each constructor
 * takes the item's root and one inner view, records a fixed viewType code and keeps both as
 * Object. getRoot() switches on that code to cast the root back to its view type, calling
 * getConstraintLayout() and getCardView() for the shared root kinds. The two static inflate
 * helpers inflate a layout whose root is the custom view itself and pass that view as both fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.uistate.greenup.TaltaniaVoucherView;
import sg.com.brilalor.spservices.widget.ChargingTypeInfoFilter;
import sg.com.brilalor.spservices.widget.ChargingTypeInfoMap;
import sg.com.brilalor.spservices.widget.CircularView;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.TextTransDetailView;
import sg.com.brilalor.spservices.widget.eva.EvQuotaCard;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;
import sg.com.brilalor.spservices.widget.payment.CheckoutCardsLayout;

/**
 * One binding type serves many item layouts. The constructor overload chosen sets viewType, and
 * getRoot() uses it to cast view back to its concrete root type.
 */
public final class MultiViewHolderBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Held as Object so one field fits every root type. The cast in getRoot() must agree with the
   * constructor that set viewType.
   */
  public final Object view;

  /**
   * For layouts whose root is the custom view itself, this is the same object as view.
   */
  public final Object secondaryView;
  /**
   * The constructors set the codes 0, 1 and 3 to 12. Each constructor fixes one code, and the
   * field is final.
   */
  public final int viewType;
  /**
   * Inflates without attaching, adds the view to parent only when asked, then casts the root to
   * CircularView. A layout with another root type throws ClassCastException.
   */
  public static MultiViewHolderBinding inflateUtilityMember(LayoutInflater from,
      ViewGroup parent, boolean attachToParent) {
    View view = from.inflate(R.layout.item_utility_member, parent, false);

    if (attachToParent) {
      parent.addView(view);
    }
    Objects.requireNonNull(view, "rootView");
    CircularView circularView= (CircularView) view;
    return new MultiViewHolderBinding(circularView, circularView);
  }

  public static MultiViewHolderBinding inflateReward(LayoutInflater from,
      ViewGroup parent, boolean attachToParent) {
    // Same rule as above: the layout root must be an TaltaniaVoucherView.
    View view = from.inflate(R.layout.item_reward, parent, false);

    if (attachToParent) {
      parent.addView(view);
    }
    Objects.requireNonNull(view, "rootView");
    TaltaniaVoucherView taltaniaVoucherView= (TaltaniaVoucherView) view;
    return new MultiViewHolderBinding(taltaniaVoucherView, taltaniaVoucherView);
  }
  /**
   * The constructors taking a ConstraintLayout root (codes 0, 3, 5 and 8) differ only in the inner
   * view's type, so overload resolution on the second argument picks the code.
   */
  public MultiViewHolderBinding(ConstraintLayout view, SpButton secondaryView) {
    this.viewType = 3;
    this.view = view;
    this.secondaryView= secondaryView;
  }

  public MultiViewHolderBinding(ConstraintLayout view, ChargingTypeInfoFilter secondaryView) {
    this.viewType = 0;
    this.view = view;
    this.secondaryView= secondaryView;
  }

  public MultiViewHolderBinding(ConstraintLayout view, SpTextView secondaryView) {
    this.viewType = 5;
    this.view = view;
    this.secondaryView= secondaryView;
  }

  public MultiViewHolderBinding(ConstraintLayout view, TextTransDetailView secondaryView) {
    this.viewType = 8;
    this.view = view;
    this.secondaryView= secondaryView;
  }


  /**
   * Custom-view roots (codes 1, 4, 7, 9, 10 and 11) pass the same view twice.
   */
  public MultiViewHolderBinding(EvQuotaCard view, EvQuotaCard secondaryView) {
    this.viewType = 9;
    this.view = view;
    this.secondaryView= secondaryView;
  }

  public MultiViewHolderBinding(CircularView view, CircularView secondaryView) {
    this.viewType = 11;
    this.view = view;
    this.secondaryView= secondaryView;
  }

  public MultiViewHolderBinding(CheckoutCardsLayout view,
      CheckoutCardsLayout secondaryView) {
    this.viewType = 10;
    this.view = view;
    this.secondaryView= secondaryView;
  }

  public MultiViewHolderBinding(TaltaniaVoucherView view,
      TaltaniaVoucherView secondaryView) {
    this.viewType = 7;
    this.view = view;
    this.secondaryView= secondaryView;
  }

  public MultiViewHolderBinding(CarouselBannerAutoSlidingView view,
      CarouselBannerAutoSlidingView secondaryView) {
    this.viewType = 4;
    this.view = view;
    this.secondaryView= secondaryView;
  }
  public MultiViewHolderBinding(ChargingTypeInfoMap view, ChargingTypeInfoMap secondaryView) {
    this.viewType = 1;
    this.view = view;
    this.secondaryView= secondaryView;
  }

  /**
   * CardView roots use code 6 for an ImageView inner view and code 12 for a RecyclerView inner
   * view.
   */
  public MultiViewHolderBinding(CardView view, ImageView secondaryView) {
    this.viewType = 6;
    this.view = view;
    this.secondaryView= secondaryView;
  }
  public MultiViewHolderBinding(CardView view, RecyclerView secondaryView) {
    this.viewType = 12;
    this.view = view;
    this.secondaryView= secondaryView;
  }
  @Override
  public View getRoot() {
    View view = null;
    // For example, a binding built from a CardView and a RecyclerView has code 12, which no case
    // lists, so the default returns getCardView(). A code-8 binding goes to getConstraintLayout().
    switch(viewType)
    {
      case 0:
        view= getConstraintLayout();
        break;
      case 1:
        view= (ChargingTypeInfoMap)this.view;
        break;
      case 2:
        view= (ImageView)this.view;
        break;
      case 3:
        view= getConstraintLayout();
        break;
      case 4:
        view= (CarouselBannerAutoSlidingView)this.view;
        break;
      case 5:
        view= getConstraintLayout();
        break;
      case 6:
        view= getCardView();
        break;
      case 7:
        view= (TaltaniaVoucherView)this.view;
        break;
      case 8:
        view= getConstraintLayout();
        break;
      case 9:
        view= (EvQuotaCard)this.view;
        break;
      case 10:
        view= (CheckoutCardsLayout)this.view;
        break;
      case 11:
        view= (CircularView)this.view;
        break;
      default:
        view= getCardView();
        break;
    }
    return view;
  }

  /**
   * Casts view to CardView whatever the code, and throws ClassCastException if the root is not a
   * CardView.
   */
  public CardView getCardView()
  {
    CardView cardView=null;
    switch(viewType)
    {
      case 6:
        cardView= (CardView)view;
        break;
      default:
        cardView= (CardView)view;
        break;
    }
    return cardView;
  }

  /**
   * Returns view as a ConstraintLayout whatever the code. This holds for codes 0, 3, 5 and 8; a
   * root of another type throws ClassCastException.
   */
  public ConstraintLayout getConstraintLayout()
  {
    ConstraintLayout constraintLayout=null;
    switch(viewType)
    {
      case 0:
        constraintLayout= (ConstraintLayout)this.view;
        break;
      case 3:
        constraintLayout= (ConstraintLayout)this.view;
        break;
      case 5:
        constraintLayout= (ConstraintLayout)view;
        break;
      default:
        constraintLayout= (ConstraintLayout)view;
        break;
    }
    return constraintLayout;
  }
}
