/*
 * Binds a SusDashChartHeader view model to a 23-view header layout. setVariable and invalidateAll
 * set dirty bits and request a rebind; executeBindings then reads the view model once, writes
 * texts, icons and visibility to the views, and on a full rebind attaches a click listener to the
 * caption. A caption click calls the view model's onCta callback when both exist. Several views
 * get fixed states on every pass regardless of the view model, such as false visibility for the
 * header and action layouts and zero progress.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.Outcome;
import app.editor.NullChecks;
import app.goals.SusDashChartHeader;
import app.binding.BindingAdapters;
import callback.ClickListenerImpl;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ServiceDetailBinding extends ContentLayoutBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Maps two views found by ID rather than by binding tag, the solid and dashed marker lines, to
     * slots 21 and 22 of the array that mapBindings fills.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    // Bit 1: the view model variable changed; bit 2: a full rebind is pending.
    public long dirtyFlags = -1L;

    public final View.OnClickListener clickListener;

    static {
        VIEWS_WITH_IDS.put(R.id.markerSolidLine, 21);
        VIEWS_WITH_IDS.put(R.id.markerDashLine, 22);
    }

    public ServiceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 23 slots, covering the tagged views at indices 0 to 20 plus the two
        // ID-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, VIEWS_WITH_IDS));
    }

    private ServiceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[10],
                (ProgressBar) bindings[9], (ImageView) bindings[5], (ImageView) bindings[2],
                (ConstraintLayout) bindings[1], (View) bindings[22], (View) bindings[21], (Space) bindings[8],
                (SpTextView) bindings[4], (SpTextView) bindings[6], (SpTextView) bindings[20],
                (SpTextView) bindings[13], (SpTextView) bindings[16], (SpTextView) bindings[11],
                (SpTextView) bindings[14], (SpTextView) bindings[12], (SpTextView) bindings[15],
                (SpTextView) bindings[19], (SpTextView) bindings[18], (SpTextView) bindings[3],
                (View) bindings[17]);
        headerLayout.setTag(null);
        actionLayout.setTag(null);
        progressBar.setTag(null);
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        contractContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        spacer.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        captionText.setTag(null);
        valueText.setTag(null);
        labelText.setTag(null);
        detailText.setTag(null);
        noteText.setTag(null);
        statusText.setTag(null);
        amountText.setTag(null);
        dateText.setTag(null);
        linkText.setTag(null);
        hintText.setTag(null);
        divider.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is handed back to onClick, which does not look at it.
        clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 43 is accepted; other ids return false without touching the flags.
        if (43 == variableId) {
            this.viewModel = (SusDashChartHeader) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(43);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        SusDashChartHeader viewModel = this.viewModel;
        if (viewModel != null) {
            // The callback's Outcome result is dropped; a null view model or a null callback makes
            // the click do nothing.
            Function0<Outcome> onCta = viewModel.getOnCta();
            if (onCta != null) {
                onCta.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SusDashChartHeader viewModel = this.viewModel;
        // Bits 1 and 2 both trigger the value pass; only bit 2 controls the click listener below.
        long changed = 3L & dirtyFlags;
        String hint;
        Integer iconRes;
        String subtitle;
        String title;
        String caption;
        boolean containerVisible;
        String noteValue;
        String detailValue;
        boolean hintVisible;
        boolean iconVisible;
        boolean subtitleVisible;
        boolean titleVisible;
        boolean captionVisible;
        boolean shown;
        if (changed != 0L) {
            Boolean showContainer;
            // With no view model every value stays null, so every optional view gets false for
            // visibility and its text is cleared.
            if (viewModel != null) {
                showContainer = viewModel.showContainer;
                hint = viewModel.hint;
                iconRes = viewModel.iconRes;
                subtitle = viewModel.subtitle;
                title = viewModel.title;
                caption = viewModel.caption;
            } else {
                caption = null;
                showContainer = null;
                hint = null;
                iconRes = null;
                subtitle = null;
                title = null;
            }
            // safeUnbox turns a null Boolean into false, so the contract container is visible only
            // when showContainer is true.
            containerVisible = ViewDataBinding.safeUnbox(showContainer);
            hintVisible = hint != null;
            iconVisible = iconRes != null;
            subtitleVisible = subtitle != null;
            titleVisible = title != null;
            captionVisible = caption != null;
            // Note and detail texts use the same string resource formatted with 0.0, each read
            // from its own view's resources.
            noteValue = noteText.getResources().getString(2131886546, Float.valueOf(0.0F));
            detailValue = detailText.getResources().getString(2131886546, Float.valueOf(0.0F));
            // Value, detail and status texts get true for visibility on every pass that runs,
            // whatever the view model holds.
            shown = true;
        } else {
            // These defaults only satisfy Java's definite-assignment rule; the block that writes
            // views runs under the same condition as the branch above.
            caption = null;
            hintVisible = false;
            iconVisible = false;
            containerVisible = false;
            hint = null;
            titleVisible = false;
            shown = false;
            subtitleVisible = false;
            iconRes = null;
            subtitle = null;
            title = null;
            captionVisible = false;
            detailValue = null;
            noteValue = null;
        }
        if (changed != 0L) {
            BindingAdapters.setVisible(headerLayout, false);
            BindingAdapters.setVisible(actionLayout, false);
            NullChecks.checkNotNull(progressBar, "<this>");
            progressBar.setProgress(0);
            // The left icon's visibility follows whether a subtitle exists, not an icon. Example:
            // title "A", subtitle null and iconRes set shows the title, hides the subtitle and
            // left icon, and shows the right icon with that resource.
            BindingAdapters.setVisible(leftIcon, subtitleVisible);
            BindingAdapters.setVisible(rightIcon, iconVisible);
            BindingAdapters.setImageResource(rightIcon, iconRes, null);
            BindingAdapters.setVisible(contractContainer, containerVisible);
            BindingAdapters.setVisible(spacer, false);
            BindingAdapters.bindText(titleText, title);
            BindingAdapters.setVisible(titleText, titleVisible);
            BindingAdapters.bindText(subtitleText, subtitle);
            BindingAdapters.setVisible(subtitleText, subtitleVisible);
            TextViewBindingAdapter.setText(captionText, caption);
            BindingAdapters.setVisible(captionText, captionVisible);
            BindingAdapters.setVisible(valueText, shown);
            BindingAdapters.setVisible(labelText, false);
            BindingAdapters.setVisible(detailText, shown);
            TextViewBindingAdapter.setText(detailText, detailValue);
            BindingAdapters.setVisible(noteText, false);
            TextViewBindingAdapter.setText(noteText, noteValue);
            BindingAdapters.setVisible(statusText, shown);
            TextViewBindingAdapter.setText(statusText, null);
            BindingAdapters.setVisible(amountText, false);
            TextViewBindingAdapter.setText(amountText, null);
            TextViewBindingAdapter.setText(dateText, null);
            // Link and date texts are cleared on every pass.
            BindingAdapters.bindText(linkText, null);
            BindingAdapters.bindText(hintText, hint);
            BindingAdapters.setVisible(hintText, hintVisible);
            // The divider's float value is fixed at 0 regardless of the view model.
            BindingAdapters.setFloatValue(divider, 0.0F);
        }
        if ((dirtyFlags & 2L) != 0L) {
            // Attached only on a full rebind, since the listener object never changes after
            // construction.
            BindingAdapters.bindClickListener(captionText, clickListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ors bit 2, dropping a pending bit 1; the full pass still covers
            // that change because it reads the current view model.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
