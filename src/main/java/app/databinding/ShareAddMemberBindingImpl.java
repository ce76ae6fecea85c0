/*
 * Binds the add-member share screen: a ShareAddMemberQRCodeViewModel is set as variable 51, and a
 * tap on the share button calls its onShareClicked. mapBindings fills sixteen slots: the root
 * ConstraintLayout at 0, a button at 1, and the views named in sViewsWithIds at 2 to 15. The
 * constructor passes these slots to the superclass in that class's argument order. invalidateAll
 * marks bit 0x2, which executeBindings uses to attach the click listener, while setting the view
 * model marks 0x1 and schedules a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListenerImpl;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ShareAddMemberBindingImpl extends ShareAddMemberBinding implements ClickListenerImpl.ClickHandler {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots 2 to 15; the root (slot 0) and the button in slot 1 are not looked up
    // by id here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollViewAddMember, 2);
    sViewsWithIds.put(R.id.textViewDesc, 3);
    sViewsWithIds.put(R.id.textViewAddressLabel, 4);
    sViewsWithIds.put(R.id.editTextAddress, 5);
    sViewsWithIds.put(R.id.viewBreak1, 6);
    sViewsWithIds.put(R.id.textViewIntro, 7);
    sViewsWithIds.put(R.id.textViewGuide, 8);
    sViewsWithIds.put(R.id.imageDummy, 9);
    sViewsWithIds.put(R.id.viewBreak2, 10);
    sViewsWithIds.put(R.id.textViewEmailLabel, 11);
    sViewsWithIds.put(R.id.editTextEmailMember, 12);
    sViewsWithIds.put(R.id.emailExample, 13);
    sViewsWithIds.put(R.id.viewBreak, 14);
    sViewsWithIds.put(R.id.buttonSendInvite, 15);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public final View.OnClickListener mCallback1;

  public ShareAddMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private ShareAddMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: for example slot 15, the
    // send-invite button, is passed second, right after the button from slot 1.
    super(bindingComponent, root, 0
        , (SpButton) bindings[1]
        , (SpButton) bindings[15]
        , (SpEditText) bindings[5]
        , (SpEditText) bindings[12]
        , (SpTextView) bindings[13]
        , (ImageView) bindings[9]
        , (ScrollView) bindings[2]
        , (SpTextView) bindings[4]
        , (SpTextView) bindings[3]
        , (SpTextView) bindings[11]
        , (SpTextView) bindings[8]
        , (SpTextView) bindings[7]
        , (View) bindings[14]
        , (View) bindings[6]
        , (View) bindings[10]
        );
    this.shareButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Source id 1 is the only id created, and onClick ignores the id, so any click routed here
    // reaches the view model.
    mCallback1 = new ClickListenerImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (51 == variableId) {
      this.viewModel = (ShareAddMemberQRCodeViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(51);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // Copied to a local so that a concurrent setVariable cannot swap it between the null check and
    // the call; with no view model set, the tap is ignored.
    ShareAddMemberQRCodeViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModel.onShareClicked();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The click listener only needs to be set on the first binding pass.
    if ((dirtyFlags & 0x2L) != 0) {
        this.shareButton.setOnClickListener(mCallback1);
    }
  }
}
