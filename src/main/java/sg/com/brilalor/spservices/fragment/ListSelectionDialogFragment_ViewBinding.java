/*
 * Binds a ListSelectionDialogFragment to its inflated layout. The constructor writes the label and
 * the recycler view into the fragment's fields and sends clicks on the close button to
 * onCloseClick. unbind reverses those steps. The binding keeps its own reference to the close
 * button so it can remove the listener later.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import sg.com.brilalor.spservices.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ListSelectionDialogFragment_ViewBinding implements Unbinder {
    public ListSelectionDialogFragment target;
    public View closeButtonView;

    public ListSelectionDialogFragment_ViewBinding(ListSelectionDialogFragment listSelectionDialogFragment, View view) {
        this.target = listSelectionDialogFragment;
        listSelectionDialogFragment.textViewLabel = (TextView) Utils.findRequiredViewAsType(view, R.id.textLabel, "field 'textViewLabel'", TextView.class);
        // Unlike the label, the recycler view is looked up with a plain findViewById, so a layout
        // without this id leaves mRecyclerView null instead of failing here. castView still checks
        // the type of any view that is found.
        listSelectionDialogFragment.mRecyclerView = (RecyclerView) Utils.castView(view.findViewById(R.id.recyclerView), R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View closeView = Utils.findRequiredView(view, R.id.buttonClose, "method 'onCloseClick'");
        this.closeButtonView = closeView;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a double tap calls onCloseClick once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // z1.c.b
            public void doClick(View view) {
                listSelectionDialogFragment.onCloseClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ListSelectionDialogFragment listSelectionDialogFragment = this.target;
        // A null target means unbind has already run. A second call throws IllegalStateException
        // before it can touch the cleared button.
        if (listSelectionDialogFragment != null) {
            this.target = null;
            listSelectionDialogFragment.textViewLabel = null;
            listSelectionDialogFragment.mRecyclerView = null;
            this.closeButtonView.setOnClickListener(null);
            this.closeButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
