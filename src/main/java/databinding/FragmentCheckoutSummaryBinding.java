/*
 * Inflates or wraps the checkout summary layout and exposes twelve child views: a status icon,
 * titles and subtitles, a leaves line, two buttons, points texts, a claim-rewards text and a
 * banner carousel. inflate creates the layout unattached, attaches it if asked, then calls bind.
 * bind looks up each id in a fixed order and throws through missing at the first absent one, so
 * the private constructor only receives non-null views. Two pairs of fields hold title and
 * subtitle texts under different ids: textViewTitle with textViewSubtitle, and titleText with
 * subtitleText.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

/**
 * View binding of layout/fragment_checkout_summary: the payment result's status icon, title,
 * subtitle, leaves note and its two buttons (PaymentSummaryFragment).
 */
public final class FragmentCheckoutSummaryBinding implements ViewBinding {

    /**
     * The layout root returned by getRoot; bind casts it, so the layout's root must be a
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView imageViewStatus;

    public final TextView textViewTitle;

    public final TextView textViewSubtitle;

    public final TextView textViewLeaves;

    public final Button okButton;

    public final Button cancelButton;

    /** The GreenUP challenge this payment completed, and the points it gave (CheckoutSummaryFragment). */
    public final TextView titleText;

    public final TextView subtitleText;

    /** The points a green credits purchase earned, and the link to the certificates (RecPaymentResultFragment). */
    public final TextView pointsLabel;

    public final TextView pointsValue;

    public final TextView claimRewardsText;

    /** The promotions placement under the result. */
    public final CarouselBannerAutoSlidingView carousel;

    private FragmentCheckoutSummaryBinding(LinearLayout rootView, ImageView imageViewStatus, TextView textViewTitle,
            TextView textViewSubtitle, TextView textViewLeaves, Button okButton, Button cancelButton,
            TextView titleText, TextView subtitleText, TextView pointsLabel, TextView pointsValue,
            TextView claimRewardsText, CarouselBannerAutoSlidingView carousel) {
        this.rootView = rootView;
        this.imageViewStatus = imageViewStatus;
        this.textViewTitle = textViewTitle;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewLeaves = textViewLeaves;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pointsLabel = pointsLabel;
        this.pointsValue = pointsValue;
        this.claimRewardsText = claimRewardsText;
        this.carousel = carousel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCheckoutSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root for bind while parent still supplies
        // layout params. parent must be non-null if attachToParent is true, since addView is then
        // called on it.
        View root = inflater.inflate(R.layout.fragment_checkout_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentCheckoutSummaryBinding bind(View rootView) {
        // id is set before every lookup so missing reports the exact view not found; e.g. if the
        // first six views exist but titleText does not, the exception names titleText and the last
        // five ids are never looked up.
        int id = R.id.imageViewStatus;
        ImageView imageViewStatus = ViewBindings.findChildViewById(rootView, id);
        if (imageViewStatus == null) throw missing(rootView, id);
        id = R.id.textViewTitle;
        TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
        if (textViewTitle == null) throw missing(rootView, id);
        id = R.id.textViewSubtitle;
        TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (textViewSubtitle == null) throw missing(rootView, id);
        id = R.id.textViewLeaves;
        TextView textViewLeaves = ViewBindings.findChildViewById(rootView, id);
        if (textViewLeaves == null) throw missing(rootView, id);
        id = R.id.okButton;
        Button okButton = ViewBindings.findChildViewById(rootView, id);
        if (okButton == null) throw missing(rootView, id);
        id = R.id.cancelButton;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) throw missing(rootView, id);
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) throw missing(rootView, id);
        id = R.id.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) throw missing(rootView, id);
        id = R.id.pointsLabel;
        TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
        if (pointsLabel == null) throw missing(rootView, id);
        id = R.id.pointsValue;
        TextView pointsValue = ViewBindings.findChildViewById(rootView, id);
        if (pointsValue == null) throw missing(rootView, id);
        id = R.id.claimRewardsText;
        TextView claimRewardsText = ViewBindings.findChildViewById(rootView, id);
        if (claimRewardsText == null) throw missing(rootView, id);
        // The carousel is looked up last, so a layout lacking only it fails after the other eleven
        // lookups succeed.
        id = R.id.carousel;
        CarouselBannerAutoSlidingView carousel = ViewBindings.findChildViewById(rootView, id);
        if (carousel == null) throw missing(rootView, id);
        // Arguments follow the same order as the lookups above; many are TextView, so a swapped
        // pair would still compile.
        return new FragmentCheckoutSummaryBinding((LinearLayout) rootView, imageViewStatus, textViewTitle,
                textViewSubtitle, textViewLeaves, okButton, cancelButton, titleText, subtitleText, pointsLabel,
                pointsValue, claimRewardsText, carousel);
    }

    /**
     * Returns rather than throws, letting each check in bind read as a single throw statement;
     * getResourceName gives the readable resource name of the int id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
