/*
 * Abstract data-binding holder shared by several card layouts that put different view classes
 * behind the same names. Six constructors each fill all seven view fields, but with different
 * types and argument orders, so most fields are typed Object. Callers must know which constructor
 * built an instance before casting: container, for example, may hold an ImageView, CardView,
 * Barrier, Guideline or ViewDataBinding, and a cast to the wrong one throws ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.EvWhitelistedBannerView;

public abstract class CardListBinding extends ViewDataBinding {
    /**
     * No constructor sets it, so it stays null until a caller or subclass assigns it.
     */
    public Object model;

    public final Object badge;

    public final Object bannerView;

    public final Object container;

    public final Object icon;

    public final Object iconLeft;

    /**
     * titleText and subtitleText can be typed SpTextView because every constructor passes a text
     * view for them.
     */
    public final SpTextView subtitleText;

    public final SpTextView titleText;

    /**
     * Variant with an ImageView container, an ImageView iconLeft and text views for icon, badge
     * and bannerView.
     */
    public CardListBinding(Object component, View root, int localFieldCount, ImageView iconLeft,
                              ImageView container, SpTextView titleText, SpTextView subtitleText,
                              SpTextView icon, SpTextView badge, SpTextView bannerView) {
        super(component, root, localFieldCount);
        this.iconLeft = iconLeft;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.badge = badge;
        this.bannerView = bannerView;
    }

    /**
     * Variant whose container is a CardView, with both icons as ImageViews.
     */
    public CardListBinding(Object component, View root, int localFieldCount, CardView container,
                              ImageView iconLeft, ImageView icon, SpTextView titleText,
                              SpTextView subtitleText, SpTextView badge, SpTextView bannerView) {
        super(component, root, localFieldCount);
        this.container = container;
        this.iconLeft = iconLeft;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badge = badge;
        this.bannerView = bannerView;
    }

    /**
     * Variant with a Barrier container and ImageView icons; titleText comes second in the argument
     * list here.
     */
    public CardListBinding(Object component, View root, int localFieldCount, Barrier container,
                              SpTextView titleText, ImageView iconLeft, ImageView icon,
                              SpTextView subtitleText, SpTextView badge, SpTextView bannerView) {
        super(component, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.iconLeft = iconLeft;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.badge = badge;
        this.bannerView = bannerView;
    }

    /**
     * All three of container, icon and iconLeft receive Guideline objects, so none of them is a
     * drawn view.
     */
    public CardListBinding(Object component, View root, int localFieldCount, Guideline container,
                              Guideline icon, Guideline iconLeft, SpTextView titleText,
                              SpTextView subtitleText, SpTextView badge, SpTextView bannerView) {
        super(component, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.iconLeft = iconLeft;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badge = badge;
        this.bannerView = bannerView;
    }

    /**
     * Here container and iconLeft hold binding objects rather than views, badge holds the
     * RecyclerView and icon the ConstraintLayout.
     */
    public CardListBinding(Object component, View root, int localFieldCount,
                              ConstraintLayout icon, ViewDataBinding container, CardHeaderBinding iconLeft,
                              RecyclerView badge, SpTextView titleText, SpTextView subtitleText,
                              SpTextView bannerView) {
        super(component, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.iconLeft = iconLeft;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bannerView = bannerView;
    }

    /**
     * The only constructor whose bannerView is an EvWhitelistedBannerView instead of an
     * SpTextView.
     */
    public CardListBinding(Object component, View root, int localFieldCount, Barrier container,
                              ConstraintLayout icon, ImageView iconLeft, RecyclerView badge,
                              SpTextView titleText, SpTextView subtitleText,
                              EvWhitelistedBannerView bannerView) {
        super(component, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.iconLeft = iconLeft;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bannerView = bannerView;
    }

}
