/*
 * Sets an SpTextView's text to a string resource resolved through the AppReviewDialog's context.
 */
package app.ui;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class TextBinder {
    public static void setTextRes(AppReviewDialog appReviewDialog, int resId, SpTextView spTextView) {
        spTextView.setText(appReviewDialog.getContext().getString(resId));
    }
}
