/*
 * Binding for a screen whose layout binds no expressions. It resolves sixteen views into the
 * fields of AnimatedListBinding, tags the root, and otherwise only keeps the dirty flag protocol.
 * executeBindings clears the flags without touching any view, and setVariable accepts a
 * RenteBexDetailViewModel without keeping it, so any view content is set from outside this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexDetailViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class RenteBexDetailBinding extends AnimatedListBinding {

    /**
     * Maps fifteen view ids to slots 1 to 15; slot 0 is the root SwipeRefreshLayout, the only view
     * reached through its binding tag.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.scrollContainer, 1);
        viewIdMap.put(R.id.containerView, 2);
        viewIdMap.put(R.id.imageBackground, 3);
        viewIdMap.put(R.id.view, 4);
        viewIdMap.put(R.id.viewPagerRenteBex, 5);
        viewIdMap.put(R.id.imageViewLeft, 6);
        viewIdMap.put(R.id.imageViewRight, 7);
        viewIdMap.put(R.id.containerDetail, 8);
        viewIdMap.put(R.id.ivLeaf, 9);
        viewIdMap.put(R.id.tvThankYou, 10);
        viewIdMap.put(R.id.tvThankYouDesc, 11);
        viewIdMap.put(R.id.imageCactus, 12);
        viewIdMap.put(R.id.groupThankYou, 13);
        viewIdMap.put(R.id.viewDividerBottom, 14);
        viewIdMap.put(R.id.buttonShare, 15);
    }

    public RenteBexDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        // Sixteen slots: the root plus the fifteen mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, null, viewIdMap));
    }

    private RenteBexDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each view is cast from its slot and passed in the order AnimatedListBinding's
        // constructor expects; the 0 is the count of observed fields.
        super(dataBindingComponent, view, 0, (SpButton) bindings[15], (FrameLayout) bindings[8], (ConstraintLayout) bindings[2], (Group) bindings[13], (LottieAnimationView) bindings[3], (ImageView) bindings[12], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[9], (NestedScrollView) bindings[1], (SwipeRefreshLayout) bindings[0], (SpTextView) bindings[10], (SpTextView) bindings[11], (View) bindings[4], (View) bindings[14], (ViewPager2) bindings[5]);
        this.refreshLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind, which makes hasPendingBindings false until
            // invalidateAll sets bit 2 again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 51 is accepted; other ids return false.
        if (51 != i) {
            return false;
        }
        // The layout binds nothing from the view model; the value is only type-checked.
        RenteBexDetailViewModel viewModel = (RenteBexDetailViewModel) obj;
        return true;
    }

}
