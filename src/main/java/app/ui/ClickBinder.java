/*
 * Attaches a ReviewPopupClickListener carrying the given action code to a button of an
 * AppReviewDialog.
 */
package app.ui;

import sg.com.brilalor.spservices.widget.SpButton;

public final class ClickBinder {
    public static void bindClick(AppReviewDialog appReviewDialog, int action, SpButton button) {
        button.setOnClickListener(new ReviewPopupClickListener(appReviewDialog, action));
    }
}
