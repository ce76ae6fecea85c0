/*
 * Holds final references to the eleven labels of a bill details screen and to its scrolling root,
 * all assigned once by the constructor. Callers set text on the labels directly. There is no
 * observer, dirty-flag or rebind logic here, unlike the ViewDataBinding classes in the same
 * package.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Plain holder for the bill details layout. getRoot() returns the ScrollView root.
 */
public final class EvBillDetailsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The fields are declared alphabetically, not in screen order; the constructor assigns them in
     * number order from labelOne to labelEleven.
     */
    public final SpTextView labelEight;
    public final SpTextView labelEleven;
    public final SpTextView labelFive;
    public final SpTextView labelFour;
    public final SpTextView labelNine;
    public final SpTextView labelOne;
    public final SpTextView labelSeven;
    public final SpTextView labelSix;
    public final SpTextView labelTen;
    public final SpTextView labelThree;
    public final SpTextView labelTwo;
    public final ScrollView rootView;

    /**
     * Arguments come in layout order, with the labels mixed among a card, dividers and other text
     * views, so match each label by parameter name rather than by position. For example, labelTwo
     * is the eighth argument and labelSix is the thirteenth.
     */
    public EvBillDetailsBinding(final ScrollView rootView, final CardView cardView, final View view, final View view2, final View view3, final SpTextView labelOne, final SpTextView spTextView, final SpTextView labelTwo, final SpTextView labelThree, final SpTextView labelFour, final SpTextView labelFive, final SpTextView spTextView2, final SpTextView labelSix, final SpTextView spTextView3, final SpTextView labelSeven, final SpTextView spTextView4, final SpTextView spTextView5, final SpTextView spTextView6, final SpTextView labelEight, final SpTextView labelNine, final SpTextView spTextView7, final SpTextView labelTen, final SpTextView spTextView8, final SpTextView spTextView9, final SpTextView labelEleven) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
