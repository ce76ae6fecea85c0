package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class RecyclerCardBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final SpButton button;

    public final RecyclerView recyclerView;

    public final SpTextView txtTitle;

    /**
     * Two title views arrive, but only txtTitle is stored. The title and footer arguments are
     * dropped.
     */
    public RecyclerCardBinding(ConstraintLayout rootView, SpButton btn, RecyclerView recycler, SpTextView title, SpTextView txtTitle, View footer) {
        this.rootView = rootView;
        this.button = btn;
        this.recyclerView = recycler;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the root layout of the card.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
