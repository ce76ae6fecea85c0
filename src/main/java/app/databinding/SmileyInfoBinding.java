/*
 * Data binding for a smiley info card showing a model's icon, its title rendered from HTML, and a
 * right-hand icon visible only when the model has a call-to-action callback. setModel sets bit 1
 * of dirtyFlags and invalidateAll sets bit 2; executeBindings copies and clears the flags under
 * the lock, rebinds the content for either bit and attaches the click listener only for bit 2.
 * onClick rereads the current model and runs its callback when both exist.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.binding.BindingAdapters;

import app.model2.ElecMood;
import app.model2.SmileyDetailUIModel;
import app.util.StringExtensionsKt;

import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import callback.ClickListenerImpl;
import sg.com.brilalor.spservices.widget.SpTextView;

public class SmileyInfoBinding extends BaseCardBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Only containerSmileyInfoView is mapped by id, to slot 4; the constructor reads slots 0 to 4,
     * hence the array size of 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.containerSmileyInfoView, 4);
    }
    public long dirtyFlags = -1L;
    public final View.OnClickListener CallbackClick;
    public SmileyInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SmileyInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (SpTextView) bindings[2]
        );
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built once here, so executeBindings() attaches the same listener object on every full rebind.
        CallbackClick = new ClickListenerImpl(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-rebind bit, the only one that makes executeBindings() attach the click listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 18 is the only id accepted, for the model; any other id returns false so the caller
        // knows it was not taken.
        if (18 == variableId) {
            setModel((SmileyDetailUIModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SmileyDetailUIModel Model) {
        this.model = Model;
        synchronized(this) {
            // OR keeps a pending bit 2, so setting a model never drops the listener attach.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String modelUrl = null;
        Spanned modelTitleToSpannedHtml1 = null;
        boolean modelOnCTANotNull = false;
        int modelSmileyTypeIconRes = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setModel after this point sets a fresh bit and
            // gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SmileyDetailUIModel model = this.model;
        // Either bit means the content is recomputed; e.g. after setModel alone the flags are 1, 1
        // & 3 = 1, so the views update, while 1 & 2 = 0 skips the listener.
        if ((dirtyFlags & 3L) != 0L) {
            String modelTitle = null;
            Function0<kotlin.Unit> modelOnCTA = null;
            ElecMood modelSmileyType = null;
            // With a null model every value keeps its default: no URL, title or callback and icon
            // resource 0.
            if (model != null) {
                modelUrl = model.getIconUrl();
                modelTitle = model.getTitle();
                modelOnCTA = model.getOnCTA();
                modelSmileyType = model.getSmileyType();
            }

            modelTitleToSpannedHtml1 = StringExtensionsKt.toSpannedHtml(modelTitle);
            modelOnCTANotNull = (modelOnCTA) != (null);

            if (modelSmileyType != null) {
                modelSmileyTypeIconRes = modelSmileyType.iconRes();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.loadImage(this.iconLeft, modelUrl, modelSmileyTypeIconRes);
            BindingAdapters.setVisible(this.iconRight, modelOnCTANotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitleToSpannedHtml1);
        }
        // After invalidateAll the flags are 2, so this runs, and 2 & 3 = 2 also rebinds the
        // content in the same pass.
        if ((dirtyFlags & 2L) != 0L) {
            BindingAdapters.setOnClick(this.iconRight, this.CallbackClick, null);
        }
    }

        @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // Read at click time, so the callback of the latest model runs even if that model has not
        // been rebound yet.
        SmileyDetailUIModel model = this.model;

        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.onCTA != null
        boolean ModelOnCTANotNull = false;
        // model.onCTA
        Function0<kotlin.Unit> ModelOnCTA = null;


        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            ModelOnCTA = model.getOnCTA();

            ModelOnCTANotNull = (ModelOnCTA) != (null);
        }
        // A null model or a missing onCTA makes the click do nothing.
        if (ModelOnCTANotNull) {

            ModelOnCTA.invoke();
        }
    }
}
