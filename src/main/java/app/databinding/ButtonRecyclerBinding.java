/*
 * View binding for a relative layout holding a close button and a recycler list; callers reach the
 * views through the public fields and the layout through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class ButtonRecyclerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageButton closeButton;
    public final RecyclerView recyclerView;

    public ButtonRecyclerBinding(RelativeLayout relativeLayout, ImageButton imageButton, RecyclerView recyclerView, SpTextView spTextView) {
        this.root = relativeLayout;
        this.closeButton = imageButton;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }
}
