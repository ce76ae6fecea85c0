/*
 * Abstract data-binding base for a campaign landing layout. The constructor passes the binding
 * component, root and observed-field count to ViewDataBinding, then stores an image, a
 * call-to-action button, a list, a swipe-refresh layout, six text views and three divider views as
 * final fields. The viewModel field is a public, non-final slot for a CampaignLandingViewModel
 * that binding code can read and replace.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.CampaignLandingViewModel;
import sg.com.brilalor.spservices.widget.BgSwipeRefreshLayout;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class CampaignLandingBinding extends ViewDataBinding {

    public final ImageView image;
    public final SpButton ctaButton;
    public final RecyclerView recycler;
    public final BgSwipeRefreshLayout swipeRefresh;
    public final SpTextView titleText;
    public final SpTextView descriptionText;
    public final SpTextView subtitleText;
    public final SpTextView valueText;
    public final SpTextView unitText;
    public final SpTextView hintText;
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;

    public CampaignLandingViewModel viewModel;

    public CampaignLandingBinding(Object p0, View root, int localFieldCount, ImageView image, ConstraintLayout imgWrapper, ConstraintLayout top, SpButton actionButton, NestedScrollView loaderImage, RecyclerView recycler, BgSwipeRefreshLayout swipeRefresh, SpTextView title, SpTextView description, SpTextView subtitle, SpTextView valueText, SpTextView unitText, SpTextView hintText, View divider1, View divider2, View dividerTop, View dividerMiddle) {
        super(p0, root, localFieldCount);
        this.image = image;
        this.ctaButton = actionButton;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.titleText = title;
        this.descriptionText = description;
        this.subtitleText = subtitle;
        this.valueText = valueText;
        this.unitText = unitText;
        this.hintText = hintText;
        // The divider fields come from shifted arguments: dividerTop from divider2, dividerMiddle
        // from the dividerTop argument and dividerBottom from the dividerMiddle argument, so
        // callers must keep that argument order when the signature changes.
        this.dividerTop = divider2;
        this.dividerMiddle = dividerTop;
        this.dividerBottom = dividerMiddle;
    }

}
