/*
 * Base for bindings of panel layouts that share seven text views and four other view slots, built
 * from either of two view sets. The first constructor fills the four slots with three ImageViews
 * and a ConstraintLayout. The second fills them with a Guideline, a plain View, a Group and a
 * trailing SpTextView. Because of this, firstView to fourthView are typed Object, and callers must
 * cast them according to which constructor ran.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class InfoPanelBinding extends ViewDataBinding {
  public Object mModel;

  /**
   * Declared as Object because the two constructors store different classes here, for example an
   * ImageView in one and a Guideline in the other.
   */
  public final Object firstView;

  public final Object secondView;

  public final Object thirdView;

  public final Object fourthView;

  public final SpTextView firstText;

  public final SpTextView secondText;

  public final SpTextView thirdText;

  public final SpTextView fourthText;

  public final SpTextView fifthText;

  public final SpTextView sixthText;

  public final SpTextView seventhText;

  public InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstView, ImageView secondView, ImageView thirdView, ConstraintLayout fourthView,
      SpTextView firstText, SpTextView secondText, SpTextView ignoredText, SpTextView thirdText,
      SpTextView fourthText, SpTextView fifthText, SpTextView sixthText, SpTextView seventhText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
  }

  /**
   * The argument order differs from the other constructor: the SpTextView stored as fourthView
   * comes last, after seventhText.
   */
  public InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline firstView, View secondView, Group thirdView, SpTextView firstText,
      SpTextView secondText, SpTextView ignoredText, SpTextView thirdText, SpTextView fourthText,
      SpTextView fifthText, SpTextView sixthText, SpTextView seventhText, SpTextView fourthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.fourthView = fourthView;
  }
}
