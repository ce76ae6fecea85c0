/*
 * View binding for the single-chart layout. inflate builds the view tree and then looks up, in
 * order, the abnormal-content card with its button, chart image, description and title, then the
 * chart group, chart container, maintenance view, unit text and x-axis label. The card is wrapped
 * in an ActionCardBinding and the maintenance view through
 * PremiseSelectorItemBinding.bindMaintenanceCard, and those wrappers are stored instead of the raw
 * views. The first failed lookup throws a NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class LayoutSingleChartBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ActionCardBinding abnormalContentView;
    public final Group chartContentView;
    public final FrameLayout containerHomeChart;
    public final PremiseSelectorItemBinding maintenanceView;
    public final SpTextView textChartUnit;
    public final SpTextView xAxisLabel;

    public LayoutSingleChartBinding(ConstraintLayout rootView, ActionCardBinding abnormalContentView, Group chartContentView, FrameLayout containerHomeChart, PremiseSelectorItemBinding maintenanceView, SpTextView textChartUnit, SpTextView xAxisLabel) {
        this.rootView = rootView;
        this.abnormalContentView = abnormalContentView;
        this.chartContentView = chartContentView;
        this.containerHomeChart = containerHomeChart;
        this.maintenanceView = maintenanceView;
        this.textChartUnit = textChartUnit;
        this.xAxisLabel = xAxisLabel;
    }

    /**
     * A null viewGroup is only allowed when attachToParent is false; otherwise addView throws.
     */
    public static LayoutSingleChartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching so that parent layout params apply, and it is
        // added manually only on request.
        View root = layoutInflater.inflate(R.layout.layout_single_chart, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // missingId is set just before each lookup under the root, so a failure reports the id
        // that was being searched. Example: if the chart group is absent, missingId is
        // R.id.chartContentView when control reaches the throw after the card block.
        int missingId = R.id.abnormalContentView;
        View abnormalView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.abnormalContentView);
        if (abnormalView != null) {
            // innerMissingId does the same job for the four views inside the card, which are
            // searched under abnormalView, not under the root.
            int innerMissingId = R.id.buttonCTA;
            SpButton spButton = (SpButton) androidx.viewbinding.ViewBindings.findChildViewById(abnormalView, R.id.buttonCTA);
            if (spButton != null) {
                innerMissingId = R.id.imageViewChartGraph;
                ImageView chartImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(abnormalView, R.id.imageViewChartGraph);
                if (chartImage != null) {
                    innerMissingId = R.id.textViewDescription;
                    SpTextView descriptionText = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(abnormalView, R.id.textViewDescription);
                    if (descriptionText != null) {
                        innerMissingId = R.id.textViewTitle;
                        SpTextView titleText = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(abnormalView, R.id.textViewTitle);
                        if (titleText != null) {
                            // The card binding is built once all four of its children are found,
                            // before the remaining root views are checked.
                            ActionCardBinding actionCardBinding = new ActionCardBinding((ConstraintLayout) abnormalView, spButton, chartImage, descriptionText, titleText, 1);
                            missingId = R.id.chartContentView;
                            Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.chartContentView);
                            if (group != null) {
                                missingId = R.id.containerHomeChart;
                                FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.containerHomeChart);
                                if (frameLayout != null) {
                                    missingId = R.id.maintenance;
                                    View maintenance = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.maintenance);
                                    if (maintenance != null) {
                                        // The maintenance view is replaced by the binding that
                                        // bindMaintenanceCard returns, and that wrapper is what
                                        // gets stored.
                                        PremiseSelectorItemBinding maintenanceBinding = PremiseSelectorItemBinding.bindMaintenanceCard(maintenance);
                                        missingId = R.id.textChartUnit;
                                        SpTextView unitText = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.textChartUnit);
                                        if (unitText != null) {
                                            missingId = R.id.xAxisLabel;
                                            SpTextView axisLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.xAxisLabel);
                                            if (axisLabel != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws ClassCastException.
                                                return new LayoutSingleChartBinding((ConstraintLayout) root, actionCardBinding, group, frameLayout, maintenanceBinding, unitText, axisLabel);
                                            }
                                        }
                                    }
                                }
                            }
                            // This is reached when the card is complete but a later root lookup
                            // (group, container, maintenance, unit or axis label) returned null.
                            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                        }
                    }
                }
            }
            // A missing card child is named using the card's own resources and innerMissingId.
            String resourceName = abnormalView.getResources().getResourceName(innerMissingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // This is reached only when the card itself is absent, with missingId still
        // R.id.abnormalContentView.
        String resourceName2 = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
