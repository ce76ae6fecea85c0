/*
 * Declares the abstract binding for a chart header layout. A subclass constructor hands in the
 * next and previous icons, a loading shimmer and two text views once, and they are kept as final
 * fields. The current display data is a mutable nullable field that subclasses fill through
 * setData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.billing.model.NonChartDisplay;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class BaseChartBinding extends ViewDataBinding {

    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final ImageView previousIcon;
    @NonNull
    public final ShimmerFrameLayout loadingShimmer;
    @NonNull
    public final SpTextView primaryText;
    @NonNull
    public final SpTextView secondaryText;
    @Nullable
    public NonChartDisplay data;

    public BaseChartBinding(Object component, View root, int localFieldCount,
                     @NonNull ImageView nextIcon, @NonNull ImageView previousIcon,
                     @NonNull ShimmerFrameLayout loadingShimmer, @NonNull SpTextView primaryText,
                     @NonNull SpTextView secondaryText) {
        super(component, root, localFieldCount);
        this.nextIcon = nextIcon;
        this.previousIcon = previousIcon;
        this.loadingShimmer = loadingShimmer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * The concrete binding implements this, and the contract accepts null, so implementations must
     * handle a missing display.
     */
    public abstract void setData(@Nullable NonChartDisplay data);
}
