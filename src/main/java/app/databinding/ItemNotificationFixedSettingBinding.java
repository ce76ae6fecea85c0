/*
 * Inflates or wraps a notification setting row without switches and binds its title and
 * description. inflate defers to bind, and bind passes each ID through require. require returns
 * the found view or throws a NullPointerException naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/item_notification_fixed_setting: a notification setting row without switches (title and description).
 */
public final class ItemNotificationFixedSettingBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView title;

    public final SpTextView description;

    private ItemNotificationFixedSettingBinding(LinearLayout rootView, SpTextView title, SpTextView description) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemNotificationFixedSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notification_fixed_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNotificationFixedSettingBinding bind(View rootView) {
        // Arguments are evaluated left to right: the LinearLayout cast comes first, then title,
        // then description. A wrong root type therefore throws before any lookup, and of two
        // missing views only title is reported.
        return new ItemNotificationFixedSettingBinding((LinearLayout) rootView,
                require(rootView, R.id.title),
                require(rootView, R.id.description));
    }

    /**
     * T is inferred from the constructor parameter it feeds, here SpTextView. The lookup does not
     * check the class, so a view of another type fails with ClassCastException where the result is
     * passed.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
