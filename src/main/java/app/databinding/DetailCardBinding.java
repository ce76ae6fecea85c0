/*
 * Holds typed references to the views of a detail card layout plus a RenteBexChartHeader model
 * slot, as an abstract ViewDataBinding. A concrete subclass builds it with the inflated views and
 * implements setModel, which is where the model would be applied to these views. This class itself
 * only stores references and reads nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.goals.RenteBexChartHeader;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class DetailCardBinding extends ViewDataBinding {

    public final ConstraintLayout bodyLayout;

    public final SpTextView amountText;

    public final ConstraintLayout contentLayout;

    public final SpTextView costText;

    public final SpTextView descriptionText;

    public final Space spacer;

    /**
     * Left non-final and uninitialised, so it is null until something assigns it; setModel is the
     * declared entry point for that.
     */
    public RenteBexChartHeader model;
    public final View divider;
    public final SpTextView footerText;
    public final ConstraintLayout headerLayout;
    public final SpTextView labelText;
    public final ImageView imageLeft;
    public final ImageView imageCenter;
    public final ImageView imageRight;
    public final SpTextView noteText;
    public final ProgressBar progressBar;
    public final SpTextView statusText;
    public final SpTextView subtitleText;
    public final SpTextView titleText;
    public final SpTextView unitText;
    public final SpTextView actionText;
    public final SpTextView valueText;

    /**
     * Passes the binding component, root view and count of observed local fields to
     * ViewDataBinding before storing the views. Callers must supply the views strictly in this
     * parameter order: several share a type (SpTextView, ConstraintLayout), so a swapped pair
     * would compile yet wire the wrong view.
     */
    public DetailCardBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ProgressBar progressBar, ImageView imageLeft, ImageView imageCenter, ImageView imageRight, ConstraintLayout contentLayout, View divider1, View divider2, Space spacer, SpTextView titleText, SpTextView subtitleText, SpTextView valueText, SpTextView unitText, SpTextView costText, SpTextView descriptionText, SpTextView footerText, SpTextView statusText, SpTextView labelText, SpTextView amountText, SpTextView noteText, SpTextView actionText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.progressBar = progressBar;
        this.imageLeft = imageLeft;
        this.imageCenter = imageCenter;
        this.imageRight = imageRight;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.costText = costText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.amountText = amountText;
        this.noteText = noteText;
        this.actionText = actionText;
        this.divider = divider;

    }

    /**
     * Abstract, so each concrete binding supplies how a model is applied to the views above.
     */
    public abstract void setModel(RenteBexChartHeader model);
}
