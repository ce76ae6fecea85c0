/*
 * View binding for the list-selection dialog layout, built through the static inflate method. It
 * inflates fragment_list_selection_dialog, optionally attaches it to the parent, then looks up the
 * close button, recycler and label by id. Lookup stops at the first view not found and throws a
 * NullPointerException naming that id; otherwise the root is cast to RelativeLayout and stored
 * both as rootView and container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ListSelectionDialogBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;

    public final ImageButton buttonClose;

    public final RecyclerView recyclerView;

    public final RelativeLayout container;

    public final SpTextView textLabel;

    public ListSelectionDialogBinding(RelativeLayout rootView,
                                       ImageButton buttonClose,
                                       RecyclerView recyclerView,
                                       RelativeLayout container,
                                       SpTextView textLabel) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.recyclerView = recyclerView;
        this.container = container;
        this.textLabel = textLabel;
    }

    public static ListSelectionDialogBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params;
        // attaching is done by hand below only when asked.
        View rootView = inflater.inflate(R.layout.fragment_list_selection_dialog, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Remembers which required view was missing for the error message
        int id;
        // Each step records its id before the lookup, so breaking out leaves id on the missing
        // view; e.g. if recyclerView is absent, id is R.id.recyclerView when the message is built.
        missingId: {
            id = R.id.buttonClose;
            ImageButton buttonClose = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.buttonClose);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // Cast from the root instead of looked up, so it cannot be missing.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.textLabel;
            SpTextView textLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textLabel);
            if (textLabel == null) {
                break missingId;
            }

            return new ListSelectionDialogBinding(container, buttonClose,
                    recyclerView, container, textLabel);
        }
        // getResourceName gives the id's full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
