/*
 * Data binding mapper for this module that maps no layouts of its own. The tag table and the
 * name-to-id map start empty, and getDataBinder returns null in every case. collectDependencies
 * adds the base adapters mapper so that the library can consult it for bindings.
 */
package sg.com.brilalor.spservices.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutNeedsTag = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so only a layout stored with a positive
        // value demands a tag. Otherwise, or once the tag is present, the method still returns
        // null.
        if (layoutNeedsTag.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so it never throws an index
        // error.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and the result is null whether or not the check
        // passes.
        if (layoutNeedsTag.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown name both give 0, the result that stands for not found; the
        // second case is caught by the null check on the map lookup.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.idByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding ids are known in this mapper, so none is turned into a name.
        return null;
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> idByName = new HashMap<String, Integer>(0);
    }
}
