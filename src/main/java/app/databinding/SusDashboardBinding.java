/*
 * Abstract data-binding holder for a scrolling screen with a button, a dot image and a recycler
 * list, plus a slot for a SusDashboardHowItWorkViewModel. A subclass passes in the inflated views;
 * the constructor keeps four of them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.susdashboard.SusDashboardHowItWorkViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class SusDashboardBinding extends ViewDataBinding {

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public SusDashboardHowItWorkViewModel viewModel;

    public final SpButton button;

    public final ImageView imageDot;

    public final NestedScrollView scrollView;

    public final RecyclerView recyclerView;

    public SusDashboardBinding(Object component, View root, int localFieldCount, SpButton button,
                                  ImageView imageDot, LinearLayout imageView5,
                                  NestedScrollView scrollView, RecyclerView recyclerView,
                                  SpTextView sourceText, SpTextView targetText,
                                  SpTextView toggleLegend, View view2, View view3) {
        // The superclass runs first, tying the binding to its root view, before the fields are
        // set.
        super(component, root, localFieldCount);
        this.button = button;
        this.imageDot = imageDot;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
    }

}
