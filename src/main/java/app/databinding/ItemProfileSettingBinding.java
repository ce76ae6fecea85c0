/*
 * Holds the views of one profile settings row. There is no inflate or bind, so the caller finds
 * the views and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/** View binding of item_profile_setting: one row of the profile's settings list. */
public final class ItemProfileSettingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageArrowRight;
    @NonNull
    public final SpTextView textViewLeavesValue;
    @NonNull
    public final SpTextView textViewProfileSetting;
    @NonNull
    public final SpTextView tvMaintenance;

    /**
     * The NonNull annotations state the contract, but nothing here checks it, so a null argument
     * is stored as is in its public field.
     */
    public ItemProfileSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageArrowRight,
            @NonNull SpTextView textViewLeavesValue, @NonNull SpTextView textViewProfileSetting,
            @NonNull SpTextView tvMaintenance) {
        this.rootView = rootView;
        this.imageArrowRight = imageArrowRight;
        this.textViewLeavesValue = textViewLeavesValue;
        this.textViewProfileSetting = textViewProfileSetting;
        this.tvMaintenance = tvMaintenance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
