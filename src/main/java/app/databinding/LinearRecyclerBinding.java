/*
 * Inflates the linear_recycler layout and checks that it contains the image and the recycler view,
 * then keeps the root and the recycler in a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

public final class LinearRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * The image is required at inflation but is not stored.
     */
    public LinearRecyclerBinding(LinearLayout rootView, ImageView image, RecyclerView recycler) {
        this.rootView = rootView;
        this.recyclerView = recycler;
    }

    public static LinearRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the child lookups run on a detached tree before it is
        // optionally added to parent.
        View root = inflater.inflate(R.layout.linear_recycler, parent, false);
        if (attachToParent) {
            // Attaching with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        ImageView image = ViewBindings.findChildViewById(root, R.id.image);
        RecyclerView recycler = ViewBindings.findChildViewById(root, R.id.recyclerView);
        // Both views are required. If both are missing, the image id is the one named in the
        // message, because it is tested first.
        if (image == null || recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(
                image == null ? R.id.image : R.id.recyclerView));
        }
        return new LinearRecyclerBinding((LinearLayout) root, image, recycler);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
