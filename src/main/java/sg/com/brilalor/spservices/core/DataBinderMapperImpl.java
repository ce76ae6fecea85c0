package sg.com.brilalor.spservices.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.databinding.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
    /**
     * Starts empty, and SparseIntArray.get returns 0 for absent keys, so the tag checks below pass
     * unless entries are added.
     */
    public static final SparseIntArray layoutNeedsTag = new SparseIntArray(0);

    @Override
    public List<d_2> a() {
        ArrayList<d_2> result = new ArrayList<d_2>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding b(e_2 bindingComponent, View view, int layoutId) {
        if (layoutNeedsTag.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Returns null for every layout once the tag check passes.
        return null;
    }

    @Override
    public ViewDataBinding c(e_2 bindingComponent, View[] views, int layoutId) {
        // This guard comes before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutNeedsTag.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int d(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unknown names map to 0, the same as a null tag.
        Integer tmpVal = LayoutIds.idByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> idByName = new HashMap<String, Integer>(0);
    }
}
