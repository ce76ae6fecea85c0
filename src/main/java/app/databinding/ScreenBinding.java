/*
 * Abstract base for a screen's data binding that declares typed fields for its buttons, labels,
 * images, two RecyclerViews, a scroll container and two ConstraintLayout groups. A Group lets one
 * visibility change apply to all of its referenced views, which is how the header and footer
 * sections can be shown or hidden together. The constructor passes the binding component, root and
 * local field count to ViewDataBinding and assigns the views a subclass found to the final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ScreenBinding extends ViewDataBinding {

    @NonNull
    public final Group headerGroup;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SpTextView primaryLabel;

    @NonNull
    public final Group footerGroup;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final RecyclerView secondaryListView;

    @NonNull
    public final SpTextView secondaryLabel;

    @NonNull
    public final SpButton saveButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SpTextView quinaryLabel;

    @NonNull
    public final SpTextView quaternaryLabel;

    @NonNull
    public final SpTextView tertiaryLabel;

    @NonNull
    public final SpTextView titleView;

    /**
     * A constant of 0, set in the static block below and readable before any instance exists.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public ScreenBinding(@NonNull Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull SpButton saveButton, @NonNull SpTextView titleView,
            @NonNull View dividerLine, @NonNull Group headerGroup, @NonNull ImageView imageView,
            @NonNull ImageView iconView, @NonNull RecyclerView listView,
            @NonNull RecyclerView secondaryListView, @NonNull ScrollView scrollContainer,
            @NonNull SpTextView captionLabel,
            @NonNull SpTextView primaryLabel, @NonNull SpTextView secondaryLabel,
            @NonNull SpTextView tertiaryLabel, @NonNull SpTextView quaternaryLabel,
            @NonNull SpTextView quinaryLabel, @NonNull View sectionOneSeparator,
            @NonNull View sectionThreeSeparator, @NonNull View sectionTwoSeparator,
            @NonNull Group footerGroup) {
        // The superclass must be initialised first; it records the root view and the number of
        // observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.titleView = titleView;
        this.headerGroup = headerGroup;
        this.imageView = imageView;
        this.iconView = iconView;
        this.listView = listView;
        this.secondaryListView = secondaryListView;
        this.scrollContainer = scrollContainer;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.quaternaryLabel = quaternaryLabel;
        this.quinaryLabel = quinaryLabel;
        this.footerGroup = footerGroup;
    }

}
