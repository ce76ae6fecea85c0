/*
 * Holds the invites-list layout's root LinearLayout, its description text, the refresh layout with
 * its RecyclerView, and a Placeholder that groups the empty-state view with its message and
 * button. bind finds every view with findViewById and passes them to the public constructor.
 * Because the constructor is public, callers can also supply the views themselves.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_share_invites_list: the joined-accounts description, the invites
 * in a pull-to-refresh list, and the empty state (message and its FAQ button).
 */
public final class FragmentShareInvitesListBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView textViewDescription;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView recyclerView;

    public final Placeholder layoutPlaceholder;

    public FragmentShareInvitesListBinding(LinearLayout rootView, SpTextView textViewDescription,
            SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, Placeholder layoutPlaceholder) {
        this.rootView = rootView;
        this.textViewDescription = textViewDescription;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.layoutPlaceholder = layoutPlaceholder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentShareInvitesListBinding bind(View rootView) {
        // The empty-state container is looked up first because its message and button are searched
        // only inside it. If the container is absent, placeholder is null and the findViewById
        // calls below throw NullPointerException; any other absent id just leaves a null field.
        View placeholder = rootView.findViewById(R.id.layoutPlaceholder);
        return new FragmentShareInvitesListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.textViewDescription),
                rootView.findViewById(R.id.swipeRefresh),
                rootView.findViewById(R.id.recyclerView),
                new Placeholder(placeholder, placeholder.findViewById(R.id.textViewPlaceholderMessage),
                        placeholder.findViewById(R.id.buttonPlaceholderSecondary)));
    }

    /** The empty state: its message, its button and the view that holds them. */
    public static final class Placeholder {

        public final View secondaryView;

        public final TextView messageText;

        public final View secondaryButton;

        /**
         * This constructor is package-private, so code outside this package reads a Placeholder
         * from the binding and cannot create one. secondaryView is the container in which bind
         * found messageText and secondaryButton.
         */
        Placeholder(View secondaryView, TextView messageText, View secondaryButton) {
            this.secondaryView = secondaryView;
            this.messageText = messageText;
            this.secondaryButton = secondaryButton;
        }
    }
}
