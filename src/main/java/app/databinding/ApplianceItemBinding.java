/*
 * Binds one appliance breakdown card in a dashboard list to the view model set through variable id
 * 50, whose breakdown field holds the values shown. setVariable stores the model, marks bit 0
 * dirty and asks for a rebind; invalidateAll marks bit 1. executeBindings takes and clears the
 * dirty bits under the lock, derives colours, drawables, texts and visibility flags from the
 * breakdown, then pushes them into the views. Preview mode, expanded state and a completed
 * "Lights" breakdown decide which groups of views are visible. A tap on the arrow view goes
 * through handleClick to the model's breakdown callback.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import app.binding.ViewBindingAdapters;
import app.breakdown.WeeklyBreakdownPreviewModel;
import app.ui.items.DashboardViewModel;
import drawables.IconDrawables;
import callback.ClickListenerImpl;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.StringExtensionsKt;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.NumberProgressBar;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ApplianceItemBinding extends DashboardBinding2 implements ClickListenerImpl.ClickHandler {

    /**
     * Maps the ids of four views that carry no binding tag to slots 21 to 24, so mapBindings can
     * find them by id and place them in those slots of the bindings array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set before the constructor's invalidateAll replaces it with 2;
     * every read and write happens while holding the lock on this binding.
     */
    public long mDirtyFlags = -1L;

    /**
     * Taken from slot 18 and held here rather than in the superclass; it is shown only for a
     * non-preview "Lights" breakdown that is completed.
     */
    public final ConstraintLayout rootLayout2;
    /**
     * Built once with source id 1 and routed to handleClick; it is attached to iconView only on a
     * pass where dirty bit 1 (full rebind) is set.
     */
    public final View.OnClickListener arrowClickListener;

    static {
        VIEW_IDS.put(R.id.imageViewWashing, 21);
        VIEW_IDS.put(R.id.textViewBreakdown, 22);
        VIEW_IDS.put(R.id.textViewAddAppliances, 23);
        VIEW_IDS.put(R.id.imageViewArrowRight, 24);
    }

    public ApplianceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Requests 25 slots, which covers the tagged views plus the id-mapped indices 21 to 24
        // from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, VIEW_IDS));
    }

    private ApplianceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass parameter list slot by slot; a wrong index
        // gives a ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[9], (AppCompatImageView) bindings[7], (ImageView) bindings[24], (AppCompatImageView) bindings[11], (ImageView) bindings[1], (AppCompatImageView) bindings[12], (ImageView) bindings[2], (ImageView) bindings[21], (LinearLayout) bindings[15], (NumberProgressBar) bindings[6], (SpTextView) bindings[23], (SpTextView) bindings[22], (SpTextView) bindings[10], (SpTextView) bindings[19], (SpTextView) bindings[14], (SpTextView) bindings[8], (SpTextView) bindings[16], (SpTextView) bindings[13], (SpTextView) bindings[4], (SpTextView) bindings[3], (SpTextView) bindings[5], (View) bindings[20], (LinearLayout) bindings[17]);
        // Clears the tags that the layout used to locate these views, so the tags no longer carry
        // binding markers.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.badgeIcon.setTag(null);
        this.chevronIcon.setTag(null);
        this.logoIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.progressLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[18];
        this.rootLayout2.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.labelText.setTag(null);
        this.noteText.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        this.dividerView.setTag(null);
        this.footerLayout.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        this.arrowClickListener = new ClickListenerImpl(this, 1);
        // Schedules the first full bind; until it runs, hasPendingBindings returns true.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any dirty bit is set, including the extra bits that executeBindings
            // may have written.
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright instead of ORing, which drops bit 0; that is harmless because the
            // full rebind recomputes every value anyway.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, because no observable field is registered here (the superclass
        // is given a local field count of 0).
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only variable id 50 is accepted; any other id returns false and leaves the binding
        // untouched. A variable that is not a DashboardViewModel fails the cast with
        // ClassCastException.
        if (50 == variableId) {
            this.mViewModel = (DashboardViewModel) variable;
            synchronized (this) {
                // ORs in bit 0 so that a pending full-rebind bit is kept.
                this.mDirtyFlags = 1L | this.mDirtyFlags;
            }
            this.notifyPropertyChanged(50);
            this.requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // Reads the current model when the tap arrives, so a tap after a model swap goes to the
        // new model; sourceId is not checked because only one listener exists. A null model or a
        // null callback makes the tap do nothing, while a null breakdown is still passed on.
        DashboardViewModel dashboardViewModel = this.mViewModel;
        if (dashboardViewModel != null) {
            Function1<WeeklyBreakdownPreviewModel, kotlin.Unit> onBreakdownClick = dashboardViewModel.onBreakdownClick;
            if (onBreakdownClick != null) {
                onBreakdownClick.invoke(dashboardViewModel.breakdown);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the flags and resets them inside one lock, so a setVariable call during the
            // bind sets fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DashboardViewModel dashboardViewModel = this.mViewModel;
        // Bit 0: view model changed, bit 1: full rebind requested.
        long changed = dirtyFlags & 3L;
        String formattedPrice;
        String label;
        boolean notLightsCompleted;
        String title;
        String contentLabel;
        String type;
        String formattedValue;
        String subtitle;
        String percentDescription;
        boolean isPreview;
        boolean showBackground;
        int tickCount;
        boolean lightsCompleted;
        WeeklyBreakdownPreviewModel breakdown;
        int progressColorRes;
        Drawable iconDrawable;
        boolean showDetails;
        Drawable backgroundDrawable;
        boolean notPreview;
        boolean isExpand;
        Drawable arrowDrawable;
        int trackColorRes;
        int percent;
        // With no dirty bits, every derived value gets its default below, and nothing is written
        // to the views.
        if (changed != 0L) {
            if (dashboardViewModel != null) {
                breakdown = dashboardViewModel.breakdown;
            } else {
                breakdown = null;
            }
            Integer percentValue;
            Integer iconValue;
            Float value;
            Integer lightMonthTick;
            Boolean previewValue;
            Boolean previewState;
            int backgroundRes;
            // A null model and a null breakdown both lead to the same defaults in the else branch.
            if (breakdown != null) {
                String price = breakdown.getPrice();
                formattedPrice = price != null ? StringExtensionsKt.parseAndFormatCurrency(price) : null;
                String breakdownType = breakdown.getType();
                if (breakdownType != null) {
                    // Each branch first compares hashCode and then confirms with equals, so a type
                    // whose hash matches but whose text differs still falls back to the orange
                    // lights background. For example, "Fridge" gives bg_fridge_violet, and null or
                    // an unknown type gives bg_lights_orange.
                    int hashCode = breakdownType.hashCode();
                    if (hashCode != 2690) {
                        if (hashCode != 558669184) {
                            if (hashCode != 670978655) {
                                if (hashCode == 2112549413 && breakdownType.equals("Fridge")) {
                                    backgroundRes = R.drawable.bg_fridge_violet;
                                } else {
                                    backgroundRes = R.drawable.bg_lights_orange;
                                }
                            } else if (breakdownType.equals("Air-con")) {
                                backgroundRes = R.drawable.bg_aircon_pink;
                            } else {
                                backgroundRes = R.drawable.bg_lights_orange;
                            }
                        } else if (breakdownType.equals("Clothes Dryer")) {
                            backgroundRes = R.drawable.bg_clothes_dryer_blue;
                        } else {
                            backgroundRes = R.drawable.bg_lights_orange;
                        }
                    } else if (breakdownType.equals("TV")) {
                        backgroundRes = R.drawable.bg_tv_pink;
                    } else {
                        backgroundRes = R.drawable.bg_lights_orange;
                    }
                } else {
                    backgroundRes = R.drawable.bg_lights_orange;
                }
                isExpand = breakdown.isExpand();
                Boolean preview = breakdown.isPreview();
                Boolean trueValue = Boolean.TRUE;
                // areEqual is null-safe, so a null preview counts as not previewing.
                boolean previewing = kotlin.jvm.internal.Intrinsics.areEqual(preview, trueValue);
                // Seeded with pink before the branches below; the Air-con branch does not assign
                // trackColorRes, so Air-con keeps this pink, while a preview overrides it with
                // pepper.
                trackColorRes = R.color.pink;
                if (previewing) {
                    // In preview every type gets a grey300 progress colour; otherwise the type
                    // picks it, for example "TV" gives pink_60 and "Clothes Dryer" gives blue.
                    progressColorRes = R.color.grey300;
                } else {
                    String colorType = breakdown.getType();
                    if (colorType != null) {
                        int hashCode = colorType.hashCode();
                        if (hashCode != 2690) {
                            if (hashCode != 558669184) {
                                if (hashCode != 670978655) {
                                    if (hashCode == 2112549413 && colorType.equals("Fridge")) {
                                        progressColorRes = R.color.violet;
                                    } else {
                                        progressColorRes = R.color.orange;
                                    }
                                } else if (colorType.equals("Air-con")) {
                                    progressColorRes = R.color.pink;
                                } else {
                                    progressColorRes = R.color.orange;
                                }
                            } else if (colorType.equals("Clothes Dryer")) {
                                progressColorRes = R.color.blue;
                            } else {
                                progressColorRes = R.color.orange;
                            }
                        } else if (colorType.equals("TV")) {
                            progressColorRes = R.color.pink_60;
                        } else {
                            progressColorRes = R.color.orange;
                        }
                    } else {
                        progressColorRes = R.color.orange;
                    }
                }
                // True only for a breakdown whose type is exactly "Lights" and that reports
                // completion; any other type gives false whatever its completion state.
                lightsCompleted = kotlin.jvm.internal.Intrinsics.areEqual(breakdown.getType(), "Lights") && breakdown.isCompleted();
                value = breakdown.value;
                subtitle = breakdown.subtitle;
                previewValue = breakdown.isPreview();
                label = breakdown.label;
                lightMonthTick = breakdown.lightMonthTick;
                // Preview type "Fridge" ends with track pepper and progress grey300. Non-preview
                // "Fridge" ends with violet for both.
                if (kotlin.jvm.internal.Intrinsics.areEqual(previewValue, trueValue)) {
                    trackColorRes = R.color.pepper;
                } else {
                    String colorType = breakdown.getType();
                    if (colorType != null) {
                        int hashCode = colorType.hashCode();
                        if (hashCode != 2690) {
                            if (hashCode != 558669184) {
                                if (hashCode != 670978655) {
                                    if (hashCode == 2112549413 && colorType.equals("Fridge")) {
                                        trackColorRes = R.color.violet;
                                    } else {
                                        trackColorRes = R.color.orange;
                                    }
                                } else if (!colorType.equals("Air-con")) {
                                    trackColorRes = R.color.orange;
                                }
                            } else if (colorType.equals("Clothes Dryer")) {
                                trackColorRes = R.color.blue;
                            } else {
                                trackColorRes = R.color.orange;
                            }
                        } else if (colorType.equals("TV")) {
                            trackColorRes = R.color.pink_60;
                        } else {
                            trackColorRes = R.color.orange;
                        }
                    } else {
                        trackColorRes = R.color.orange;
                    }
                }
                percentValue = breakdown.getPercent();
                previewState = breakdown.isPreview();
                title = breakdown.title;
                contentLabel = breakdown.contentLabel;
                type = breakdown.getType();
                iconValue = breakdown.getIcon();
            } else {
                // Zero resource ids are kept as sentinels; later code turns them into a null
                // drawable or leaves the current bar colour in place.
                iconValue = null;
                backgroundRes = 0;
                previewState = null;
                progressColorRes = 0;
                trackColorRes = 0;
                formattedPrice = null;
                isExpand = false;
                label = null;
                previewValue = null;
                lightsCompleted = false;
                lightMonthTick = null;
                percentValue = null;
                title = null;
                contentLabel = null;
                type = null;
                value = null;
                subtitle = null;
            }
            if (changed != 0L) {
                // Marks bit 128 or 64 according to expansion; these bits sit above the low two
                // bits, so the rebind test on bits 0 and 1 is not affected.
                dirtyFlags |= isExpand ? 128L : 64L;
            }
            Context context = getRoot().getContext();
            // A zero background id gives a null drawable instead of a resource lookup.
            backgroundDrawable = backgroundRes != 0 ? androidx.core.content.ContextCompat.getDrawable(context, backgroundRes) : null;
            // The arrow drawable follows expansion: ic_arrow_top when expanded, ic_arrow_bottom
            // when collapsed.
            if (isExpand) {
                arrowDrawable = IconDrawables.getDrawable(this.iconView.getContext(), R.drawable.ic_arrow_top);
            } else {
                arrowDrawable = IconDrawables.getDrawable(this.iconView.getContext(), R.drawable.ic_arrow_bottom);
            }
            notLightsCompleted = !lightsCompleted;
            // Formats the breakdown value into a resource string using the resources of
            // actionText.
            formattedValue = String.format(this.actionText.getResources().getString(2131886545), value);
            // safeUnbox turns null into false or 0, so a breakdown with null fields binds as not
            // preview, zero ticks, zero percent and zero icon.
            boolean previewFlag = ViewDataBinding.safeUnbox(previewValue);
            tickCount = ViewDataBinding.safeUnbox(lightMonthTick);
            percent = ViewDataBinding.safeUnbox(percentValue);
            // Passes the boxed percent to the format string, so the spoken description does not go
            // through the unboxed 0.
            percentDescription = this.titleText.getResources().getString(2131890391, percentValue);
            isPreview = ViewDataBinding.safeUnbox(previewState);
            int iconRes = ViewDataBinding.safeUnbox(iconValue);
            boolean notPreviewFlag = !previewFlag;
            notPreview = !isPreview;
            // A zero icon id gives a null drawable for statusIcon.
            iconDrawable = iconRes != 0 ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), iconRes) : null;
            // For a non-preview breakdown, bit 8 is set here; it is the bit that later allows the
            // divider to be computed. Preview sets bit 4 instead.
            if ((dirtyFlags & 3L) != 0L) {
                long withFlags;
                long extraFlag;
                if (notPreview) {
                    withFlags = dirtyFlags | 8L | 0x20L;
                    extraFlag = 512L;
                } else {
                    withFlags = dirtyFlags | 4L | 0x10L;
                    extraFlag = 256L;
                }
                dirtyFlags = withFlags | extraFlag;
            }
            // showBackground and showDetails both come down to "not preview", but they are read
            // from separate isPreview calls on the breakdown.
            showBackground = ViewDataBinding.safeUnbox(notPreviewFlag);
            showDetails = ViewDataBinding.safeUnbox(notPreview);
        } else {
            breakdown = null;
            percent = 0;
            iconDrawable = null;
            backgroundDrawable = null;
            isPreview = false;
            notPreview = false;
            showBackground = false;
            progressColorRes = 0;
            trackColorRes = 0;
            showDetails = false;
            tickCount = 0;
            formattedValue = null;
            formattedPrice = null;
            label = null;
            lightsCompleted = false;
            percentDescription = null;
            notLightsCompleted = false;
            title = null;
            contentLabel = null;
            type = null;
            subtitle = null;
            arrowDrawable = null;
            isExpand = false;
        }
        // Equal to the earlier changed mask, because the bits added above are all higher than bits
        // 0 and 1.
        long rebind = dirtyFlags & 3L;
        boolean showIncomplete;
        boolean showLightsCompleted;
        if (rebind != 0L) {
            // Incomplete-state views appear only when not in preview and not a completed "Lights"
            // breakdown; the completed panel is the exact opposite within non-preview, and in
            // preview both are hidden.
            showIncomplete = notPreview ? notLightsCompleted : false;
            showLightsCompleted = !notPreview ? false : lightsCompleted;
        } else {
            showLightsCompleted = false;
            showIncomplete = false;
        }
        boolean showDivider;
        // The divider is hidden for "Lights" breakdowns and for a null breakdown is computed as
        // visible, but only when bit 8 (non-preview) was set.
        if ((dirtyFlags & 8L) != 0L) {
            boolean isLights;
            if (breakdown != null) {
                isLights = kotlin.jvm.internal.Intrinsics.areEqual(breakdown.getType(), "Lights");
            } else {
                isLights = false;
            }
            showDivider = !isLights;
        } else {
            showDivider = false;
        }
        // A preview, or a pass with no rebind, forces the divider hidden, whatever the type check
        // above gave.
        if (rebind == 0L || !notPreview) {
            showDivider = false;
        }
        if (rebind != 0L) {
            // Every view write below runs only when bit 0 or bit 1 was dirty, so each pass either
            // rewrites the whole card or leaves it untouched.
            ViewBindingAdapters.setVisible(this.rootLayout, isExpand);
            ViewBindingAdapters.setVisible(this.iconView, showDetails);
            this.iconView.setImageDrawable(arrowDrawable);
            ViewBindingAdapters.setVisible(this.badgeIcon, showIncomplete);
            ViewBindingAdapters.setVisible(this.chevronIcon, showBackground);
            this.chevronIcon.setImageDrawable(backgroundDrawable);
            ViewBindingAdapters.setVisible(this.logoIcon, showDetails);
            ViewBindingAdapters.setVisible(this.statusIcon, isPreview);
            this.statusIcon.setImageDrawable(iconDrawable);
            LinearLayout tickLayout = this.progressLayout;
            // The Kotlin null check throws NullPointerException if the view is missing, before any
            // child is removed.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tickLayout, "<this>");
            // Each tick shares one wrap_content LayoutParams instance.
            LinearLayout.LayoutParams tickParams = new LinearLayout.LayoutParams(-2, -2);
            // Old ticks are removed first, so repeated rebinds do not pile up icons; a count of
            // zero or less leaves the layout empty.
            tickLayout.removeAllViews();
            for (int index = 0; index < tickCount; index++) {
                ImageView tickView = new ImageView(tickLayout.getContext());
                tickView.setImageResource(R.drawable.ic_tick);
                tickLayout.addView(tickView, tickParams);
            }
            ViewBindingAdapters.setVisible(this.progressLayout, showIncomplete);
            ViewBindingAdapters.setVisible(this.rootLayout2, showLightsCompleted);
            NumberProgressBar numberProgressBar = this.progressBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numberProgressBar, "<this>");
            // A zero colour id keeps the bar's current colour instead of resolving a resource.
            int progressColor = progressColorRes != 0 ? androidx.core.content.ContextCompat.getColor(numberProgressBar.getContext(), progressColorRes) : numberProgressBar.progressColor;
            int trackColor = trackColorRes != 0 ? androidx.core.content.ContextCompat.getColor(numberProgressBar.getContext(), trackColorRes) : numberProgressBar.trackColor;
            numberProgressBar.progressColor = progressColor;
            numberProgressBar.trackColor = trackColor;
            boolean inRange;
            // Progress changes only for values from 0 to getMax() inclusive; with a max of 100, a
            // percent of 150 or -5 leaves the previous progress on screen, while a null percent
            // unboxes to 0 and resets it.
            if (percent >= 0 && percent <= numberProgressBar.getMax()) {
                inRange = true;
            } else {
                inRange = false;
            }
            if (inRange) {
                numberProgressBar.progress = percent;
            }
            // refresh and invalidate run after the fields are written, so the colour changes are
            // redrawn even when progress was not updated.
            numberProgressBar.refresh();
            numberProgressBar.invalidate();
            ViewBindingAdapters.setContentDescription(this.titleText, percentDescription);
            ViewBindingAdapters.setVisible(this.titleText, showIncomplete);
            this.subtitleText.setText(label);
            ViewBindingAdapters.setVisible(this.valueText, showIncomplete);
            TextViewBindingAdapter.setText(this.valueText, subtitle);
            ViewBindingAdapters.setVisible(this.dateText, isPreview);
            TextViewBindingAdapter.setText(this.dateText, contentLabel);
            ViewBindingAdapters.setVisible(this.amountText, showIncomplete);
            ViewBindingAdapters.setVisible(this.labelText, showDetails);
            TextViewBindingAdapter.setText(this.labelText, title);
            // The price note follows only the completed-lights flag, so unlike the incomplete
            // views it stays visible in preview.
            ViewBindingAdapters.setVisible(this.noteText, notLightsCompleted);
            TextViewBindingAdapter.setText(this.noteText, formattedPrice);
            TextViewBindingAdapter.setText(this.footerText, type);
            ViewBindingAdapters.setVisible(this.actionText, showIncomplete);
            TextViewBindingAdapter.setText(this.actionText, formattedValue);
            ViewBindingAdapters.setVisible(this.dividerView, showDivider);
            ViewBindingAdapters.setVisible(this.footerLayout, isExpand);
        }
        // The click listener is attached only on passes that carry the full-rebind bit, which the
        // constructor's invalidateAll guarantees at least once.
        if ((dirtyFlags & 2L) != 0L) {
            ViewBindingAdapters.setOnClickListener(this.iconView, this.arrowClickListener, null);
        }
    }
}
