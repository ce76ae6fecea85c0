/*
 * Binds the add-member layout. The public constructor has ViewDataBinding.mapBindings walk the
 * root into a nine-slot array, placing each id from viewIndexMap at its index. The private
 * constructor then passes slots 1 to 8 to PaymentCardsBinding as typed views, with slot 0 holding
 * the root ConstraintLayout. No variable drives any view, so executeBindings only clears
 * mDirtyFlags, and hasPendingBindings reports whether a rebind is still queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class AddMemberBinding extends PaymentCardsBinding {
    // Maps view ids to their index in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.textViewTitle, 1);
        viewIndexMap.put(R.id.textViewInformation, 2);
        viewIndexMap.put(R.id.cardViewEmail, 3);
        viewIndexMap.put(R.id.textViewEmail, 4);
        viewIndexMap.put(R.id.viewDivider, 5);
        viewIndexMap.put(R.id.textViewSelect, 6);
        viewIndexMap.put(R.id.cardViewAdd, 7);
        viewIndexMap.put(R.id.buttonAddMember, 8);
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses means hasPendingBindings
            // returns false after this until the next invalidation.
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
                // Any nonzero value counts as pending. requestRebind then schedules
                // executeBindings, which resets the flags to 0.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id, so any setVariable call on this binding reports
        // success.
        boolean variableSet = true;
        return variableSet;
    }
    public AddMemberBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots are the root at 0 plus the eight ids mapped to 1 through 8 in viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }
    private AddMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: add button (8), add card (7), email card
        // (3), email text (4), information (2), select (6), title (1), then divider (5).
        super(bindingComponent, root, 0, (SpTextView) bindings[8], (CardView) bindings[7], (CardView) bindings[3],
                (SpTextView) bindings[4], (SpTextView) bindings[2], (SpTextView) bindings[6],
                (SpTextView) bindings[1], (View) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under the dataBinding key lets the root be mapped back to this
        // instance. invalidateAll then queues the first pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Field initializers run after the superclass constructor returns and before the constructor
     * body, so invalidateAll overwrites this -1 with 1.
     */
    public long mDirtyFlags = -1L;
}
