/*
 * Abstract base binding that holds ten views under generic slot names, to be filled by
 * layout-specific subclasses. Two constructors exist. One takes a layout with two ConstraintLayout
 * sections; the other takes a layout built around an SpButton. Both pass the root and local field
 * count through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ContentBinding3 extends ViewDataBinding {

    /**
     * Typed as Object because, depending on the constructor, it holds a ConstraintLayout or an
     * SpButton; callers must cast it to what their layout supplied.
     */
    public final Object contentLayout;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final Object footerLayout;

    public final SpTextView titleView;

    public final SpTextView subtitleView;

    public final SpTextView descriptionView;

    public final SpTextView valueView;

    public final SpTextView actionView;

    public final View dividerView;

    public Object viewModel;

    public ContentBinding3(Object bindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout, ConstraintLayout footerLayout, ImageView iconOne, ImageView iconTwo, SpTextView titleView, SpTextView subtitleView, SpTextView descriptionView, SpTextView valueView, SpTextView actionView, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.valueView = valueView;
        this.actionView = actionView;
        this.dividerView = dividerView;
    }

    /**
     * Fills the slots by position, not by name. The button goes to contentLayout, actionLayout to
     * dividerView, the subtitleView parameter to titleView and the title parameter to
     * subtitleView, so readers must pick slots by this mapping.
     */
    public ContentBinding3(Object bindingComponent, View root, int localFieldCount, SpButton actionView, ImageView actionIcon, ImageView actionIconBackground, View actionLayout, View buttonsLayout, SpTextView subtitleView, SpTextView title, SpTextView description, SpTextView topContent, SpTextView bottomContent) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = actionView;
        this.iconOne = actionIcon;
        this.iconTwo = actionIconBackground;
        this.dividerView = actionLayout;
        this.footerLayout = buttonsLayout;
        this.titleView = subtitleView;
        this.subtitleView = title;
        this.descriptionView = description;
        this.valueView = topContent;
        this.actionView = bottomContent;
    }
}
