/*
 * Abstract data binding that exposes a public goals-dashboard item field, and whose constructor
 * passes only the base arguments on, dropping the variant argument.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listitems.GoalsDashboardItem;

public abstract class ViewModelBinding extends ViewDataBinding {
    public GoalsDashboardItem item;

    public ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            int variant) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
