package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/layout_home_banner: the home tab's banner (HomePlacementBannerView), an
 * image with a title, a subtitle and a close button. HomePlacementBannerView builds it by hand.
 */
public final class HomePlacementBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView bannerImage;

    public final SpTextView bannerSubtitle;

    public final SpTextView bannerTitle;

    public final ImageView buttonClose;

    public final ConstraintLayout containerBanner;

    public HomePlacementBinding(ConstraintLayout rootView, ImageView bannerImage, SpTextView bannerSubtitle,
            SpTextView bannerTitle, ImageView buttonClose, ConstraintLayout containerBanner) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.bannerSubtitle = bannerSubtitle;
        this.bannerTitle = bannerTitle;
        this.buttonClose = buttonClose;
        this.containerBanner = containerBanner;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
