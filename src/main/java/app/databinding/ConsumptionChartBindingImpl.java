/*
 * Binds a ConsumptionChartViewModelV2 to a chart header. The view model's title and subtitle
 * LiveData strings are converted from HTML to Spanned and shown in two text views. Both LiveData
 * objects are observed through local field slots 0 and 1. A newly emitted value reaches
 * onFieldChange, sets a dirty bit and triggers a rebind, in which executeBindings re-reads only
 * the affected value.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.util.StringExtensionsKt;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ConsumptionChartBindingImpl extends ConsumptionChartBinding {

    public static final SparseIntArray VIEW_INDEXES;

    /**
     * Bits: 1 means the title LiveData changed, 2 the subtitle LiveData changed, 4 the view model
     * was replaced, and 8 a full rebind.
     */
    public long dirtyFlags = -1L;

    public ConsumptionChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, NUM_BINDINGS, null, VIEW_INDEXES));
    }

    private ConsumptionChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, NUM_OF_CONDITIONS,
                (SpTextView) bindings[IDX_DESCRIPTION],
                (SpTextView) bindings[IDX_TITLE],
                (ImageView) bindings[IDX_BTN_ARR],
                (ConstraintLayout) bindings[IDX_CONTAINER_LAYOUT]);
        descriptionView.setTag(null);
        titleView.setTag(null);
        containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (51 == variableId) {
            setViewModel((ConsumptionChartViewModelV2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 4 is in both the 0xd and 0xe masks, so a new view model re-reads and re-registers both
     * LiveData values.
     */
    @Override
    public void setViewModel(ConsumptionChartViewModelV2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    /**
     * Bit 8 is also in both masks, so the first pass and any later invalidation refresh both
     * texts.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Mask 0xd (bits 1, 4, 8) drives the title path, and mask 0xe (bits 2, 4, 8) drives the
     * subtitle path. Example: a subtitle emission leaves the flags at 2. Then 2 & 0xd is zero, so
     * descriptionView is untouched, while 2 & 0xe re-reads the subtitle for titleView.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Spanned head = null;
        Spanned text = null;
        ConsumptionChartViewModelV2 listener = this.mViewModel;
        long any1 = dirtyFlags & 0xfL;
        boolean data2 = any1 != 0L;
        if (data2) {
            long any1_ = dirtyFlags & 0xdL;
            boolean data3 = any1_ != 0L;
            if (data3) {
                LiveData<String> title = null;
                if (listener != null) {
                    title = listener.getTitle();
                }
                // Observes the title LiveData in slot 0, replacing any earlier registration there.
                // A null view model registers null.
                updateLiveDataRegistration(0, title);
                String data1 = title != null ? title.getValue() : null;
                // The title text is set on descriptionView below, not on titleView.
                head = StringExtensionsKt.toSpannedHtml(data1);
            }
            long any1_2 = dirtyFlags & 0xeL;
            boolean data4 = any1_2 != 0L;
            if (data4) {
                LiveData<String> subtitle = null;
                if (listener != null) {
                    subtitle = listener.getSubtitle();
                }
                updateLiveDataRegistration(1, subtitle);
                String dds = subtitle != null ? subtitle.getValue() : null;
                // The subtitle text is the one shown in titleView.
                text = StringExtensionsKt.toSpannedHtml(dds);
            }
        }
        long any1_5 = dirtyFlags & 0xdL;
        if (any1_5 != 0L) {
            TextViewBindingAdapter.setText(descriptionView, head);
        }
        long any1_6 = dirtyFlags & 0xeL;
        if (any1_6 != 0L) {
            TextViewBindingAdapter.setText(titleView, text);
        }
    }

    /**
     * Only field id 0 from slot 0 or slot 1 marks the binding dirty, with bit 1 or 2. Returning
     * true asks for a rebind, and any other slot or id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean any1 = false;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    any1 = true;
                }
                return any1;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    any1 = true;
                }
                return any1;
            default:
                break;
        }
        return false;
    }

    /**
     * NUM_OF_CONDITIONS (2) is the local field count given to the base class, which provides the
     * two LiveData observation slots.
     */
    private static final int
            IDX_BTN_ARR = 3,
            IDX_CONTAINER_LAYOUT = 0,
            IDX_DESCRIPTION = 2,
            IDX_TITLE = 1,
            NUM_BINDINGS = 4,
            NUM_OF_CONDITIONS = 2;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.buttonArrowRight, IDX_BTN_ARR);
    }
}
