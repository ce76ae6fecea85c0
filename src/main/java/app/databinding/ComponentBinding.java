/*
 * Gives many small layouts one shared shape: three view slots, description, button and iconView,
 * plus an optional backupView. Each constructor takes a different mix of view types and places
 * them in these Object-typed fields in its own order. What a slot holds therefore depends on which
 * constructor the subclass calls, and readers must cast to the type that constructor used. Only
 * the constructor with an image view and three text views sets backupView; with every other
 * constructor it stays null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ComponentBinding extends ViewDataBinding {
    /**
     * Not final, so it can also be assigned after construction.
     */
    public Object backupView;
    /**
     * Holds a text view, an image view or a ConstraintLayout, depending on the constructor.
     */
    public final Object button;
    public final SpTextView description;
    /**
     * Holds an image view, CardView, ScrollView, Guideline or text view, depending on the
     * constructor.
     */
    public final Object iconView;

    /**
     * The image view goes to iconView, the first text view to description and the second to
     * button.
     */
    public ComponentBinding(Object obj, View view, int i, ImageView imageView, SpTextView spTextView, SpTextView spTextView2, int i2) {
        super(obj, view, i);
        this.iconView = imageView;
        this.description = spTextView;
        this.button = spTextView2;
    }

    /**
     * Here the CardView becomes iconView and the image view becomes button, so button is not a
     * text view in this layout.
     */
    public ComponentBinding(Object obj, View view, int i, CardView cardView, ImageView imageView, SpTextView spTextView) {
        super(obj, view, i);
        this.iconView = cardView;
        this.button = imageView;
        this.description = spTextView;
    }

    public ComponentBinding(Object obj, View view, int i, ScrollView scrollView, SpTextView spTextView, SpTextView spTextView2) {
        super(obj, view, i);
        this.iconView = scrollView;
        this.description = spTextView;
        this.button = spTextView2;
    }

    public ComponentBinding(Object obj, View view, int i, ImageView imageView, SpTextView spTextView, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.iconView = imageView;
        this.description = spTextView;
        this.button = constraintLayout;
    }

    /**
     * The Guideline lands in iconView, between two text views.
     */
    public ComponentBinding(Object obj, View view, int i, SpTextView spTextView, Guideline guideline, SpTextView spTextView2) {
        super(obj, view, i);
        this.description = spTextView;
        this.iconView = guideline;
        this.button = spTextView2;
    }

    /**
     * The only constructor that fills backupView, using the third text view.
     */
    public ComponentBinding(Object obj, View view, int i, ImageView imageView, SpTextView spTextView, SpTextView spTextView2, SpTextView spTextView3) {
        super(obj, view, i);
        this.iconView = imageView;
        this.description = spTextView;
        this.button = spTextView2;
        this.backupView = spTextView3;
    }

    /**
     * All three slots hold text views; the third text view becomes iconView.
     */
    public ComponentBinding(Object obj, View view, int i, SpTextView spTextView, SpTextView spTextView2, SpTextView spTextView3) {
        super(obj, view, i);
        this.description = spTextView;
        this.button = spTextView2;
        this.iconView = spTextView3;
    }

    public ComponentBinding(Object obj, View view, int i, SpTextView spTextView, SpTextView spTextView2, ImageView imageView) {
        super(obj, view, i);
        this.description = spTextView;
        this.button = spTextView2;
        this.iconView = imageView;
    }

    public ComponentBinding(Object obj, View view, int i, ImageView imageView, ConstraintLayout constraintLayout, SpTextView spTextView) {
        super(obj, view, i);
        this.iconView = imageView;
        this.button = constraintLayout;
        this.description = spTextView;
    }

    public ComponentBinding(Object obj, View view, int i, SpTextView spTextView, ImageView imageView, SpTextView spTextView2) {
        super(obj, view, i);
        this.description = spTextView;
        this.iconView = imageView;
        this.button = spTextView2;
    }

    /**
     * Same slot order as the CardView and ImageView constructor, but button is typed as
     * AppCompatImageView.
     */
    public ComponentBinding(Object obj, View view, int i, CardView cardView, AppCompatImageView appCompatImageView, SpTextView spTextView) {
        super(obj, view, i);
        this.iconView = cardView;
        this.button = appCompatImageView;
        this.description = spTextView;
    }
}
