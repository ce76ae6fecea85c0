/*
 * A view binding for the claimable header item that holds the root constraint layout and its title
 * and subtitle text views. inflate creates the views and optionally attaches them to the parent.
 * It then looks up both text views by id and either returns a binding with variant 0 or throws,
 * naming the first id it could not find. getRoot delegates to getRootLayout, and every variant
 * value reaches the same rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ClaimableHeaderBinding implements ViewBinding {

    /**
     * Selector read by getRootLayout and getRoot. inflate always passes 0, and the constructor
     * accepts any value.
     */
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SpTextView subTitleView;

    @NonNull
    public final SpTextView titleView;

    public ClaimableHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull SpTextView subTitleView, @NonNull SpTextView titleView, int variant) {
        this.variant = variant;
        // Every variant shares the same views.
        if (variant != 1) {
            if (variant != 2) {
                if (variant != 3) {
                    if (variant != 4) {
                        this.rootView = rootView;
                        this.subTitleView = subTitleView;
                        this.titleView = titleView;
                        return;
                    }
                    this.rootView = rootView;
                    this.subTitleView = subTitleView;
                    this.titleView = titleView;
                    return;
                }
                this.rootView = rootView;
                this.subTitleView = subTitleView;
                this.titleView = titleView;
                return;
            }
            this.rootView = rootView;
            this.subTitleView = subTitleView;
            this.titleView = titleView;
            return;
        }
        this.rootView = rootView;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
    }

    @NonNull
    public static ClaimableHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets the parent supply layout params; the
        // addView below attaches the view only when asked.
        View root1 = inflater.inflate(R.layout.item_claimable_header, root, false);
        if (attachToRoot) {
            root.addView(root1);
        }
        // Holds the id currently being searched, so that after a break out of the labelled block
        // the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.subTitle;
            SpTextView subTitleView = (SpTextView) ViewBindings.findChildViewById(root1, id);
            if (subTitleView == null) {
                break missingId;
            }
            id = R.id.title;
            SpTextView titleView = (SpTextView) ViewBindings.findChildViewById(root1, id);
            if (titleView == null) {
                break missingId;
            }
            // Reached only when both lookups succeeded. The cast assumes the layout's top view is
            // a ConstraintLayout.
            return new ClaimableHeaderBinding((ConstraintLayout) root1, subTitleView, titleView, 0);
        }
        // Example: if the subtitle is found but the title is not, id still holds R.id.title. The
        // message then ends with its full resource name in the package:type/entry form that
        // getResourceName returns.
        String missingId1 = root1.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Every case, including default, returns the same field, so an unknown variant is still
        // served.
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            case 2:
                return rootView;
            case 3:
                return rootView;
            default:
                return rootView;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }
}
