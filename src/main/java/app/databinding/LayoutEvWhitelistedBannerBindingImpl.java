/*
 * Binds a tappable banner to a ReceiptAction. The banner shows a title formatted with the plan
 * name from the action's whitelisted info, and its visibility follows whether an action is set.
 * setVariable routes id 49 to setViewModel, which sets bit 1. invalidateAll sets bit 2, the only
 * bit that attaches the click listener to the banner's root. Taps go through onClick to the
 * clickAction of the action held at tap time.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ListBindingAdapters;
import app.evui.ReceiptAction;
import app.ev.model.WhitelistedInfo;
import callback.ClickListenerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class LayoutEvWhitelistedBannerBindingImpl extends LayoutEvWhitelistedBannerBinding implements ClickListenerImpl.ClickHandler {
    public static final SparseIntArray viewIdMap;
    public final View.OnClickListener clickListener;
    public long dirtyFlags;

    public LayoutEvWhitelistedBannerBindingImpl(DataBindingComponent component, View view) {
        // Four slots are requested. The map fills slots 2 and 3 with the banner image and the
        // arrow; slots 0 and 1 are the root and the title.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }

    // Receives the views mapped from the layout.
    private LayoutEvWhitelistedBannerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ImageView) bindings[2],
                (SpTextView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[3]);
        this.dirtyFlags = -1;
        this.mTitle.setTag(null);
        this.mRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bannerImage, 2);
        viewIdMap.put(R.id.imageViewArrowRight, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        // Only variable id 49 is handled; any other id changes nothing and returns false.
        if (49 == variableId) {
            setViewModel((ReceiptAction) viewModel);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(ReceiptAction viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets only the content bit, so the next pass recomputes the title and visibility but
            // does not reattach the listener.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Reads the action at tap time. With no action, or an action with no clickAction, the tap
        // does nothing.
        ReceiptAction viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            Function0<Unit> clickAction = viewModel.clickAction;
            boolean viewModelActionNotNull = clickAction != null;
            if (viewModelActionNotNull) {
                clickAction.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WhitelistedInfo whitelistedInfo = null;
        ReceiptAction viewModel = this.mViewModel;
        String text = null;
        // Either bit, a new action (1) or a full refresh (2), recomputes the title and visibility.
        long dirtyFlagsOr1 = dirtyFlags & 3;
        boolean viewModelNotNull = false;

        if (dirtyFlagsOr1 != 0) {
            viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                whitelistedInfo = viewModel.whitelistedInfo;
            }

            // planName is null when there is no action or no whitelisted info, and it is still
            // passed as the format argument below.
            String planName = whitelistedInfo != null ? whitelistedInfo.getPlanName() : null;

            Resources resources = this.mTitle.getResources();
            Object[] fmtArgs = new Object[1];
            fmtArgs[0] = planName;
            // The title string resource is formatted with one argument, the plan name.
            text = resources.getString(2131891824, fmtArgs);
        }

        if (dirtyFlagsOr1 != 0) {
            this.mTitle.setText(text);
            ListBindingAdapters.setVisible(this.mRoot, viewModelNotNull);
        }

        if ((dirtyFlags & 2) != 0) {
            // Because onClick reads mViewModel at tap time, the single listener attached here
            // serves every later action.
            ListBindingAdapters.setOnClick(this.mRoot, clickListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so this never marks the binding dirty.
        return false;
    }
}
