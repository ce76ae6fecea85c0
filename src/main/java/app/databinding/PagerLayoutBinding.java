package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import sg.com.brilalor.spservices.widget.SpButton;

/**
 * Holds direct references to the pager screen's views. No binding logic runs here.
 */
public final class PagerLayoutBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;
    public final SpButton buttonPrimary;
    public final SpButton buttonSecondary;
    public final ImageView imageFifth;
    public final ImageView imageFirst;
    public final ImageView imageFourth;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ViewPager pager;

    public PagerLayoutBinding(
            ConstraintLayout rootView,
            SpButton buttonPrimary,
            SpButton buttonSecondary,
            ImageView imageFirst,
            ImageView imageSecond,
            ImageView imageThird,
            ImageView imageFourth,
            ImageView imageFifth,
            LinearLayout layoutIndicator,
            ViewPager pager) {
        // Fields are filled by parameter name, not position, so callers must pass the images in
        // parameter order, first to fifth.
        this.rootView = rootView;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.imageFifth = imageFifth;
        this.imageFirst = imageFirst;
        this.imageFourth = imageFourth;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.pager = pager;
    }

    /**
     * Returns the root passed to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
