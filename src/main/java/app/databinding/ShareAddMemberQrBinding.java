/*
 * Declares the binding type for a member screen. It holds cancel and confirm buttons, a nested
 * scroll container, the member list, a note text and a view-model slot. Because the class is
 * abstract, the ViewDataBinding hooks are left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ShareAddMemberQrBinding extends ViewDataBinding {
  public final SpButton cancelButton;

  public final SpButton confirmButton;

  public final RecyclerView memberList;

  public final SpTextView memberNoteText;

  public final NestedScrollView scrollContainer;

  public ShareAddMemberQRCodeViewModel viewModel;

  /**
   * Arguments are matched by position. The root layout, the scan note text and the separator are
   * accepted but not kept as fields.
   */
  public ShareAddMemberQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpButton cancelButton, SpButton confirmButton,
      LinearLayout root, NestedScrollView scrollContainer,
      RecyclerView memberList, SpTextView memberNoteText,
      SpTextView scanNoteText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.scrollContainer = scrollContainer;
    this.memberList = memberList;
    this.memberNoteText = memberNoteText;
  }
}
