/*
 * Inflates the pager layout and holds typed references to its two buttons, five images and
 * ViewPager. inflate finds each required child by id and fails fast, naming the resource, when one
 * is absent. It then passes the views to the constructor in a fixed order, and getRoot returns the
 * ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

import sg.com.brilalor.spservices.widget.SpButton;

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

    public static PagerLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the caller must add getRoot() to
        // a container itself.
        View root = inflater.inflate(R.layout.pager_layout, null, false);
        // views[i] comes from ids[i], so this order must match the casts below. For example,
        // views[7] is layoutIndicator and is cast to LinearLayout.
        int[] ids = {R.id.buttonPrimary, R.id.buttonSecondary, R.id.imageFirst, R.id.imageSecond, R.id.imageThird,
            R.id.imageFourth, R.id.imageFifth, R.id.layoutIndicator, R.id.pager};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the numeric id into its resource name, so the message
                // identifies which view the layout lacks.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The root is cast to ConstraintLayout, so a layout whose top element is a different type
        // throws ClassCastException here.
        return new PagerLayoutBinding((ConstraintLayout) root, (SpButton) views[0], (SpButton) views[1],
            (ImageView) views[2], (ImageView) views[3], (ImageView) views[4], (ImageView) views[5],
            (ImageView) views[6], (LinearLayout) views[7], (ViewPager) views[8]);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
