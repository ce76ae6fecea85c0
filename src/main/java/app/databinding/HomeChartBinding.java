/*
 * Binds a chart date-navigation header to a ChartControllerData presenter. setPresenter, or
 * setVariable id 18, stores the presenter and requests a rebind. executeBindings then copies the
 * presenter's enabled flags, label and option list into the previous and next buttons, the header
 * icon and the header label. Both buttons get ClickListenerImpl listeners that route clicks back
 * into onClick with ids 1 and 2, where the presenter's current callbacks are looked up at click
 * time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import app.dashboard.model.ChartControllerData;
import callback.ClickListenerImpl;
import app.viewmodel.coroutines.ButtonChartExtensionsKt;
import app.binding.ListBindingAdapters;

import java.util.List;

import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SelectionAwareSpinner;
import sg.com.brilalor.spservices.widget.SpTextView;

public class HomeChartBinding extends ListScreenBinding implements ClickListenerImpl.ClickHandler {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewBorder, 5);
        sViewsWithIds.put(R.id.spinnerHomeChartDateRange, 6);
        sViewsWithIds.put(R.id.dateSelectorLayout, 7);
    }

    /**
     * Bit 0x1 marks a new presenter and 0x2 a full invalidation; the listeners are attached only
     * on 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Created once in the constructor and never replaced, so setting a new presenter does not
     * require re-attaching them.
     */
    public final View.OnClickListener mPrevClickListener;
    public final View.OnClickListener mNextClickListener;

    public HomeChartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private HomeChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the presenter is not observed, so later changes to its
        // properties appear only after setPresenter or invalidateAll.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[3]
            , (RelativeLayout) bindings[0]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[5]
            , (SelectionAwareSpinner) bindings[6]
            , (ImageView) bindings[2]
            , (SpTextView) bindings[1]
            );
        this.buttonClose.setTag(null);
        this.buttonBack.setTag(null);
        this.layoutContainer.setTag(null);
        this.imageHeaderIcon.setTag(null);
        this.labelHeader.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 are the case labels that onClick dispatches on: 1 runs the previous callback
        // and 2 the next.
        mPrevClickListener = new ClickListenerImpl(this, 1);
        mNextClickListener = new ClickListenerImpl(this, 2);
        // Comes after the listeners are created, since the rebind it schedules attaches them.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setPresenter((ChartControllerData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ChartControllerData Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Always false, as nothing is registered for observation.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads mPresenter at click time; a null presenter or a null callback makes the click a no-op.
     */
    @Override
    public final void onClick(int id, @Nullable View view) {
        switch (id) {
            case 1: {
                // localize variables for thread safety
                // ChartControllerData
                ChartControllerData presenter = mPresenter;
                // ChartControllerData != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // ChartControllerData.onPrevClick != null
                    boolean presenterOnPrevClickJavaLangObjectNull = false;
                    // ChartControllerData.onPrevClick
                    Function0<kotlin.Unit> presenterOnPrevClick = null;

                    // The callback is a Kotlin zero-argument function, and its Unit result is
                    // ignored.
                    presenterOnPrevClick = presenter.getOnPrevClick();

                    presenterOnPrevClickJavaLangObjectNull = (presenterOnPrevClick) != (null);
                    if (presenterOnPrevClickJavaLangObjectNull) {

                        presenterOnPrevClick.invoke();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // ChartControllerData
                ChartControllerData presenter = mPresenter;
                // ChartControllerData != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // ChartControllerData.onNextClick != null
                    boolean presenterOnNextClickJavaLangObjectNull = false;
                    // ChartControllerData.onNextClick
                    Function0<kotlin.Unit> presenterOnNextClick = null;

                    // Applies the same null checks as the previous case, for the next callback.
                    presenterOnNextClick = presenter.getOnNextClick();

                    presenterOnNextClickJavaLangObjectNull = (presenterOnNextClick) != (null);
                    if (presenterOnNextClickJavaLangObjectNull) {

                        presenterOnNextClick.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so that a presenter set during binding
            // gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter.nextEnabled
        boolean presenterNextEnabled = false;
        // presenter.options != null ? presenter.options.size() > 0 : false
        boolean presenterOptionsJavaLangObjectNullPresenterOptionsSizeInt0 = false;
        // presenter.label
        java.lang.String presenterLabel = null;
        // presenter
        ChartControllerData presenter = mPresenter;
        // presenter.prevEnabled
        boolean presenterPrevEnabled = false;
        // presenter.options
        List<String> presenterOptions = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no presenter, every flag stays false and the label stays null.
                if (presenter != null) {
                    // read presenter.options
                    presenterOptions = presenter.getOptions();
                    // read presenter.prevEnabled
                    presenterPrevEnabled = presenter.getPrevEnabled();
                    // read presenter.label
                    presenterLabel = presenter.getLabel();
                    // read presenter.nextEnabled
                    presenterNextEnabled = presenter.getNextEnabled();
                }

                // read presenter.options != null ? presenter.options.size() > 0 : false
                presenterOptionsJavaLangObjectNullPresenterOptionsSizeInt0 = ((presenterOptions != null) ? (presenterOptions.size()) : (0)) > (0);
        }
        // Runs only on full invalidation; the listeners read the presenter when clicked, so a
        // presenter change alone needs no re-attach.
        if ((dirtyFlags & 0x2L) != 0) {
            // buttonClose is wired to the next action and buttonBack to the previous action,
            // whatever their names suggest.
            this.buttonClose.setOnClickListener(mNextClickListener);
            this.buttonBack.setOnClickListener(mPrevClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each button's enabled state follows the matching presenter flag; with no presenter,
            // both are passed false.
            ButtonChartExtensionsKt.setEnabledWithTint(this.buttonClose, presenterNextEnabled);
            ButtonChartExtensionsKt.setEnabledWithTint(this.buttonBack, presenterPrevEnabled);
            ListBindingAdapters.setVisible(this.imageHeaderIcon, presenterOptionsJavaLangObjectNullPresenterOptionsSizeInt0);
            BindingAdapters.setText(this.labelHeader, presenterLabel);
        }
    }
}
