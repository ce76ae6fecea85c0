/*
 * Base for the welcome-card header bindings: holds the nested avatar binding, the ConstraintLayout
 * container and two text views, and keeps the current WelcomeCardModel in mModel. Subclasses
 * implement setModel to store the model and schedule a rebind, and getModel returns whatever was
 * last stored.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.model.WelcomeCardModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public WelcomeCardModel mModel;

  public final ImagePairBinding avatarLayout;

  public final ConstraintLayout root;

  public final SpTextView titleView;

  public final SpTextView descriptionView;

  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImagePairBinding avatarLayout, ConstraintLayout root, SpTextView titleView,
      SpTextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.root = root;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  public abstract void setModel(WelcomeCardModel model);

  public WelcomeCardModel getModel() {
    return mModel;
  }
}
