/*
 * View-binding holder for a row of an icon and two texts inside a LinearLayout. layoutType is
 * recorded, but the same four views are stored and the same root returned whatever its value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class PairRowHolder implements androidx.viewbinding.ViewBinding {

    // Selects the layout variant; both variants hold the same views.
    public final int layoutType;

    public final LinearLayout container;

    public final ImageView icon;
    public final SpTextView primaryText;
    public final SpTextView secondaryText;

    public PairRowHolder(LinearLayout container, ImageView icon, SpTextView primaryText, SpTextView secondaryText, int layoutType) {
        this.layoutType = layoutType;
        if (layoutType != 1) {
            this.container = container;
            this.icon = icon;
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
            return;
        }
        this.container = container;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Returns container for layout type 0 and for every other value, so callers get the
     * LinearLayout root regardless of variant.
     */
    public LinearLayout getRoot() {
        switch (layoutType) {
            case 0:
                return container;
            default:
                return container;
        }
    }

}
