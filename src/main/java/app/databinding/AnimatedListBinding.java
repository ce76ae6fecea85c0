/*
 * Abstract data-binding base for a screen layout that holds its button, content group, Lottie
 * animation, two side icons, scroll view, swipe-refresh layout and view pager, so code that
 * inflates the layout can reach these views directly. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding, then stores the views it
 * receives in final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class AnimatedListBinding extends ViewDataBinding {

    /**
     * Because it is assigned in the static block rather than at its declaration, this is not a
     * compile-time constant, so other classes read the value at run time instead of inlining it.
     */
    public static final int DEFAULT_VALUE;
    public final SpButton button;
    public final Group group;
    public final LottieAnimationView animation;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final ViewPager2 pager;

    static {
        DEFAULT_VALUE = 0;
    }

    public AnimatedListBinding(Object _bindingComponent, View _root, int _localFieldCount, SpButton button, FrameLayout buttonWrapper, ConstraintLayout content, Group contentGroup, LottieAnimationView animation, ImageView backgroundView, ImageView leftIcon, ImageView rightIcon, ImageView subtitleView, NestedScrollView scrollView, SwipeRefreshLayout refreshLayout, SpTextView titleText, SpTextView subtitleText, View tabline, View tablineIndicator, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.group = contentGroup;
        this.animation = animation;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.pager = viewPager;
    }

}
