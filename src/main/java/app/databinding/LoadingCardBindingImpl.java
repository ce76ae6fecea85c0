/*
 * Drives a card from a SusNonChartDisplay: a shimmer while loading, a chart image resource, an
 * unavailable message, and two info icons. Three listeners are built once in the constructor: two
 * click listeners with source ids 3 and 2, and one action with id 1. Each looks up the current
 * view model when fired, so a later setViewModel takes effect without rebuilding them. Each info
 * icon is shown only when its matching callback is non-null at bind time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

import app.binding.BindingAdapters;
import callback.ActionListenerFactory;
import callback.ClickListenerImpl;
import app.goals.SusNonChartDisplay;

public class LoadingCardBindingImpl extends LoadingCardBinding
        implements ClickListenerImpl.ClickHandler, ActionListenerFactory.ActionHandler {

    /**
     * imageViewChartGraph is found by id into slot 7 and handed to the superclass; nothing here
     * binds to it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewChartGraph, 7);
    }

    // dirty flags: 0x1L view model, 0x2L listeners
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Root view from slot 0; its visibility follows isVisible.
     */
    public final ConstraintLayout container;
    // listeners
    public final View.OnClickListener mCallback1;
    /**
     * Function0 rather than a click listener: it is handed to setTextRes along with the text, and
     * invoking it runs handleAction.
     */
    public final Function0 mCallback2;
    public final View.OnClickListener mCallback3;

    public LoadingCardBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private LoadingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ShimmerFrameLayout) bindings[4]
            , (SpTextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.shimmerLayout.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 3);
        // Source ids are 3 for imageOne's listener, 1 for the text action and 2 for imageTwo's
        // listener; onClick switches on 3 and 2, and handleAction does not read its id.
        mCallback2 = new ActionListenerFactory(this, 1);
        mCallback3 = new ClickListenerImpl(this, 2);
        // Sets only 0x2, yet the first pass still runs every view update and attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 44 is accepted, and it is routed through setViewModel.
        if (44 == variableId) {
            setViewModel((SusNonChartDisplay) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SusNonChartDisplay ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes the views but not the click listeners, which read viewModel when
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Any other sourceId is ignored; a null view model or callback makes the click do nothing.
        switch(sourceId) {
            case 3: {
                // viewModel
                SusNonChartDisplay viewModel = this.viewModel;
                if (viewModel != null) {
                    // viewModel.onChartInformationCta
                    Function0<kotlin.Unit> viewModelOnChartInformationCta = viewModel.getOnChartInformationCta();
                    if (viewModelOnChartInformationCta != null) {
                        viewModelOnChartInformationCta.invoke();
                    }
                }
                break;
            }
            case 2: {
                // viewModel
                SusNonChartDisplay viewModel = this.viewModel;
                if (viewModel != null) {
                    // viewModel.onChartGenericInformationCta
                    Function0<kotlin.Unit> viewModelOnChartGenericInformationCta = viewModel.getOnChartGenericInformationCta();
                    if (viewModelOnChartGenericInformationCta != null) {
                        viewModelOnChartGenericInformationCta.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final kotlin.Unit handleAction(int sourceId) {
        // viewModel
        SusNonChartDisplay viewModel = this.viewModel;
        // Returns null in every case; the consent callback runs only if both the view model and
        // the callback are present.
        if (viewModel != null) {
            // viewModel.onProvideConsentCta
            Function0<kotlin.Unit> viewModelOnProvideConsentCta = viewModel.getOnProvideConsentCta();
            if (viewModelOnProvideConsentCta != null) {
                viewModelOnProvideConsentCta.invoke();
            }
        }
        return null;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are swapped out under the lock so a setViewModel arriving mid-pass sets its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        // viewModel
        SusNonChartDisplay viewModel = this.viewModel;
        boolean viewModelUnavailableTextIdSet = false;
        boolean viewModelIsVisible;
        Integer viewModelImageOneRes;
        boolean viewModelOnChartGenericInformationCtaNotNull;
        boolean viewModelOnChartInformationCtaNotNull;
        boolean viewModelImageOneResSet;
        Integer viewModelUnavailableTextId;
        boolean viewModelIsShimmer;

        // Either bit requires all six view-model values to be read again; a null view model gives
        // false for both booleans and null for the four other values.
        if ((dirtyFlags & 0x3L) != 0) {
            Function0<kotlin.Unit> viewModelOnChartGenericInformationCta;
            Function0<kotlin.Unit> viewModelOnChartInformationCta;
            if (viewModel != null) {
                viewModelIsVisible = viewModel.isVisible();
                viewModelOnChartGenericInformationCta = viewModel.getOnChartGenericInformationCta();
                viewModelIsShimmer = viewModel.isShimmer();
                viewModelOnChartInformationCta = viewModel.getOnChartInformationCta();
                viewModelUnavailableTextId = viewModel.getUnavailableTextId();
                viewModelImageOneRes = viewModel.getImageChartResId();
            } else {
                viewModelImageOneRes = null;
                viewModelOnChartGenericInformationCta = null;
                viewModelOnChartInformationCta = null;
                viewModelUnavailableTextId = null;
                viewModelIsVisible = false;
                viewModelIsShimmer = false;
            }
            viewModelOnChartGenericInformationCtaNotNull = viewModelOnChartGenericInformationCta != null;
            viewModelOnChartInformationCtaNotNull = viewModelOnChartInformationCta != null;
            // safeUnbox turns a null Integer into 0, so null and 0 both hide the card. Example:
            // getUnavailableTextId() returns null, which becomes 0 and hides the card, while any
            // non-zero id shows it.
            viewModelUnavailableTextIdSet = ViewDataBinding.safeUnbox(viewModelUnavailableTextId) != 0;
            // The shimmer layout's visibility follows whether a chart image resource is set, not
            // isShimmer, and the two can differ: an image id with isShimmer false shows a stopped
            // shimmer layout.
            viewModelImageOneResSet = ViewDataBinding.safeUnbox(viewModelImageOneRes) != 0;
        } else {
            viewModelImageOneRes = null;
            viewModelUnavailableTextId = null;
            viewModelIsVisible = false;
            viewModelOnChartGenericInformationCtaNotNull = false;
            viewModelImageOneResSet = false;
            viewModelOnChartInformationCtaNotNull = false;
            viewModelIsShimmer = false;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.cardView, viewModelUnavailableTextIdSet);
            BindingAdapters.setVisible(this.imageOne, viewModelOnChartInformationCtaNotNull);
            BindingAdapters.setVisible(this.imageTwo, viewModelOnChartGenericInformationCtaNotNull);
            // The boxed id goes to setImageRes as it is, null included.
            BindingAdapters.setImageRes(this.imageThree, viewModelImageOneRes, null);
            BindingAdapters.setVisible(this.container, viewModelIsVisible);
            BindingAdapters.setVisible(this.shimmerLayout, viewModelImageOneResSet);
            ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
            // start the shimmer once while loading, stop it otherwise
            if (viewModelIsShimmer) {
                // Later binds with isShimmer still true skip the call.
                if (!shimmerLayout.isShimmerStarted()) {
                    shimmerLayout.startShimmer();
                }
            } else {
                // stopShimmer is called on every pass that is not shimmering, whether or not a
                // shimmer was running.
                shimmerLayout.stopShimmer();
            }
            // mCallback2 travels with the text so that invoking it reaches handleAction.
            BindingAdapters.setTextRes(this.textView, viewModelUnavailableTextId, null, mCallback2);
        }
        // Bit 0x2 comes only from invalidateAll, so the listeners are attached once per full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.imageOne, mCallback1, null);
            BindingAdapters.setOnClick(this.imageTwo, mCallback3, null);
        }
    }
}
