/*
 * Abstract data binding for a layout with header, footer and action ConstraintLayouts, a progress
 * bar, two icons, a spacer, a divider and twelve SpTextViews. The constructor only copies the
 * passed views into final fields. Subclasses supply the views and use the non-final viewModel
 * field to carry a SusDashChartHeader.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.goals.SusDashChartHeader;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ContentLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    public final ProgressBar progressBar;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout actionLayout;
    public final View dividerView;
    public final Space spacer;
    public final SpTextView titleText;
    public final SpTextView subtitleText;
    public final SpTextView captionText;
    public final SpTextView valueText;
    public final SpTextView labelText;
    public final SpTextView detailText;
    public final SpTextView noteText;
    public final SpTextView statusText;
    public final SpTextView amountText;
    public final SpTextView dateText;
    public final SpTextView linkText;
    public final SpTextView hintText;

    /**
     * Not final and null until assigned, so subclasses set it after construction.
     */
    public SusDashChartHeader viewModel;

    /**
     * The text views are assigned in parameter order from titleText to hintText. dividerView takes
     * the final View parameter, view5, rather than the View that follows actionLayout.
     */
    public ContentLayoutBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ProgressBar progressBar, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout3, View view2, View view3, Space space, SpTextView spTextView, SpTextView spTextView2, SpTextView spTextView3, SpTextView spTextView4, SpTextView spTextView5, SpTextView spTextView6, SpTextView spTextView7, SpTextView spTextView8, SpTextView spTextView9, SpTextView spTextView10, SpTextView spTextView11, SpTextView spTextView12, View view5) {
        super(obj, view, i);
        this.headerLayout = constraintLayout;
        this.footerLayout = constraintLayout2;
        this.progressBar = progressBar;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.actionLayout = constraintLayout3;
        this.dividerView = view5;
        this.spacer = space;
        this.titleText = spTextView;
        this.subtitleText = spTextView2;
        this.captionText = spTextView3;
        this.valueText = spTextView4;
        this.labelText = spTextView5;
        this.detailText = spTextView6;
        this.noteText = spTextView7;
        this.statusText = spTextView8;
        this.amountText = spTextView9;
        this.dateText = spTextView10;
        this.linkText = spTextView11;
        this.hintText = spTextView12;
    }
}
