/*
 * Declares the shape of a data binding for a detail row made of a title, a value and a unit text,
 * along with its root layout. mViewModel holds the CorporatePremisesUiModel that a concrete
 * subclass binds when setViewModel is called. The constructor passes the binding component, root
 * and observed-field count to ViewDataBinding. The image view it receives is not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model2.CorporatePremisesUiModel;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class DetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SpTextView titleText;

  @NonNull
  public final SpTextView unitText;

  @NonNull
  public final SpTextView valueText;

  /**
   * A concrete subclass stores the model here when setViewModel is called. It stays null until
   * then.
   */
  public CorporatePremisesUiModel mViewModel;

  public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SpTextView titleText, ImageView transactionButton,
      SpTextView unitText, SpTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  public abstract void setViewModel(@Nullable CorporatePremisesUiModel viewModel);
}
