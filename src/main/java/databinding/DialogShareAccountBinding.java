/*
 * Holds dialog_share_account's ScrollView root, its two buttons, the close and confirm icons, the
 * tick box and the two texts; the public constructor takes views that are already found and stores
 * them without checks.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/dialog_share_account, made by ShareAccountDialog from the views it looks
 * up; secondaryRoot is the full-access tick box.
 */
public final class DialogShareAccountBinding implements ViewBinding {

    private final ScrollView rootView;

    public final SpButton buttonNegative;

    public final SpButton buttonPositive;

    public final CheckBox secondaryRoot;

    public final ImageView imageViewClose;

    public final ImageView imageViewConfirm;

    public final SpTextView subtitle;

    public final SpTextView title;

    public DialogShareAccountBinding(ScrollView rootView, SpButton buttonNegative, SpButton buttonPositive,
        CheckBox checkboxGrant, ImageView imageViewClose, ImageView imageViewConfirm, SpTextView subtitle,
        SpTextView title) {
        this.rootView = rootView;
        this.buttonNegative = buttonNegative;
        this.buttonPositive = buttonPositive;
        // The constructor's checkboxGrant argument is stored under the field name secondaryRoot,
        // so callers reading the tick box must use that name.
        this.secondaryRoot = checkboxGrant;
        this.imageViewClose = imageViewClose;
        this.imageViewConfirm = imageViewConfirm;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Returns the ScrollView itself rather than a plain View.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
