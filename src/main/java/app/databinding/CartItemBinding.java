/*
 * Wraps one of several item layouts behind a single class, with layoutId recording which
 * constructor built the instance. Each constructor fixes layoutId to a number from 0 to 6 and
 * stores views whose concrete types differ per layout, which is why root and three of the view
 * fields are typed Object. inflate builds only the layoutId 0 form from the item_cart layout,
 * failing with the name of the first required child it cannot find. getRoot switches on layoutId
 * and casts root back to the container type that layout uses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBindings;

public final class CartItemBinding implements ViewBinding {

    // Selects which of the merged layouts this binding holds
    public final int layoutId;

    /**
     * Holds a LinearLayout, a CardView or a ConstraintLayout depending on the constructor; callers
     * must cast it according to layoutId, as getRoot does.
     */
    public final Object root;

    public final SpTextView addressText;

    /**
     * Depending on layoutId this is an SpTextView, an SpEditText or an SpButton; errorText and
     * utilityText vary the same way, so a caller has to cast each one for the layout it holds.
     */
    public final Object amountField;

    public final Object errorText;

    public final Object utilityText;

    /**
     * The constructors differ in argument order as well as in types, so the parameter names, not
     * their positions, decide which field gets which view.
     */
    public CartItemBinding(ConstraintLayout root, SpTextView addressText, SpTextView amountField, SpTextView utilityText, SpTextView errorText) {
        this.layoutId = 1;
        this.root = root;
        this.addressText = addressText;
        this.amountField = amountField;
        this.utilityText = utilityText;
        this.errorText = errorText;
    }

    public CartItemBinding(ConstraintLayout root, ConstraintLayout errorText, SpTextView addressText, SpTextView amountField, SpTextView utilityText) {
        this.layoutId = 6;
        this.root = root;
        this.errorText = errorText;
        this.addressText = addressText;
        this.amountField = amountField;
        this.utilityText = utilityText;
    }

    /**
     * This is the form inflate builds: a LinearLayout root with an editable amount field, tagged
     * layoutId 0.
     */
    public CartItemBinding(LinearLayout root, SpTextView addressText, SpTextView errorText, SpEditText amountField, SpTextView utilityText) {
        this.layoutId = 0;
        this.root = root;
        this.addressText = addressText;
        this.amountField = amountField;
        this.errorText = errorText;
        this.utilityText = utilityText;
    }

    public CartItemBinding(CardView root, ImageView errorText, SpTextView addressText, SpTextView amountField, SpTextView utilityText) {
        this.layoutId = 2;
        this.root = root;
        this.errorText = errorText;
        this.addressText = addressText;
        this.amountField = amountField;
        this.utilityText = utilityText;
    }

    public CartItemBinding(ConstraintLayout root, ImageView utilityText, ImageView errorText, SpTextView addressText, SpTextView amountField) {
        this.layoutId = 3;
        this.root = root;
        this.utilityText = utilityText;
        this.errorText = errorText;
        this.addressText = addressText;
        this.amountField = amountField;
    }

    public CartItemBinding(ConstraintLayout root, SpButton amountField, ConstraintLayout utilityText, SpEditText errorText, SpTextView addressText) {
        this.layoutId = 4;
        this.root = root;
        this.amountField = amountField;
        this.utilityText = utilityText;
        this.errorText = errorText;
        this.addressText = addressText;
    }

    public CartItemBinding(ConstraintLayout root, Barrier errorText, SpTextView addressText, SpTextView amountField, SpTextView utilityText) {
        this.layoutId = 5;
        this.root = root;
        this.errorText = errorText;
        this.addressText = addressText;
        this.amountField = amountField;
        this.utilityText = utilityText;
    }

    /**
     * When attachToParent is true, parent must be non-null because the view is added to it
     * directly.
     */
    public static CartItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView lets the layout take its
        // params from parent while the attach step stays under this method's control.
        View view = inflater.inflate(R.layout.item_cart, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // id always names the lookup in progress, so on failure it names the first missing child.
        // For example, if textViewAddress is found but textViewError is not, id is textViewError
        // when the exception is built.
        int id = R.id.textViewAddress;
        SpTextView addressView = (SpTextView) ViewBindings.findChildViewById(view, R.id.textViewAddress);
        if (addressView != null) {
            id = R.id.textViewError;
            SpTextView errorView = (SpTextView) ViewBindings.findChildViewById(view, R.id.textViewError);
            if (errorView != null) {
                id = R.id.textViewPayingAmount;
                SpEditText amountView = (SpEditText) ViewBindings.findChildViewById(view, R.id.textViewPayingAmount);
                if (amountView != null) {
                    id = R.id.textViewUtility;
                    SpTextView utilityView = (SpTextView) ViewBindings.findChildViewById(view, R.id.textViewUtility);
                    if (utilityView != null) {
                        return new CartItemBinding((LinearLayout) view, addressView, errorView, amountView, utilityView);
                    }
                }
            }
        }

        // Reached only when one of the four lookups returns null; the resource name of id goes
        // into the NullPointerException message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every branch, including default, casts root to ConstraintLayout. It is meant for the
     * layoutIds whose constructors take a ConstraintLayout root.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (layoutId) {
            case 1:
                return (ConstraintLayout) root;
            case 3:
                return (ConstraintLayout) root;
            case 4:
                return (ConstraintLayout) root;
            case 5:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    @Override
    public View getRoot() {
        // layoutIds 0 and 2 cast root to their own container types, LinearLayout and CardView.
        // Every other value, including the default, goes through getConstraintRoot.
        switch (layoutId) {
            case 0:
                return (LinearLayout) root;
            case 1:
                return getConstraintRoot();
            case 2:
                return (CardView) root;
            case 3:
                return getConstraintRoot();
            case 4:
                return getConstraintRoot();
            case 5:
                return getConstraintRoot();
            default:
                return getConstraintRoot();
        }
    }
}
