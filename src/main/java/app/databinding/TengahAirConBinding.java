/*
 * Abstract data-binding base for an air-conditioner control card. It forwards the binding
 * component, root and observed-field count to ViewDataBinding and stores a details list, a button,
 * the card, the title and status text views and a shimmer loading layout. The public viewModel
 * field holds a TengahHomeAirConControlViewModel for binding code to read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import sg.com.brilalor.spservices.viewmodel.tengah.TengahHomeAirConControlViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class TengahAirConBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final SpButton button;
    public final CardView card;
    public final SpTextView titleText;
    public final SpTextView statusText;
    public final ShimmerFrameLayout shimmer;

    public TengahHomeAirConControlViewModel viewModel;

    public TengahAirConBinding(Object p0, View root, int localFieldCount, RecyclerView details, SpButton buttonWrapper, ImageView imgDeviceStatusArrow, CardView container, SpTextView title, SpTextView status, ShimmerFrameLayout loaderTemper) {
        super(p0, root, localFieldCount);
        // Field names differ from their arguments: for example, button comes from buttonWrapper
        // and shimmer from loaderTemper.
        this.list = details;
        this.button = buttonWrapper;
        this.card = container;
        this.titleText = title;
        this.statusText = status;
        this.shimmer = loaderTemper;
    }

}
