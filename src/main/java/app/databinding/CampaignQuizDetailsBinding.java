/*
 * Binds a quiz details view model's answer list to a RecyclerView inside a scroll view. The
 * constructor maps five view slots, three of them found by ID through viewIdMap, passes them to
 * the parent binding and schedules a first bind. setVariable and onChangeAnswerItems only set bits
 * in dirtyFlags under a lock on this. executeBindings then takes those bits, re-reads answerItems,
 * re-registers its observer and hands the current list to BindingAdapters.setItems.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;
import app.binding.BindingAdapters;

public class CampaignQuizDetailsBinding extends FragmentCampaignQuizBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Pending work as bits: 1 when answerItems changes, 2 when the view model is replaced, 4 for a
     * full invalidate. It starts at -1 (all bits) until the constructor's invalidateAll sets it to
     * 4.
     */
    public long dirtyFlags = -1;

    public CampaignQuizDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private CampaignQuizDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match viewIdMap: 2 is the banner image, 3 the title, 4 the terms, and 1
        // the question list. The 1 is the number of observed fields, here the answerItems LiveData
        // at field 0.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (RecyclerView) bindings[1], (SpTextView) bindings[4], (SpTextView) bindings[3]);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.questionList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Requests the first bind, so executeBindings runs once even before any view model is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable ID 51 is handled; any other ID returns false.
        if (51 == variableId) {
            this.mViewModel = (CampaignQuizDetailsViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(51);
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        List list;
        CampaignQuizDetailsViewModel quizDetailsViewModel;
        LiveData answerItems;
        synchronized (this) {
            // Snapshot and clear under the same lock, so a change that arrives during the bind
            // sets new bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        list = null;
        quizDetailsViewModel = this.mViewModel;
        // Mask 7 covers all three bits, so any change re-reads the list. Example: flags 2 after a
        // new view model gives 2 & 7 = 2, so the block runs.
        if ((dirtyFlags & 7) != 0) {
            if (quizDetailsViewModel != null) {
                answerItems = quizDetailsViewModel.answerItems;
            } else {
                answerItems = null;
            }
            // Re-registers field 0 on the current LiveData, or on null when there is no view
            // model, so later value changes arrive through onFieldChange.
            updateLiveDataRegistration(0, answerItems);
            if (answerItems != null) {
                list = (List) answerItems.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // The list stays null when there is no view model or the LiveData has no value yet,
            // and it is passed on as null.
            BindingAdapters.setItems(this.questionList, list, false, null, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        switch (fieldId) {
            case 0:
                return onChangeAnswerItems((LiveData) object, fieldId2);
            default:
                return false;
        }
    }

    private boolean onChangeAnswerItems(LiveData answerItems, int fieldId) {
        boolean changed = false;
        // Only property ID 0 sets the list bit; returning true lets the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    static {
        // These slot numbers must agree with the casts in the private constructor.
        viewIdMap.put(R.id.bannerImage, 2);
        viewIdMap.put(R.id.textViewTitle, 3);
        viewIdMap.put(R.id.textViewTerms, 4);
    }
}
