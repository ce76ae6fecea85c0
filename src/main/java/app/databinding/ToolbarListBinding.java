/*
 * Holds the root layout, the list view and the toolbar of a list screen with a toolbar, and
 * returns the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ListView lstItems;

    public final Toolbar toolbar;

    /**
     * All three arguments are stored as given, with no checks.
     */
    public ToolbarListBinding(ConstraintLayout rootView, ListView lstItems, Toolbar toolbar) {
        this.rootView = rootView;
        this.lstItems = lstItems;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
