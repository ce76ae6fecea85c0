/*
 * Data binding that copies the text of a GoalsDashboardItem's model into four text views on a
 * card. setViewModel, or setVariable with id 51, stores the item, sets dirty bit 0x1 and asks for
 * a rebind. invalidateAll sets bit 0x2. executeBindings clears the flags and then writes the
 * title, description, percentage copy and targets-achieved copy. The setters, executeBindings and
 * hasPendingBindings read or write mDirtyFlags only inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.listitems.GoalsDashboardItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of layout_goals_card (included by item_goals_dashboard): the card's views mapped by their
 * binding tags and the dashboard item as variable 51.
 */
public class CardLayoutBindingImpl extends CardLayoutBinding {

    /**
     * Maps four view ids to binding slots 4 to 7. mapBindings then puts those views at these
     * indexes of the array that the constructor casts and passes to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.textViewPercentage, 6);
        sViewsWithIds.put(R.id.textViewDescription, 7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first binding pass. The
     * constructor's invalidateAll then replaces this value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 10 slots. Views listed in
        // sViewsWithIds are placed by their id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[1],
                (ImageView) bindings[2], (ProgressBar) bindings[3], (SpTextView) bindings[4],
                (SpTextView) bindings[5], (SpTextView) bindings[6], (SpTextView) bindings[7],
                (SpTextView) bindings[8]);
        // Clears the card view's binding tag once it has been mapped. setRootTag then links the
        // root view to this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks every binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable GoalsDashboardItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 51 that setVariable matches.
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is left unhandled and reported with false. Neither the item nor the flags
        // change.
        if (51 == variableId) {
            setViewModel((GoalsDashboardItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before viewModel is read. If setViewModel runs during this
            // pass, it sets a new bit and requests another rebind.
            mDirtyFlags = 0L;
        }
        // The goal's title, description, saved percentage and its remark; nothing without an item.
        if (viewModel != null) {
            titleText.setText(viewModel.getModel().getTitle());
            subtitleText.setText(viewModel.getModel().getDescription());
            valueText.setText(viewModel.getModel().getPercentageCopy());
            detailText.setText(viewModel.getModel().getTargetsAchievedCopy());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // call or invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flag instead of OR-ing it, so a pending 0x1 is dropped. That makes
            // no difference, because executeBindings does not check which bit is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Field changes never trigger a rebind. Every update arrives through setViewModel or
        // invalidateAll.
        return false;
    }
}
