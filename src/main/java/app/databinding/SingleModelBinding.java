/*
 * Abstract data-binding base with no views of its own, only a MaintenanceBannerModel field that
 * subclasses fill through setModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model2.MaintenanceBannerModel;

public abstract class SingleModelBinding extends ViewDataBinding {
    public MaintenanceBannerModel model;

    public SingleModelBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setModel(MaintenanceBannerModel model);

}
