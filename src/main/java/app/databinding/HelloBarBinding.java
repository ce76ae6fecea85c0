/*
 * Declares a welcome card's views and its item for data binding. The abstract base stores four
 * views passed to its constructor and hands bindingComponent, root and localFieldCount on to
 * ViewDataBinding. setItem is left for a subclass to implement, and getItem returns the item field
 * as it currently stands.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.model.WelcomeCardModelV2;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.HelloBarAutoSlidingView;

/**
 * Abstract data binding of R.layout.layout_home_welcome_card_v2 (LayoutHomeWelcomeCardV2BindingImpl binds it): the
 * avatar include, the hello bar, the avatar's container and the title; variable 18 is the card.
 */
public abstract class HelloBarBinding extends ViewDataBinding {

    /**
     * Binding of an included layout; its own fields give its views.
     */
    public final ImagePairBinding remove;

    public final HelloBarAutoSlidingView helloBar;

    public final ConstraintLayout remove2;

    public final SpTextView title;

    /**
     * Public field that getItem returns. It stays null until something assigns it.
     */
    public WelcomeCardModelV2 item;

    protected HelloBarBinding(Object bindingComponent, View root, int localFieldCount,
            ImagePairBinding remove, HelloBarAutoSlidingView helloBar, ConstraintLayout remove2,
            SpTextView title) {
        // localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.remove = remove;
        this.helloBar = helloBar;
        this.remove2 = remove2;
        this.title = title;
    }

    public abstract void setItem(WelcomeCardModelV2 item);

    public WelcomeCardModelV2 getItem() {
        return item;
    }
}
