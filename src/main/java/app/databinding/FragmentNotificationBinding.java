/*
 * Builds the notification screen's holder from its layout. bind looks up four ids in a fixed
 * order, each step nested in the previous one's success, and keeps the last tried id in one
 * variable so that a failure names the first view absent. The placeholder is found as a plain view
 * and wrapped by its own binding's bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_notification: the pull-to-refresh list of in-app notifications,
 * its empty state and the slot for the enable-notifications prompt.
 */
public final class FragmentNotificationBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout containerEnableNotification;

    /**
     * Binding of an included layout, not a view; its views are reached through it.
     */
    public final NotificationPlaceholderBinding layoutPlaceholderV2;

    public final RecyclerView recyclerViewNotifications;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentNotificationBinding(FrameLayout rootView, FrameLayout containerEnableNotification,
            NotificationPlaceholderBinding layoutPlaceholderV2, RecyclerView recyclerViewNotifications,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.containerEnableNotification = containerEnableNotification;
        this.layoutPlaceholderV2 = layoutPlaceholderV2;
        this.recyclerViewNotifications = recyclerViewNotifications;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the returned view the layout root; attachToParent then adds it, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationBinding bind(View rootView) {
        // id is updated before each lookup; if, say, the list is absent, id holds
        // R.id.recyclerViewNotifications when the throw below is reached, and the message names
        // it.
        int id = R.id.containerEnableNotification;
        FrameLayout containerEnableNotification = ViewBindings.findChildViewById(rootView, id);
        if (containerEnableNotification != null) {
            id = R.id.layoutPlaceholderV2;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder != null) {
                id = R.id.recyclerViewNotifications;
                RecyclerView recyclerViewNotifications = ViewBindings.findChildViewById(rootView, id);
                if (recyclerViewNotifications != null) {
                    id = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (swipeRefreshLayout != null) {
                        // NotificationPlaceholderBinding.bind runs only after all four ids have
                        // been found.
                        return new FragmentNotificationBinding((FrameLayout) rootView, containerEnableNotification,
                                NotificationPlaceholderBinding.bind(placeholder), recyclerViewNotifications,
                                swipeRefreshLayout);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the id in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
