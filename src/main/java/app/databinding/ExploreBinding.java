/*
 * Abstract data-binding holder for an explore screen. It keeps an auto-sliding carousel banner and
 * a RecyclerView from its constructor, and has an ExploreViewModelV2 slot in mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.ExploreViewModelV2;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

public abstract class ExploreBinding extends ViewDataBinding {
    public final CarouselBannerAutoSlidingView bannerView;
    public ExploreViewModelV2 mViewModel;
    public final RecyclerView recyclerView;

    public ExploreBinding(Object obj, View view, int i, CarouselBannerAutoSlidingView bannerView, RecyclerView recyclerView) {
        // The first three arguments go to ViewDataBinding as the component, the root view and the
        // local field count.
        super(obj, view, i);
        this.bannerView = bannerView;
        this.recyclerView = recyclerView;
    }
}
