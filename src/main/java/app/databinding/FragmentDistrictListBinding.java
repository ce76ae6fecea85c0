/*
 * Abstract holder for a district list screen's image, list and one text view, which subclasses
 * supply through the constructor and bind later.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class FragmentDistrictListBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final SpTextView textView;

    /**
     * textView is taken from the spTextView7 argument, so subclasses must pass the intended view
     * in that seventh text position.
     */
    public FragmentDistrictListBinding(Object bindingComponent, View root, int localFieldId, ImageView imgView, RecyclerView list, SpTextView spTextView, SpTextView spTextView2, SpTextView spTextView3, SpTextView spTextView4, SpTextView spTextView5, SpTextView spTextView6, SpTextView spTextView7, SpTextView spTextView8, View layoutError) {
        super(bindingComponent, root, localFieldId);
        this.imageView = imgView;
        this.recyclerView = list;
        this.textView = spTextView7;
    }
}
