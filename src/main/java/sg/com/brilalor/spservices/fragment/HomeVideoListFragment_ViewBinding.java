/*
 * Binds HomeVideoListFragment's header layout and videos RecyclerView, and turns the See all text
 * into a navigation link. A tap records a click analytics event, then asks the fragment's
 * BaseActivity to navigate to Destinations.VIDEOS. If the fragment has no BaseActivity, the event
 * is still tracked but navigation is skipped. unbind nulls both view fields and the listener, and
 * throws if the bindings were already cleared.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.main.event.navigation.NavigationEvent;
import app.core.common.main.event.tracking.AnalyticsTracker;
import app.core.common.main.ui.BaseActivity;
import app.core.common.main.util.AnalyticsEvents;
import app.core.common.main.util.Destinations;

import butterknife.Unbinder;

import sg.com.brilalor.spservices.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeVideoListFragment_ViewBinding implements Unbinder {

    public HomeVideoListFragment target;

    public View seeAllButton;

    public HomeVideoListFragment_ViewBinding(final HomeVideoListFragment fragment, View source) {
        this.target = fragment;

        fragment.mLayoutHeader = Utils.findRequiredView(source, R.id.layoutVideoHeader, "field 'mLayoutHeader'");

        // castView makes the binding fail if textViewSeeAll is not a TextView. seeAllButton keeps
        // the plain View so that unbind can detach its listener.
        this.seeAllButton = Utils.findRequiredView(source, R.id.textViewSeeAll, "field 'textViewSeeAll' and method 'clickSeeAll'");
        TextView textViewSeeAll = Utils.castView(this.seeAllButton, R.id.textViewSeeAll, "field 'textViewSeeAll'", TextView.class);
        this.seeAllButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AnalyticsTracker.track("HomeVideoListFragment",
                        AnalyticsEvents.Companion.createClickEvent(AnalyticsEvents.TYPE_CLICK, R.id.textViewSeeAll, null, 2));
                // getBaseActivity can return null, for example when no BaseActivity hosts the
                // fragment. The null check avoids a crash, and in that case the tap does nothing
                // beyond the analytics event already sent.
                BaseActivity baseActivity = fragment.getBaseActivity();
                if (baseActivity != null) {
                    Destinations destinations = Destinations.INSTANCE;
                    String destination = Destinations.VIDEOS;
                    baseActivity.navigate(new NavigationEvent(destination));
                }
            }
        });

        // This lookup throws if recyclerViewVideos is missing or is not a RecyclerView, so the
        // layout must define it.
        fragment.mRecyclerViewVideos = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideos, "field 'mRecyclerViewVideos'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeVideoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutHeader = null;
        target.mRecyclerViewVideos = null;

        this.seeAllButton.setOnClickListener(null);
        this.seeAllButton = null;
    }
}
