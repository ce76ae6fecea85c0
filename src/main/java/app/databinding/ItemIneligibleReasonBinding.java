/*
 * Holds the two text views of an ineligible-reason item and reports the first one as the root
 * view. The variant number is stored, but every branch of the constructor and the getters stores
 * or returns the same views, so it does not change what is bound.
 */
package app.databinding;

import android.view.View;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class ItemIneligibleReasonBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;

    public final SpTextView textFirst;
    public final SpTextView textSecond;

    public ItemIneligibleReasonBinding(SpTextView textFirst, SpTextView textSecond, int variant) {

        this.variant = variant;

        switch (variant) {

            case 1:
                this.textFirst = textFirst;
                this.textSecond = textSecond;
                break;

            default:
                this.textFirst = textFirst;
                this.textSecond = textSecond;
                break;
        }

    }


    /**
     * Both branches return textFirst, whatever the variant.
     */
    public SpTextView getFirstText() {
        switch (this.variant) {

            case 0:
                return textFirst;

            default:
                return textFirst;
        }
    }

    @Override
    public View getRoot() {
        switch (this.variant) {

            case 0:
                return getFirstText();

            default:
                return getFirstText();

        }
    }

}
