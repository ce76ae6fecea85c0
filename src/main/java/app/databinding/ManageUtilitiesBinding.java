/*
 * Abstract data-binding base that holds a button, a ConstraintLayout, a scroll view and a recycler
 * view as final fields. It also holds the ManageUtilitiesViewModel variable in a public field. The
 * constructor takes an image and two text views that it does not keep, so those cannot be reached
 * through this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ManageUtilitiesBinding extends ViewDataBinding {

    public ManageUtilitiesViewModel mViewModel;

    public final SpButton button;

    public final ConstraintLayout layout;

    public final ScrollView scrollView;

    public final RecyclerView recyclerView;

    public ManageUtilitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SpButton button, ConstraintLayout layout, ScrollView scrollView, ImageView viewA,
            RecyclerView recyclerView, SpTextView textviewATitle, SpTextView textviewBContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.layout = layout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
    }

    /**
     * Only declared here; what happens when the model is set belongs to the concrete subclass.
     */
    public abstract void setViewModel(ManageUtilitiesViewModel viewModel);

}
