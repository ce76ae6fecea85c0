/*
 * Holds the views of a chart screen: a ChartController, a content Group, a root ConstraintLayout
 * and an icon. It also holds two nested bindings, a RenteBexChartHeaderBinding and a
 * LoadingCardBinding, plus a RenteBexSingaporeViewModel field. The constructor hands the binding
 * component, the root and the local field count to ViewDataBinding, then stores the views and
 * nested bindings it keeps.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexSingaporeViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.ChartController;

public abstract class FragmentRenteBexBinding extends ViewDataBinding{

    public RenteBexSingaporeViewModel mViewModel;

    public final ChartController chartController;

    public final Group contentGroup;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final RenteBexChartHeaderBinding chartHolder;
    public final LoadingCardBinding summaryView;

    /**
     * Parameters are positional and follow a different order from the fields, so a caller must
     * match this list exactly.
     */
    public FragmentRenteBexBinding(Object _bindingComponent, View _root, int _localFieldCount
       , ChartController chartController, LoadingCardBinding summaryView
       , ConstraintLayout rootLayout, FrameLayout frameLayout, Group contentGroup
       , RenteBexChartHeaderBinding chartHolder
       , ImageView iconView, SpTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartController = chartController;
        this.summaryView = summaryView;
        this.rootLayout = rootLayout;
        this.contentGroup = contentGroup;
        this.chartHolder = chartHolder;
        this.iconView = iconView;
    }
}
