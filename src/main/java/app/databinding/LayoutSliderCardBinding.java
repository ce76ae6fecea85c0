/*
 * View binding of the quantity card. It stores the CardView root and 35 child views handed to its
 * constructor, and getRoot returns the card. Callers reach the kWh seek bar, the price, cost,
 * discount, purchased-kWh and CO2 texts, the error message, the promo code editor and the
 * percentage strip only through these public fields. Nothing here reads or changes any of the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import sg.com.brilalor.spservices.widget.PromoCodeEditor;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The quantity card of the green credits purchase (R.id.sliderCard in fragment_rec_purchase): slider, kWh, price, CO2 and promo code; built by RecPurchaseBindingInflater.
 */
public final class LayoutSliderCardBinding implements ViewBinding {

  private final CardView rootView;

  /**
   * Barrier is a ConstraintLayout helper that draws nothing itself; it positions views against the
   * edge of the views it references.
   */
  public final Barrier barrierLayoutLeftRight;
  public final ImageButton buttonInfo;
  public final ImageView imageViewCo2;
  public final ConstraintLayout layoutLeft;
  public final ConstraintLayout layoutRight;
  public final SpTextView percentage0;
  public final SpTextView percentage100;
  public final SpTextView percentage50;
  /**
   * The eleven segment fields percentageBar0 to percentageBar10 follow this container. They are
   * sorted as strings, so percentageBar10 sits between percentageBar1 and percentageBar2, and the
   * constructor uses the same order.
   */
  public final ConstraintLayout percentageBar;
  public final View percentageBar0;
  public final View percentageBar1;
  public final View percentageBar10;
  public final View percentageBar2;
  public final View percentageBar3;
  public final View percentageBar4;
  public final View percentageBar5;
  public final View percentageBar6;
  public final View percentageBar7;
  public final View percentageBar8;
  public final View percentageBar9;
  public final ConstraintLayout percentageIndicator;
  public final PromoCodeEditor promoCodeEditor;
  /**
   * AppCompatSeekBar is the slider itself. Listeners set on it by callers see its integer
   * progress, not kWh, so any conversion happens in the code that reads it.
   */
  public final AppCompatSeekBar seekBarKwh;
  public final SpTextView textViewCost;
  public final SpTextView textViewDiscount;
  public final SpTextView textViewPercentageDesc;
  public final SpTextView textViewPrice;
  public final SpTextView textViewPriceChangeMessage;
  public final SpTextView textViewPricePerKwh;
  public final SpTextView textViewPurchasedKwh;
  public final SpTextView textViewQuantity;
  public final SpTextView textViewSavedRainTree;
  public final SpTextView textViewSavedRainTreeDescription;
  public final SpTextView textViewSliderErrorMsg;
  public final SpTextView textViewSliderTitle;

  /**
   * Fifteen SpTextViews, eleven plain Views and four ConstraintLayouts share types. A caller that
   * swaps two arguments of the same type still compiles but stores the wrong view in a field, so
   * the arguments must follow this name-sorted order exactly.
   */
  public LayoutSliderCardBinding(CardView rootView,
      Barrier barrierLayoutLeftRight,
      ImageButton buttonInfo,
      ImageView imageViewCo2,
      ConstraintLayout layoutLeft,
      ConstraintLayout layoutRight,
      SpTextView percentage0,
      SpTextView percentage100,
      SpTextView percentage50,
      ConstraintLayout percentageBar,
      View percentageBar0,
      View percentageBar1,
      View percentageBar10,
      View percentageBar2,
      View percentageBar3,
      View percentageBar4,
      View percentageBar5,
      View percentageBar6,
      View percentageBar7,
      View percentageBar8,
      View percentageBar9,
      ConstraintLayout percentageIndicator,
      PromoCodeEditor promoCodeEditor,
      AppCompatSeekBar seekBarKwh,
      SpTextView textViewCost,
      SpTextView textViewDiscount,
      SpTextView textViewPercentageDesc,
      SpTextView textViewPrice,
      SpTextView textViewPriceChangeMessage,
      SpTextView textViewPricePerKwh,
      SpTextView textViewPurchasedKwh,
      SpTextView textViewQuantity,
      SpTextView textViewSavedRainTree,
      SpTextView textViewSavedRainTreeDescription,
      SpTextView textViewSliderErrorMsg,
      SpTextView textViewSliderTitle) {
    // Each argument is stored as given. A null stays in its field until code touches that view.
    this.rootView = rootView;
    this.barrierLayoutLeftRight = barrierLayoutLeftRight;
    this.buttonInfo = buttonInfo;
    this.imageViewCo2 = imageViewCo2;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.percentage0 = percentage0;
    this.percentage100 = percentage100;
    this.percentage50 = percentage50;
    this.percentageBar = percentageBar;
    this.percentageBar0 = percentageBar0;
    this.percentageBar1 = percentageBar1;
    this.percentageBar10 = percentageBar10;
    this.percentageBar2 = percentageBar2;
    this.percentageBar3 = percentageBar3;
    this.percentageBar4 = percentageBar4;
    this.percentageBar5 = percentageBar5;
    this.percentageBar6 = percentageBar6;
    this.percentageBar7 = percentageBar7;
    this.percentageBar8 = percentageBar8;
    this.percentageBar9 = percentageBar9;
    this.percentageIndicator = percentageIndicator;
    this.promoCodeEditor = promoCodeEditor;
    this.seekBarKwh = seekBarKwh;
    this.textViewCost = textViewCost;
    this.textViewDiscount = textViewDiscount;
    this.textViewPercentageDesc = textViewPercentageDesc;
    this.textViewPrice = textViewPrice;
    this.textViewPriceChangeMessage = textViewPriceChangeMessage;
    this.textViewPricePerKwh = textViewPricePerKwh;
    this.textViewPurchasedKwh = textViewPurchasedKwh;
    this.textViewQuantity = textViewQuantity;
    this.textViewSavedRainTree = textViewSavedRainTree;
    this.textViewSavedRainTreeDescription = textViewSavedRainTreeDescription;
    this.textViewSliderErrorMsg = textViewSliderErrorMsg;
    this.textViewSliderTitle = textViewSliderTitle;
  }

  /**
   * The CardView return type lets callers change card properties such as elevation or corner
   * radius without a cast.
   */
  @Override
  public CardView getRoot() {
    return rootView;
  }
}
