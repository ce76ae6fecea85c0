/*
 * Binds the goals detail screen to fields whose root is a SwipeRefreshLayout. bind casts the root,
 * and the constructor looks up the other eight views itself.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;

/**
 * View binding of layout/fragment_green_goals_detail (RenteBexDetailFragment): the goals pager
 * with its arrows, the goal's content below it, the thank-you group and the share button.
 */
public final class FragmentRenteBexDetailBinding implements ViewBinding {

    private final SwipeRefreshLayout rootView;
    /**
     * Same object as rootView, exposed under a second name.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final NestedScrollView scrollContainer;
    public final LottieAnimationView imageBackground;
    public final ViewPager2 viewPagerRenteBex;
    public final ImageView imageViewLeft;
    public final ImageView imageViewRight;
    public final FrameLayout containerDetail;
    /**
     * A ConstraintLayout Group holds no children of its own; setting its visibility changes every
     * view it references.
     */
    public final Group groupThankYou;
    public final SpButton buttonShare;

    private FragmentRenteBexDetailBinding(SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        // Lookups use View.findViewById and are not null-checked, so an id absent from the layout
        // leaves its field null. A view of the wrong class throws ClassCastException at its
        // assignment.
        this.swipeRefreshLayout = rootView;
        this.scrollContainer = rootView.findViewById(R.id.scrollContainer);
        this.imageBackground = rootView.findViewById(R.id.imageBackground);
        this.viewPagerRenteBex = rootView.findViewById(R.id.viewPagerRenteBex);
        this.imageViewLeft = rootView.findViewById(R.id.imageViewLeft);
        this.imageViewRight = rootView.findViewById(R.id.imageViewRight);
        this.containerDetail = rootView.findViewById(R.id.containerDetail);
        this.groupThankYou = rootView.findViewById(R.id.groupThankYou);
        this.buttonShare = rootView.findViewById(R.id.buttonShare);
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException when the root is any other view type, before a single
     * child is looked up.
     */
    public static FragmentRenteBexDetailBinding bind(View root) {
        return new FragmentRenteBexDetailBinding((SwipeRefreshLayout) root);
    }
}
