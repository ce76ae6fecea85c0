/*
 * Holds typed references to a root ConstraintLayout and the close button, message and title views
 * of a simple info sheet. It has no inflate or bind, so a caller must already have found the
 * views; the public constructor only stores them and getRoot returns the stored root.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_bottom_sheet_simple_info (a title, a message and a close
 * button); TengahBottomSheetSimpleInfoFragment finds the views and builds it.
 */
public final class FragmentBottomSheetSimpleInfoBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final SpTextView textViewMessage;

  @NonNull
  public final SpTextView textViewTitle;

  public FragmentBottomSheetSimpleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonClose,
      @NonNull SpTextView textViewMessage, @NonNull SpTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
