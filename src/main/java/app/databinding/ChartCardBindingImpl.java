/*
 * Binds a SusGoalItem to an expandable goal card. A selected flag rotates an image view by 180
 * degrees and shows the goal info layout, and the item's strings fill six text views. setVariable
 * and invalidateAll set bits in dirtyFlags and ask for a rebind. executeBindings later reads and
 * clears those bits to decide which views to update. Two ClickListenerImpl instances route taps
 * back to onClick, which forwards them to the view model's callbacks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.binding.BindingAdapters;
import callback.ClickListenerImpl;
import app.goals.SusGoalDetailItem;
import app.listitems.SusGoalItem;
import kotlin.Unit;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChartCardBindingImpl extends ChartCardBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Maps the listed layout view ids to slots in the bindings array of NUM_BINDINGS (16) entries
     * that mapBindings fills.
     */
    public static final SparseIntArray VIEW_INDEXES;

    public final ConstraintLayout rootLayout;
    public final LinearLayout infoLayout;
    public final SpTextView ourGoal;
    public final SpTextView goalType;
    public final SpTextView goalTitle;
    public final SpTextView goalDescription;
    public final SpTextView targetFooter;
    /**
     * Built with CLICK_LISTENER_DETAIL, so taps on rootLayout reach the position-click branch of
     * onClick.
     */
    public final View.OnClickListener rootClickListener;
    /**
     * Built with CLICK_LISTENER_CELL, so taps on layoutContainer toggle the selection through
     * onClick.
     */
    public final View.OnClickListener seeProgressiveClickListener;

    /**
     * Pending-update bits: 1 means the view model changed, 2 means a full rebind including the
     * click listeners. It starts as -1 (all bits set) and is only read or written under the
     * object's lock.
     */
    public long dirtyFlags = -1L;

    public ChartCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, NUM_BINDINGS, null, VIEW_INDEXES));
    }

    /**
     * NUM_OF_CONDITIONS (0) is the local field count, since nothing observable is tracked. The
     * views are then taken out of the bindings array by their IDX slots.
     */
    private ChartCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, NUM_OF_CONDITIONS,
                (SpTextView) bindings[IDX_BTN_SEE_P],
                (CardView) bindings[IDX_CARD_VIEW_G],
                (CardView) bindings[IDX_CARD_VIEW_OUR_G],
                (CardView) bindings[IDX_CARD_VIEW_T],
                (ImageView) bindings[IDX_CHEVRON],
                (ConstraintLayout) bindings[IDX_CONTAINER],
                (ImageView) bindings[IDX_ICO_SEE_P],
                (SpTextView) bindings[IDX_TRG_G],
                (SpTextView) bindings[IDX_TVO_G]);

        cardView.setTag(null);
        imageView.setTag(null);
        layoutContainer.setTag(null);
        rootLayout = (ConstraintLayout) bindings[IDX_ROOT_LAYOUT];
        rootLayout.setTag(null);
        infoLayout = (LinearLayout) bindings[IDX_GOAL_INFO_LAYOUT];
        infoLayout.setTag(null);
        ourGoal = (SpTextView) bindings[IDX_OUR_GOAL];
        ourGoal.setTag(null);
        goalType = (SpTextView) bindings[IDX_OUR_GOAL_TYPE];
        goalType.setTag(null);
        goalTitle = (SpTextView) bindings[IDX_OUR_GOAL_TITLE];
        goalTitle.setTag(null);
        goalDescription = (SpTextView) bindings[IDX_OUR_GOAL_DESC];
        goalDescription.setTag(null);
        targetFooter = (SpTextView) bindings[IDX_TARGET_FOOTER];
        targetFooter.setTag(null);
        textView.setTag(null);
        // Storing this binding under R.id.dataBinding lets it be looked up again from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        rootClickListener = new ClickListenerImpl(this, CLICK_LISTENER_DETAIL);
        seeProgressiveClickListener = new ClickListenerImpl(this, CLICK_LISTENER_CELL);
        // Replaces the initial -1 with 2, so the first executeBindings both fills the views and
        // attaches the click listeners.
        invalidateAll();
    }

    /**
     * Accepts only variable id 50, storing it as the view model and setting dirty bit 1. Any other
     * id returns false, and a value of another type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            mViewModel = (SusGoalItem) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns bit 2 instead of ORing it. This still forces a full pass, because executeBindings
     * checks bit 2 for the listeners and mask 3 for the data.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning executeBindings still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * The cell case calls onSelectionChanged with the inverse of the current selected flag, so
     * selected false gives invoke(true, item). The detail case calls onPositionClick with the
     * item's id, and only when the item is non-null. A null view model or callback makes either
     * case do nothing.
     */
    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case CLICK_LISTENER_CELL:
                SusGoalItem viewModel = this.mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    Function2 onSelectionChanged = viewModel.getOnSelectionChanged();
                    boolean onSelectionChangedNotNull = (onSelectionChanged != null);
                    if (onSelectionChangedNotNull) {
                        boolean selection = !viewModel.getSelected();
                        SusGoalDetailItem item = viewModel.getItem();
                        Unit result = (Unit) onSelectionChanged.invoke(selection, item);
                    }
                }
                return;
            case CLICK_LISTENER_DETAIL:
                SusGoalItem viewModel1 = this.mViewModel;
                boolean viewModel1NotNull = (viewModel1 != null);
                if (viewModel1NotNull) {
                    Function1 onPositionClick = viewModel1.getOnPositionClick();
                    boolean onPositionClickNotNull = (onPositionClick != null);
                    if (onPositionClickNotNull) {
                        SusGoalDetailItem item = viewModel1.getItem();
                        boolean itemNotNull = (item != null);
                        if (itemNotNull) {
                            int id = item.getId();
                            Unit result = (Unit) onPositionClick.invoke(id);
                        }
                    }
                }
                return;
            default:
                break;
        }
    }

    /**
     * The flags are copied and cleared under the lock, so changes made during binding wait for the
     * next pass. Mask 3 lets either bit refresh all texts, the rotation and the info layout
     * visibility. Example: after a later setVariable the flags are 1; 1 & 3 is non-zero, so the
     * texts update, but 1 & 2 is zero, so the listeners stay as they are.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean selected = false;
        String title = null;
        String description = null;
        String desc = null;
        String ourGoal = null;
        String tyepo = null;
        String trgtDesc = null;
        SusGoalItem listener = this.mViewModel;
        int rotation = 0;
        long any1 = dirtyFlags & 3L;
        boolean data1 = any1 != 0L;
        if (data1) {
            if (listener != null) {
                selected = listener.getSelected();
            }
            if (any1 != 0L) {
                dirtyFlags |= (selected) ? 8L : 4L;
            }
            // A null view model or null item leaves all six strings null, and they are passed to
            // the text setters as null.
            SusGoalDetailItem item = listener != null ? listener.getItem() : null;
            if (item != null) {
                title = item.getTitle();
                description = item.getDescription();
                desc = item.getGoalDescription();
                ourGoal = item.getOurGoal();
                tyepo = item.getGoalType();
                trgtDesc = item.getGoalTitle();
            }
            // Example: selected true gives 180, while false or a null view model gives 0.
            rotation = (selected) ? 180 : 0;
        }
        int rotation1 = rotation;
        long any1_ = dirtyFlags & 3L;
        if (any1_ != 0L) {
            if (getBuildSdkInt() >= 11) {
                imageView.setRotation(rotation1);
            }
            BindingAdapters.setVisible(infoLayout, selected);
            TextViewBindingAdapter.setText(this.ourGoal, ourGoal);
            TextViewBindingAdapter.setText(goalType, tyepo);
            TextViewBindingAdapter.setText(goalTitle, trgtDesc);
            TextViewBindingAdapter.setText(goalDescription, desc);
            BindingAdapters.setOptionalText(targetFooter, description);
            TextViewBindingAdapter.setText(textView, title);
        }
        if ((dirtyFlags & 2L) != 0L) {
            BindingAdapters.setClickListener(layoutContainer, seeProgressiveClickListener, null);
            BindingAdapters.setClickListener(rootLayout, rootClickListener, null);
        }
    }

    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Slot numbers into the bindings array, plus the two click ids that ClickListenerImpl hands
     * back to onClick.
     */
    private static final int
            IDX_BTN_SEE_P = 14,
            IDX_CARD_VIEW_G = 11,
            IDX_CARD_VIEW_OUR_G = 0,
            IDX_CARD_VIEW_T = 13,
            IDX_CHEVRON = 3,
            IDX_CONTAINER = 1,
            IDX_GOAL_INFO_LAYOUT = 4,
            IDX_ICO_SEE_P = 15,
            IDX_OUR_GOAL = 5,
            IDX_OUR_GOAL_DESC = 8,
            IDX_OUR_GOAL_TITLE = 7,
            IDX_OUR_GOAL_TYPE = 6,
            IDX_ROOT_LAYOUT = 10,
            IDX_TARGET_FOOTER = 9,
            IDX_TRG_G = 2,
            IDX_TVO_G = 12,
            NUM_BINDINGS = 16,
            NUM_OF_CONDITIONS = 0,
            CLICK_LISTENER_CELL = 1,
            CLICK_LISTENER_DETAIL = 2;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.cardViewOurGoal, IDX_CARD_VIEW_G);
        VIEW_INDEXES.put(R.id.tvOurGoal, IDX_TVO_G);
        VIEW_INDEXES.put(R.id.cardViewTarget, IDX_CARD_VIEW_T);
        VIEW_INDEXES.put(R.id.buttonSeeProgressive, IDX_BTN_SEE_P);
        // Slot 15 is the same slot as IDX_ICO_SEE_P.
        VIEW_INDEXES.put(R.id.seeProgressiveChevron, 15);
    }
}
