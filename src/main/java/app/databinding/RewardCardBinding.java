/*
 * Binds the reward card layout. mapBindings fills a four-slot array with the root CardView at 0
 * and the ids from viewIndexMap at 1 to 3, and the private constructor passes those views to
 * LayoutHomeMgcUnavailableBinding. No view depends on a variable, so executeBindings only clears
 * mDirtyFlags. setVariable returns true for id 51 and false for any other id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public class RewardCardBinding extends LayoutHomeMgcUnavailableBinding  {
    // Maps view ids to their index in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // Indices start at 1 because mapBindings reserves slot 0 for the root CardView.
        viewIndexMap.put(R.id.imageViewRewards, 1);
        viewIndexMap.put(R.id.textViewTitle, 2);
        viewIndexMap.put(R.id.textViewDescription, 3);
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            SolsaVexViewModel viewModel = (SolsaVexViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public RewardCardBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids in viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    private RewardCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the description (slot 3) before the title (slot 2). Swapping them
        // compiles, since both are SpTextView, but shows the texts in each other's place.
        super(bindingComponent, root, 0
                , (CardView) bindings[0], (ImageView) bindings[1]
                , (SpTextView) bindings[3], (SpTextView) bindings[2]
        );
        // Clears the plain tag on the root CardView. The keyed dataBinding tag set next links the
        // root back to this binding.
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Field initializers run after the superclass constructor, so the constructor's invalidateAll
     * overwrites this -1 with 2.
     */
    public long mDirtyFlags = -1L;
}
