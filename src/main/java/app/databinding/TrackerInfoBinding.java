/*
 * Attaches a tracker info layout's close image, list and nine text views to the ListBindingBase
 * fields without binding any data. The constructor maps eleven slots, ten of them by ID through
 * viewIdMap, and passes them to the parent in its own argument order. It then schedules one bind
 * pass, and that pass only clears dirtyFlags, so hasPendingBindings turns false and the views keep
 * what the layout or other code sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class TrackerInfoBinding extends ListBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 until the constructor's invalidateAll sets 1; executeBindings returns it to 0.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.close, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.subTitle, 3);
        viewIdMap.put(R.id.textViewOnTrackHeader, 4);
        viewIdMap.put(R.id.textViewOnTrackDescription, 5);
        viewIdMap.put(R.id.textViewOffTrackHeader, 6);
        viewIdMap.put(R.id.textViewOffTrackDescription, 7);
        viewIdMap.put(R.id.textViewExplain, 8);
        viewIdMap.put(R.id.textViewUnitConvert, 9);
        viewIdMap.put(R.id.recyclerView, 10);
    }

    public TrackerInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private TrackerInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: close, list, subtitle, explain,
        // then the track texts from off-track description back to on-track header, unit convert,
        // and title last. Changing viewIdMap requires matching changes here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[10], (SpTextView) bindings[3], (SpTextView) bindings[8], (SpTextView) bindings[7], (SpTextView) bindings[6], (SpTextView) bindings[5], (SpTextView) bindings[4], (SpTextView) bindings[9], (SpTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable ID and returns true without keeping the value.
        return true;
    }
}
