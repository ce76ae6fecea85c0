/*
 * Keeps the inflated root constraint layout together with a nested MaintenanceBannerBinding.
 * Callers reach the banner's own views through content and attach the screen through getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class ContentBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaintenanceBannerBinding content;

    public ContentBinding2(@NonNull ConstraintLayout rootView,
            @NonNull MaintenanceBannerBinding content, @NonNull SpTextView textGreeting) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
