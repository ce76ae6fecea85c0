/*
 * Keeps the already-found views of a frame layout, a list and its title, so a screen can use them
 * without repeated lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Holds a frame root, its recycler and a title; getRoot() returns the frame root.
 */
public final class FrameRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;

    public final RecyclerView recycler;

    public final SpTextView titleText;

    public FrameRecyclerBinding(FrameLayout rootView, RecyclerView recycler,
                                 SpTextView titleText) {
        // Only stores references; inflating the layout and finding these views is done by whoever
        // calls this constructor.
        this.rootView = rootView;
        this.recycler = recycler;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
