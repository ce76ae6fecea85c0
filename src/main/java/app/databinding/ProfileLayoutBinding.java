/*
 * Base for the profile header binding. It holds the header's views and two nullable model slots,
 * and leaves setting those models to a subclass through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model2.AvatarUIModel;
import app.model2.UserProfileUIModel;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Views and variables of layout_profile (the profile header): the avatar include, the header's
 * container, its right image and four texts; the user's profile (variable 24) and avatar
 * (variable 2).
 */
public abstract class ProfileLayoutBinding extends ViewDataBinding {

    public final ImagePairBinding headerBinding;
    public final ConstraintLayout containerLayout;
    public final ImageView iconImage;
    public final SpTextView titleText;
    public final SpTextView subtitleText;
    public final SpTextView valueText;
    public final SpTextView unitText;
    /**
     * Holds a UserProfileUIModel, set through setSummaryModel; it starts as null.
     */
    @Nullable
    protected UserProfileUIModel summaryModel;
    /**
     * Holds an AvatarUIModel, set through setDetailModel; it also starts as null.
     */
    @Nullable
    protected AvatarUIModel detailModel;

    protected ProfileLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ImagePairBinding headerBinding, ConstraintLayout containerLayout, ImageView iconImage,
            SpTextView titleText, SpTextView subtitleText, SpTextView valueText, SpTextView unitText) {
        // localFieldCount is passed on unchanged to ViewDataBinding as the number of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * Abstract, so whatever happens when a model is set is decided by the subclass, not here.
     */
    public abstract void setSummaryModel(@Nullable UserProfileUIModel summaryModel);

    public abstract void setDetailModel(@Nullable AvatarUIModel detailModel);
}
