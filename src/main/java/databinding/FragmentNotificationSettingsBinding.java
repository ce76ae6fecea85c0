/*
 * Binds the notification settings screen: an info text, a FrameLayout card for the enable prompt,
 * and the settings list. bind casts the root to LinearLayout and fills each field with
 * findViewById. There is no inflate, so the caller passes an inflated root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_notification_settings: the info text, the card that holds the
 * enable-notifications prompt, and the list of settings.
 */
public final class FragmentNotificationSettingsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView textViewInfo;

    public final FrameLayout cardNotificationEnable;

    public final RecyclerView recyclerViewNotificationSettings;

    /**
     * The constructor is public, so a caller may also pass views it found itself.
     */
    public FragmentNotificationSettingsBinding(LinearLayout rootView, SpTextView textViewInfo,
            FrameLayout cardNotificationEnable, RecyclerView recyclerViewNotificationSettings) {
        this.rootView = rootView;
        this.textViewInfo = textViewInfo;
        this.cardNotificationEnable = cardNotificationEnable;
        this.recyclerViewNotificationSettings = recyclerViewNotificationSettings;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationSettingsBinding bind(View rootView) {
        // None of these lookups is checked, so an id absent from the tree leaves that field null
        // instead of throwing.
        return new FragmentNotificationSettingsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.textViewInfo),
                rootView.findViewById(R.id.cardNotificationEnable),
                rootView.findViewById(R.id.recyclerViewNotificationSettings));
    }
}
