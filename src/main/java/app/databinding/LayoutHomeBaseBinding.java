/*
 * Holds the views of a home card layout: a nested ImagePairBinding, a container, an icon and four
 * text views, plus two model fields of types AvatarUIModel and UserProfileUIModel. The constructor
 * hands the binding component, root and local field count to ViewDataBinding and stores each view.
 * How the two models reach the views is left to a subclass through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model2.AvatarUIModel;
import app.model2.UserProfileUIModel;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class LayoutHomeBaseBinding extends ViewDataBinding{

    public final ImagePairBinding headerBinding;

    public final ConstraintLayout containerLayout;
    public final ImageView iconImage;

    public final SpTextView titleText;

    public final SpTextView subtitleText;

    public final SpTextView valueText;

    public final SpTextView unitText;

    public AvatarUIModel mDetailModel;
    public UserProfileUIModel mSummaryModel;

    public LayoutHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
       , ImagePairBinding headerBinding, ConstraintLayout containerLayout
       , ImageView iconImage, SpTextView titleText
       , SpTextView subtitleText, SpTextView valueText
       , SpTextView unitText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * A subclass decides what storing this model does; nothing here writes mDetailModel.
     */
    public abstract void setDetailModel(AvatarUIModel detailModel);

    /**
     * A subclass decides what storing this model does; nothing here writes mSummaryModel.
     */
    public abstract void setSummaryModel(UserProfileUIModel summaryModel);
}
