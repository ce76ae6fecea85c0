/*
 * Binds a CheckBoxesDialogFragment to its layout and turns the textSelect view into the confirm
 * action. A tap copies selectedItems into a new list and sends it to the target fragment through
 * onActivityResult, with RESULT_OK and the target request code, then dismisses the dialog. If no
 * target fragment is set, the dialog is only dismissed. unbind nulls the three view fields and the
 * listener, and throws if the bindings are already cleared.
 */
package sg.com.brilalor.spservices.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import java.util.ArrayList;

import sg.com.brilalor.spservices.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CheckBoxesDialogFragment_ViewBinding implements Unbinder {
  public CheckBoxesDialogFragment target;

  public View closeButton;

  public CheckBoxesDialogFragment_ViewBinding(final CheckBoxesDialogFragment fragment,
      View source) {
    this.target = fragment;

    fragment.textViewLabel = Utils.findRequiredViewAsType(source, R.id.textLabel, "field 'textViewLabel'", TextView.class);

    // One view serves as both the textSelect field and the click target, even though the field
    // holding it is named closeButton.
    closeButton = Utils.findRequiredView(source, R.id.textSelect, "field 'textSelect' and method 'onSelectClick'");
    fragment.textSelect = Utils.castView(closeButton, R.id.textSelect, "field 'textSelect'", TextView.class);
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Fragment targetFragment = fragment.getTargetFragment();
        if (targetFragment != null) {
          Intent intent = new Intent();
          // Wrapping selectedItems in a new ArrayList gives putParcelableArrayListExtra the
          // ArrayList type it takes.
          intent.putParcelableArrayListExtra("sg.com.brilalor.spservices.selection",
              new ArrayList<>(fragment.selectedItems));
          targetFragment.onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
        }

        fragment.dismiss();
      }
    });
    fragment.mRecyclerView = Utils.castView(source.findViewById(R.id.recyclerView), R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckBoxesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewLabel = null;
    target.textSelect = null;
    target.mRecyclerView = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
