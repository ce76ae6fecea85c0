/*
 * Abstract data-binding base holding final references to the views of a list screen: a header
 * image, a RecyclerView and eight SpTextViews for address, error, amount, utility, status, label,
 * value and footer text. Subclasses pass in the views they found, and the first three arguments go
 * straight to the ViewDataBinding constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ListBindingBase extends ViewDataBinding {

    public final ImageView imageHeader;

    public final RecyclerView listView;

    public final SpTextView addressText;

    public final SpTextView errorText;

    public final SpTextView amountText;

    public final SpTextView utilityText;

    public final SpTextView statusText;

    public final SpTextView labelText;

    public final SpTextView valueText;

    public final SpTextView footerText;

    /**
     * intParam2 is handed to ViewDataBinding as its third constructor argument, the count of
     * observed local fields a subclass may register.
     */
    public ListBindingBase(Object data, View view, int intParam2, ImageView imageHeader, RecyclerView listView, SpTextView addressText, SpTextView errorText, SpTextView amountText, SpTextView utilityText, SpTextView statusText, SpTextView labelText, SpTextView valueText, SpTextView footerText) {
        super(data, view, intParam2);
        this.imageHeader = imageHeader;
        this.listView = listView;
        this.addressText = addressText;
        this.errorText = errorText;
        this.amountText = amountText;
        this.utilityText = utilityText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
    }
}
