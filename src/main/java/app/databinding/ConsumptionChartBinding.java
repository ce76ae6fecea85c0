/*
 * Abstract data-binding holder for a consumption chart view. It keeps the title, description and
 * container views from the constructor. It declares setViewModel, which a concrete subclass must
 * implement to take a ConsumptionChartViewModelV2.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ConsumptionChartBinding extends ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final SpTextView descriptionView;
    public ConsumptionChartViewModelV2 mViewModel;
    public final SpTextView titleView;

    public ConsumptionChartBinding(Object obj, View view, int i, SpTextView titleView, SpTextView descriptionView, ImageView imageView, ConstraintLayout containerLayout) {
        // The three values go unchanged to ViewDataBinding as the component, the root view and the
        // count of observed local fields.
        super(obj, view, i);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.containerLayout = containerLayout;
    }

    public abstract void setViewModel(ConsumptionChartViewModelV2 consumptionChartViewModelV2);
}
