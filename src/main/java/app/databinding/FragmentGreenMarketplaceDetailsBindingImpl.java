/*
 * Locates the views of the Green Marketplace details page once, when the binding is built. A
 * static table maps each view id to an array slot; mapBindings walks the root's tree and fills a
 * ten-slot array by that table, and the private constructor casts slots 1 to 9 into the public
 * fields. Nothing is looked up again afterwards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of fragment_green_marketplace_details, a Green Marketplace product's page: its views are
 * located once and SolsaVexDetailFragment fills them; it binds no variables.
 */
public class FragmentGreenMarketplaceDetailsBindingImpl extends RootOnlyBinding {

    /**
     * Key is the view id, value the slot in the bindings array; slot 0 is not in the table and the
     * constructor does not read it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageViewProduct, 1);
        sViewsWithIds.put(R.id.textViewTitle, 2);
        sViewsWithIds.put(R.id.textViewDescription, 3);
        sViewsWithIds.put(R.id.textViewBenefitTitle, 4);
        sViewsWithIds.put(R.id.textViewBenefitDescription, 5);
        sViewsWithIds.put(R.id.textViewStepsTitle, 6);
        sViewsWithIds.put(R.id.recyclerViewSteps, 7);
        sViewsWithIds.put(R.id.textViewTnc, 8);
        sViewsWithIds.put(R.id.buttonCTA, 9);
    }

    public final ImageView imageViewProduct;
    public final SpTextView textViewTitle;
    public final SpTextView textViewDescription;
    public final SpTextView textViewBenefitTitle;
    public final SpTextView textViewBenefitDescription;
    public final SpTextView textViewStepsTitle;
    public final RecyclerView recyclerViewSteps;
    public final SpTextView textViewTnc;
    public final SpButton buttonCTA;

    public FragmentGreenMarketplaceDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is one more than the highest slot, 9, so every table entry fits in the
        // array; null means the layout has no included layouts to map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentGreenMarketplaceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each cast must match the view's class in the layout; a different widget under one of
        // these ids fails here with a ClassCastException.
        imageViewProduct = (ImageView) bindings[1];
        textViewTitle = (SpTextView) bindings[2];
        textViewDescription = (SpTextView) bindings[3];
        textViewBenefitTitle = (SpTextView) bindings[4];
        textViewBenefitDescription = (SpTextView) bindings[5];
        textViewStepsTitle = (SpTextView) bindings[6];
        recyclerViewSteps = (RecyclerView) bindings[7];
        textViewTnc = (SpTextView) bindings[8];
        buttonCTA = (SpButton) bindings[9];
    }
}
