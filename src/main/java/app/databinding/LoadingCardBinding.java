/*
 * Abstract data-binding base that keeps a card, three images, a shimmer container and a text view
 * as final fields. The constructor accepts a divider image but does not store it. The
 * SusNonChartDisplay variable lives in a public field that concrete subclasses fill through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.goals.SusNonChartDisplay;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class LoadingCardBinding extends ViewDataBinding {

    public SusNonChartDisplay viewModel;

    public final CardView cardView;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ShimmerFrameLayout shimmerLayout;

    public final SpTextView textView;

    public LoadingCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView,
            ImageView viewDivider, ImageView imageOne, ImageView imageTwo,
            ImageView imageThree, ShimmerFrameLayout shimmerLayout,
            SpTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.shimmerLayout = shimmerLayout;
        this.textView = textView;
    }

    /**
     * Only declared here; whether setting the model schedules a rebind is up to the concrete
     * subclass.
     */
    public abstract void setViewModel(SusNonChartDisplay viewModel);

}
