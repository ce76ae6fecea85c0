/*
 * Abstract base for several summary-style layout bindings that share two icons, two cards and four
 * text-like slots. Four constructors accept different view types and parameter orders and store
 * them in the same fields, most of them typed as Object, so one base can serve layouts built from
 * different widgets.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.CircularView;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class BaseSummaryBinding extends ViewDataBinding {
    /**
     * Public and not final; it is not assigned in this class, so it stays null until code
     * elsewhere sets it.
     */
    public Object model;
    /**
     * Typed as Object because the constructors put different widget types here (ImageView in most,
     * Guideline in one), so readers must cast to the type the concrete layout supplied.
     */
    public final Object iconFirst;
    public final Object iconSecond;
    public final Object cardFirst;
    public final Object cardSecond;
    /**
     * The only slot with a fixed widget type; every constructor passes an SpTextView.
     */
    public final SpTextView titleView;
    public final Object valueView;
    public final Object captionView;
    public final Object footerView;

    /**
     * Positional order is icons before cards; the next constructor takes cards first, so a
     * subclass must call the overload whose order matches its arguments.
     */
    public BaseSummaryBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconFirst, ImageView iconSecond, View cardFirst, View cardSecond, SpTextView titleView, SpTextView valueView, SpTextView captionView, SpTextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.titleView = titleView;
        this.valueView = valueView;
        this.captionView = captionView;
        this.footerView = footerView;
    }

    public BaseSummaryBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout cardFirst, ConstraintLayout cardSecond, ImageView iconFirst, ImageView iconSecond, SpTextView titleView, SpTextView valueView, SpTextView captionView, SpTextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.titleView = titleView;
        this.valueView = valueView;
        this.captionView = captionView;
        this.footerView = footerView;
    }

    /**
     * In this overload the footer slot receives an ImageView instead of a text view.
     */
    public BaseSummaryBinding(Object bindingComponent, View root, int localFieldCount, CardView cardFirst, LinearLayout cardSecond, ImageView iconFirst, ImageView iconSecond, ImageView footerView, SpTextView titleView, SpTextView valueView, SpTextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.footerView = footerView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.captionView = captionView;
    }

    /**
     * Here the cards and first icon are Guidelines and the second icon, value and caption slots
     * are radio buttons, with a CircularView as footer.
     */
    public BaseSummaryBinding(Object bindingComponent, View root, int localFieldCount, Guideline cardFirst, Guideline cardSecond, Guideline iconFirst, AppCompatRadioButton iconSecond, AppCompatRadioButton valueView, AppCompatRadioButton captionView, SpTextView titleView, CircularView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.valueView = valueView;
        this.captionView = captionView;
        this.titleView = titleView;
        this.footerView = footerView;
    }
}
