/*
 * Binds a welcome-card header: a WelcomeCardModel drives two text views, a text colour and a
 * nested avatar binding, and two click listeners call back into the model. setModel marks bit 0x2
 * and invalidateAll marks bit 0x4. executeBindings takes and clears the flags under the lock,
 * writes the texts, colour and avatar model when 0x2 or 0x4 is set, and wires the click listeners
 * only on 0x4. ClickListenerImpl routes clicks to onClick with source id 1 or 2.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickListenerImpl;
import app.dashboard.model.WelcomeCardModel;
import app.model2.AvatarUIModel;
import app.binding.BindingAdapters;
import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ProfileAvatarBinding extends ProfileHeaderBinding implements ClickListenerImpl.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Five slots in all: the avatar include lives inside the view at slot 1 and its binding takes
    // slot 4, which the constructor casts to ImagePairBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
        new String[] {"layout_avatar"},
        new int[] {4},
        new int[] {R.layout.layout_avatar});
  }

  // 0x1: avatar layout changed, 0x2: model changed, 0x4: first binding pass
  public long mDirtyFlags = 0xffffffffffffffffL;

  public final View.OnClickListener mCallback1;
  public final View.OnClickListener mCallback2;

  public ProfileAvatarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
  }

  private ProfileAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, id 0, which onFieldChange treats as the nested ImagePairBinding.
    super(bindingComponent, root, 1
        , (ImagePairBinding) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (SpTextView) bindings[3]
        , (SpTextView) bindings[2]
        );
    setContainedBinding(this.avatarLayout);
    this.root.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.descriptionView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    mCallback1 = new ClickListenerImpl(this, 1);
    mCallback2 = new ClickListenerImpl(this, 2);
    // Runs after both callbacks exist, since the first pass (flag 0x4) hands them to bindOnClick.
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    avatarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (18 == variableId) {
      setModel((WelcomeCardModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(WelcomeCardModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // Read at click time rather than bind time, so a model set after the last pass is still
        // used; a null model or a null callback makes the click do nothing.
        WelcomeCardModel model = mModel;
        if (model != null) {
            Function0<?> modelTitleClickedCallback = model.getTitleClickedCallback();
            if (modelTitleClickedCallback != null) {
                modelTitleClickedCallback.invoke();
            }
        }
        break;
      }
      case 2: {
        WelcomeCardModel model = mModel;
        if (model != null) {
            Function0<?> modelSubTitleClickedCallback = model.getSubTitleClickedCallback();
            if (modelSubTitleClickedCallback != null) {
                modelSubTitleClickedCallback.invoke();
            }
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WelcomeCardModel model = mModel;
    int subTitleColor = 0;
    // Mask 0x6 covers a model change (0x2) and the first pass (0x4); for example after only
    // invalidateAll, 0x4 & 0x6 = 0x4, so all views are written, with nulls and colour 0 if no
    // model has been set.
    long modelDirtyFlags = dirtyFlags & 0x6L;
    AvatarUIModel modelAvatarUiModel;
    SpannableStringBuilder stringValue;
    SpannableStringBuilder titleValue;

    if (modelDirtyFlags != 0 && model != null) {
        stringValue = model.getTitle();
        titleValue = model.getSubTitle();
        subTitleColor = model.getSubTitleColor();
        modelAvatarUiModel = model.getAvatarUIModel();
    } else {
        modelAvatarUiModel = null;
        stringValue = null;
        titleValue = null;
    }
    if (modelDirtyFlags != 0) {
        this.avatarLayout.setModel(modelAvatarUiModel);
        // The subtitle goes to titleView and the title to descriptionView; the click wiring below
        // follows the same crossing, so titleView fires the subtitle callback (id 2).
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleValue);
        BindingAdapters.bindTextColor(this.titleView, subTitleColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, stringValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        BindingAdapters.bindOnClick(this.titleView, mCallback2, null);
        BindingAdapters.bindOnClick(this.descriptionView, mCallback1, null);
    }
    // Runs the avatar binding's pending work in the same pass, even when this binding had no dirty
    // bits.
    executeBindingsOn(avatarLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (avatarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    avatarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only local field 0 (the avatar binding) with field id 0 sets bit 0x1; every other case
    // returns false.
    if (localFieldId != 0) {
      return false;
    }
    ImagePairBinding changedLayout = (ImagePairBinding) object;
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }
}
