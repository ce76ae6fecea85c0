/*
 * Reference holder for a quest detail screen: a custom header widget, an action button, a nested
 * StatusCardBinding for the footer and text views for message, notes, rules, start date, subtitle
 * and terms. The constructor is handed views that were already found and copies them into final
 * fields; it neither inflates nor checks them.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import sg.com.brilalor.spservices.widget.QuestDetailHeader;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Holds the quest detail views; getRoot() returns the constraint root.
 */
public final class QuestDetailBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Separate from headerLayout: this is the QuestDetailHeader widget, while headerLayout is a
     * plain ConstraintLayout.
     */
    public final QuestDetailHeader headerView;

    public final SpButton actionButton;

    public final SpTextView messageText;

    /**
     * Typed as StatusCardBinding rather than a view class, so the footer's views are reached
     * through that object.
     */
    public final StatusCardBinding footerLayout;

    public final ConstraintLayout headerLayout;

    public final SpTextView noteText;

    public final SpTextView rulesText;

    public final SpTextView startDateText;

    public final SpTextView subtitleText;

    public final SpTextView termsText;

    public QuestDetailBinding(ConstraintLayout rootView,
                               QuestDetailHeader headerView,
                               SpButton actionButton, SpTextView messageText,
                               ConstraintLayout mainLayout,
                               StatusCardBinding footerLayout,
                               ConstraintLayout headerLayout,
                               SpTextView noteText, NestedScrollView scrollView,
                               SpTextView titleText, SpTextView textView,
                               SpTextView rulesText, SpTextView startDateText,
                               SpTextView subtitleText, SpTextView endDateText,
                               SpTextView termsText, SpTextView footerText,
                               View view2, View view3, View view4) {
        // Only reference copies, in no required order, since every field is final and set once.
        this.rootView = rootView;
        this.headerView = headerView;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.noteText = noteText;
        this.rulesText = rulesText;
        this.startDateText = startDateText;
        this.subtitleText = subtitleText;
        this.termsText = termsText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
