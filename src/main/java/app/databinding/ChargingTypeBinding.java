package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of the EV subscription banner (layout_ev_subscription_banner_v2): the banner image,
 * the plan's title, its quota, its reset note and its status chip.
 */
public final class ChargingTypeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView image;

    public final SpTextView description;

    public final SpTextView quotaValue;

    public final SpTextView title;

    public final SpTextView status;

    public ChargingTypeBinding(ConstraintLayout rootView, ImageView image, SpTextView description,
            SpTextView quotaValue, SpTextView title, SpTextView status, int variant) {
        this.rootView = rootView;
        this.image = image;
        this.description = description;
        this.quotaValue = quotaValue;
        this.title = title;
        this.status = status;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
