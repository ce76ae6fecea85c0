/*
 * Gives typed access to an expandable section's views, so calling code reaches them without id
 * lookups. Views are passed in positionally and stored once. Nothing is looked up or changed
 * afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Holds the section's root, header and content views. getRoot() returns the root.
 */
public final class SectionBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout rootView;
    public final LinearLayout layoutContent;
    public final RelativeLayout layoutHeader;
    public final SpTextView labelHeader;

    /**
     * Two SpTextView parameters come before labelHeader, so it must be the last argument. Putting
     * one of the others there compiles but keeps the wrong label as labelHeader.
     */
    public SectionBinding(
            RelativeLayout rootView,
            LinearLayout layoutContent,
            ImageView imageExpandableIcon,
            RelativeLayout layoutHeader,
            SpTextView labelAmount,
            SpTextView labelDate,
            SpTextView labelHeader) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.labelHeader = labelHeader;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
