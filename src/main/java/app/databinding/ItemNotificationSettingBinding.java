/*
 * Inflates or wraps a notification setting row and binds its title, its description and, for each
 * of five channels, a row layout with its switch. inflate defers to bind, which resolves all
 * twelve views through require. The first absent view stops binding with a NullPointerException
 * naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/item_notification_setting: a notification setting with a row (label and switch) for each channel: push, SMS, e-mail, in-app pop-up and sound.
 */
public final class ItemNotificationSettingBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView title;

    public final SpTextView description;

    /**
     * Channels come in pairs, a row layout and the switch declared after it. The same pattern
     * repeats for SMS, e-mail, in-app pop-up and sound.
     */
    public final LinearLayout layoutPush;

    public final SwitchCompat switchPush;

    public final LinearLayout layoutSms;

    public final SwitchCompat switchSms;

    public final LinearLayout layoutEmail;

    public final SwitchCompat switchEmail;

    public final LinearLayout layoutInAppDialog;

    public final SwitchCompat switchInAppDialog;

    public final LinearLayout layoutSound;

    public final SwitchCompat switchSound;

    private ItemNotificationSettingBinding(LinearLayout rootView, SpTextView title, SpTextView description, LinearLayout layoutPush, SwitchCompat switchPush, LinearLayout layoutSms, SwitchCompat switchSms, LinearLayout layoutEmail, SwitchCompat switchEmail, LinearLayout layoutInAppDialog, SwitchCompat switchInAppDialog, LinearLayout layoutSound, SwitchCompat switchSound) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.layoutPush = layoutPush;
        this.switchPush = switchPush;
        this.layoutSms = layoutSms;
        this.switchSms = switchSms;
        this.layoutEmail = layoutEmail;
        this.switchEmail = switchEmail;
        this.layoutInAppDialog = layoutInAppDialog;
        this.switchInAppDialog = switchInAppDialog;
        this.layoutSound = layoutSound;
        this.switchSound = switchSound;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemNotificationSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notification_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNotificationSettingBinding bind(View rootView) {
        // The LinearLayout cast is evaluated first, then the twelve lookups in argument order. For
        // example, a missing switchSms is reported only after title, description, layoutPush,
        // switchPush and layoutSms were all found, and the later views are not checked.
        return new ItemNotificationSettingBinding((LinearLayout) rootView,
                require(rootView, R.id.title),
                require(rootView, R.id.description),
                require(rootView, R.id.layoutPush),
                require(rootView, R.id.switchPush),
                require(rootView, R.id.layoutSms),
                require(rootView, R.id.switchSms),
                require(rootView, R.id.layoutEmail),
                require(rootView, R.id.switchEmail),
                require(rootView, R.id.layoutInAppDialog),
                require(rootView, R.id.switchInAppDialog),
                require(rootView, R.id.layoutSound),
                require(rootView, R.id.switchSound));
    }

    /**
     * T is inferred from the matching constructor parameter: SpTextView, LinearLayout or
     * SwitchCompat. The lookup itself does not check the class, so a view of the wrong type fails
     * with ClassCastException where its result is passed.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        // getResourceName turns the ID into the resource's name, so the message names the view
        // rather than a bare number.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
