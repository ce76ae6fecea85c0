/*
 * Binds a card laid out in a ConstraintLayout to a QuestItem and sends taps anywhere on the card
 * to that item's click callback. The constructor maps the title, description and thumbnail views
 * by id and hands them to ComponentBinding. It then calls invalidateAll, so the first
 * executeBindings attaches mCallback1 to rootLayout. A click reads the QuestItem at click time, so
 * replacing the variable later changes what runs without re-attaching the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listitems.QuestItem;
import kotlin.jvm.functions.Function0;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import app.binding.BindingAdapters;
import callback.ClickListenerImpl;

public class ArticleCardBinding extends ComponentBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Views that have ids but no binding expressions, each mapped to its slot in the array
     * mapBindings returns; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textViewTitle, 1);
        sViewsWithIds.put(R.id.textViewDesc, 2);
        sViewsWithIds.put(R.id.imageViewThumbnail, 3);
    }

    public long mDirtyFlags = -1L;
    public QuestItem extraView;

    @Nullable
    public final View.OnClickListener mCallback1;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ArticleCardBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    private ArticleCardBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots 3, 2 and 1 hold the thumbnail, description and title, as registered in
        // sViewsWithIds.
        super(_bindingComponent, _root, 0, (ImageView) bindings[3], (SpTextView) bindings[2],
                (SpTextView) bindings[1], 11);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2, which invalidateAll sets, attaches the listener; setVariable sets 0x1
        // alone and leaves the existing listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.rootLayout, this.mCallback1, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 50 is the only one this layout accepts; any other id returns false and
        // leaves the stored item and flags untouched.
        if (50 == variableId) {
            this.extraView = (QuestItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both the item and its onQuestClick may be null, and in either case the tap is ignored.
        // For example, a QuestItem whose getOnQuestClick returns null makes the click do nothing,
        // while a non-null Function0 is invoked with no arguments and its result is discarded.
        final QuestItem extraView = (QuestItem) this.extraView;
        boolean extraViewJavaLangObjectNull = false;
        extraViewJavaLangObjectNull = (extraView) != (null);
        if (extraViewJavaLangObjectNull) {
            Function0<?> onQuestClick = extraView.getOnQuestClick();
            boolean onQuestClickJavaLangObjectNull = false;
            onQuestClickJavaLangObjectNull = (onQuestClick) != (null);
            if (onQuestClickJavaLangObjectNull) {
                onQuestClick.invoke();
            }
        }
    }
}
