package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import presenter.CircularViewModel;

/**
 * Abstract base that only adds a presenter field to ViewDataBinding. The variant argument is not
 * used.
 */
public abstract class BindingBase extends ViewDataBinding {

    public CircularViewModel presenter;

    public BindingBase(Object data, View view, int intParam2, int variant) {
        // Every variant initialises the base binding the same way
        super(data, view, intParam2);
    }
}
