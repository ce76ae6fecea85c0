/*
 * Serves as a shared base for several layouts that each show a title plus three other views of
 * differing types. Each constructor hands the binding setup to ViewDataBinding and then assigns
 * its views to the same four fields. The fields are typed Object wherever constructors disagree,
 * so callers cast primaryView, secondaryView and subtitleView back to the type their layout's
 * constructor used.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.CircularView;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class InfoBinding extends ViewDataBinding {

    /**
     * The icon goes to primaryView and the second image to secondaryView.
     */
    public InfoBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView,
                       ImageView secondaryImage, SpTextView titleText, SpTextView subtitleText, int summaryDetail) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = iconView;
        this.secondaryView = secondaryImage;
        this.titleText = titleText;
        this.subtitleView = subtitleText;
    }

    /**
     * Same shape as the first constructor, but secondaryView holds the detail text rather than an
     * image.
     */
    public InfoBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView,
                       SpTextView titleText, SpTextView subtitleText, SpTextView detailText, int summaryDetail) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = iconView;
        this.titleText = titleText;
        this.subtitleView = subtitleText;
        this.secondaryView = detailText;
    }

    public InfoBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout detailColumns,
                       ImageView iconView, SpTextView titleText, SpTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.secondaryView = detailColumns;
        this.primaryView = iconView;
        this.titleText = titleText;
        this.subtitleView = subtitleText;
    }

    /**
     * Here primaryView and subtitleView hold buttons, which is why subtitleView cannot be typed as
     * a text view.
     */
    public InfoBinding(Object bindingComponent, View root, int localFieldCount, SpButton contentLayout,
                       SpButton primaryButton, SpButton subtitleButton, SpTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.secondaryView = contentLayout;
        this.primaryView = primaryButton;
        this.subtitleView = subtitleButton;
        this.titleText = titleText;
    }

    /**
     * primaryView is a text view in this layout and secondaryView a LinearLayout of detail
     * columns.
     */
    public InfoBinding(Object bindingComponent, View root, int localFieldCount, SpTextView titleText,
                       SpTextView subtitleText, LinearLayout detailColumns, SpTextView primaryDetail) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleView = subtitleText;
        this.secondaryView = detailColumns;
        this.primaryView = primaryDetail;
    }

    public InfoBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout,
                       ImageView iconView, SpTextView titleText, SpTextView subtitleText, int summaryDetail) {
        super(bindingComponent, root, localFieldCount);
        this.secondaryView = contentLayout;
        this.primaryView = iconView;
        this.titleText = titleText;
        this.subtitleView = subtitleText;
    }

    public InfoBinding(Object bindingComponent, View root, int localFieldCount, SpButton contentLayout,
                       SpTextView titleText, SpTextView subtitleText, CircularView circularView) {
        super(bindingComponent, root, localFieldCount);
        this.secondaryView = contentLayout;
        this.titleText = titleText;
        this.subtitleView = subtitleText;
        this.primaryView = circularView;
    }

    /**
     * Its runtime type depends on which constructor built the binding: ImageView, SpButton,
     * SpTextView or CircularView.
     */
    public final Object primaryView;
    /**
     * Depending on the constructor this is an ImageView, SpTextView, LinearLayout,
     * ConstraintLayout or SpButton.
     */
    public final Object secondaryView;
    public final SpTextView titleText;
    /**
     * An SpTextView for every constructor except the one taking three buttons, which stores an
     * SpButton.
     */
    public final Object subtitleView;

    /**
     * Untyped and not final; nothing in this class assigns it, so it stays null until set from
     * outside.
     */
    public Object state;
}
