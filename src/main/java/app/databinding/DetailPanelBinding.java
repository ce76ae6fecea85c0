/*
 * Abstract data-binding holder for a receipt payment panel with header, action and footer layouts,
 * several text views and a ReceiptPaymentInfo model slot. Most views are exposed under two field
 * names that refer to the same object, so code written against either naming acts on one view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ev.model.ReceiptPaymentInfo;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class DetailPanelBinding extends ViewDataBinding {
    /**
     * Stays null until set; setModel is left to subclasses.
     */
    public ReceiptPaymentInfo model;

    /**
     * Each field ending in 1 is the same object as its unsuffixed twin, e.g. actionLayout1 ==
     * actionLayout and titleText1 == titleText, so a change through one shows through the other.
     */
    public final ConstraintLayout actionLayout1;

    public final SpTextView actionText;

    public final SpTextView badgeText1;

    public final ConstraintLayout footerLayout1;

    public final SpTextView noteText;

    public final SpTextView subtitleText;

    public final SpTextView textView;

    public final ConstraintLayout headerLayout1;

    public final SpTextView titleText1;

    public final ConstraintLayout actionLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout headerLayout;

    public final SpTextView titleText;

    /** The names TransactionRowBinding binds: the payment message, the subtotal and the GST note. */
    public final SpTextView valueText;

    /**
     * statusText is the badge text, the same object as badgeText1, and unitText is the action
     * text, the same object as actionText.
     */
    public final SpTextView statusText;

    public final SpTextView unitText;

    public DetailPanelBinding(Object component, View root, int localFieldCount,
                                 SpTextView amountText, ConstraintLayout actionLayout,
                                 SpTextView actionText, ShapeLayoutBinding badgeLayout,
                                 SpTextView badgeText, ConstraintLayout footerLayout,
                                 SpTextView imageText, SpTextView noteText, SpTextView subtitleText,
                                 SpTextView textView, ConstraintLayout headerLayout,
                                 SpTextView titleText) {
        super(component, root, localFieldCount);
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.valueText = textView;
        this.statusText = badgeText;
        this.unitText = actionText;
        this.actionLayout1 = actionLayout;
        this.actionText = actionText;
        this.badgeText1 = badgeText;
        this.footerLayout1 = footerLayout;
        this.noteText = noteText;
        this.subtitleText = subtitleText;
        this.textView = textView;
        this.headerLayout1 = headerLayout;
        this.titleText1 = titleText;
    }

    public abstract void setModel(ReceiptPaymentInfo model);

}
