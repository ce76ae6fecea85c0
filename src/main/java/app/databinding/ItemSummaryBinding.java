/*
 * Abstract binding shared by several item layouts, each of which passes its views through its own
 * constructor into the same six fields. Only firstText and secondText are typed SpTextView in
 * every case; button, thirdText, fourthText and lastView are declared as Object because, depending
 * on the constructor, they hold a Guideline, View, ImageView, SpButton, CardView, RecyclerView or
 * text view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ItemSummaryBinding extends ViewDataBinding {

    public Object dirtyTag;

    /**
     * Callers must cast these Object fields to the type the constructing layout supplied; for
     * example fourthText is a plain View after the first constructor but an ImageView after the
     * second.
     */
    public final Object fourthText;

    public final Object button;

    public final SpTextView firstText;

    public final SpTextView secondText;

    public final Object thirdText;

    public final Object lastView;

    /**
     * Here button holds a Guideline rather than a button, and thirdText holds a text view.
     */
    public ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, SpTextView statusText, SpTextView titleText, Guideline button, SpTextView footNote, View divider, View dropShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = statusText;
        this.secondText = titleText;
        this.button = button;
        this.thirdText = footNote;
        this.fourthText = divider;
        this.lastView = dropShadow;
    }

    public ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPreview, ImageView ivStatus, SpTextView tvDate, SpTextView tvCaption, SpTextView tvValue3, SpTextView tvValue2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fourthText = ivPreview;
        this.button = ivStatus;
        this.firstText = tvDate;
        this.secondText = tvCaption;
        this.thirdText = tvValue3;
        this.lastView = tvValue2;
    }

    public ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, SpButton btnItem, ImageView ivService, SpTextView tvDate, SpTextView tvCaption, SpTextView tvValue2, SpTextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = btnItem;
        this.fourthText = ivService;
        this.firstText = tvDate;
        this.secondText = tvCaption;
        this.thirdText = tvValue2;
        this.lastView = tvValue;
    }

    // Every layout variant binds the same views.
    public ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, ImageView icon, RecyclerView list, View divider, SpTextView title, SpTextView subtitle, int variant) {
        super(_bindingComponent, _root, _localFieldCount);
        // In this layout a CardView ends up in button and a RecyclerView in thirdText.
        this.button = card;
        this.fourthText = icon;
        this.thirdText = list;
        this.lastView = divider;
        this.firstText = title;
        this.secondText = subtitle;
    }

}
