/*
 * Shows one maintenance banner. setModel, directly or through setVariable, stores the model and
 * sets dirty bit 1, and invalidateAll sets bit 2; both call requestRebind, which leads to
 * executeBindings. That method takes and clears the bits under the lock. When either bit is set,
 * it reads the title, message and deep-link action from the model and pushes them through
 * BindingAdapters. A null model hides the whole row and passes null text and a null action.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import app.model2.MaintenanceBannerModel;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class BannerItemBinding extends SingleModelBinding {

    public final LinearLayout rootLayout;
    public final SpTextView titleText;
    public final SpTextView bodyText;

    public long dirtyFlags;

    public BannerItemBinding(DataBindingComponent component, View v) {
        super(component, v, 0);

        dirtyFlags = -1;

        // Three slots, the root layout at 0 and the two text views at 1 and 2, all found from
        // layout tags because no id table is passed.
        Object[] bindings = ViewDataBinding.mapBindings(component, v, 3, null, null);

        rootLayout = (LinearLayout) bindings[0];
        // Clears the binding marker tag that mapBindings read; the same is done for each bound
        // view below.
        rootLayout.setTag(null);
        titleText = (SpTextView) bindings[1];
        titleText.setTag(null);
        bodyText = (SpTextView) bindings[2];
        bodyText.setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int modelId, Object modelObject) {
        boolean modelChanged = false;

        // Only variable id 18 is accepted; any other id returns false and leaves the model
        // unchanged.
        if (18 == modelId) {
            modelChanged = true;
            MaintenanceBannerModel maintenanceBannerModel = (MaintenanceBannerModel) modelObject;
            setModel(maintenanceBannerModel);
        }
        return modelChanged;
    }

    @Override
    public void setModel(MaintenanceBannerModel maintenanceBannerModel) {
        this.model = maintenanceBannerModel;
        synchronized (this) {
            // Bit 1 marks a model change; the lock keeps this update from racing the
            // read-and-clear in executeBindings.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        String maintenanceBannerModelTitle = null;
        String maintenanceBannerModelDescription = null;
        Function1 maintenanceBannerModelDescriptionEH = null;
        long dirtyFlags = 0;
        boolean isNotNullModel = false;

        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MaintenanceBannerModel maintenanceBannerModel = this.model;

        // Mask 3 covers bit 1 from setModel and bit 2 from invalidateAll. For example, after
        // setModel the flags are 1, 1 & 3 is 1, so the model is read again.
        if ((dirtyFlags & 3) != 0) {
            isNotNullModel = maintenanceBannerModel != null;
            if (maintenanceBannerModel != null) {
                maintenanceBannerModelDescription = maintenanceBannerModel.getMessage();
                maintenanceBannerModelTitle = maintenanceBannerModel.getTitle();
                maintenanceBannerModelDescriptionEH = maintenanceBannerModel.getDeeplink();
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // The row is visible exactly when a model is present.
            BindingAdapters.setVisible(rootLayout, isNotNullModel);
            BindingAdapters.setText(titleText, maintenanceBannerModelTitle);
            BindingAdapters.setTextWithAction(bodyText, maintenanceBannerModelDescription,
                    maintenanceBannerModelDescriptionEH);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full rebind even if no model was ever set, which still takes the
            // null-model path and hides the row.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
