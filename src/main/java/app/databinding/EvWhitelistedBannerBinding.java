/*
 * Binds a ReceiptAction state onto a single banner view, which is the layout's root. setVariable
 * routes variable id 52 to setEvState, which stores the value, sets dirty bit 0x1 and asks for a
 * rebind. executeBindings later copies and clears the flags under the lock. If bit 0x1 or the
 * initial bit 0x2 is set, it hands the state to the banner's setViewBinder. No observable fields
 * are tracked, so onFieldChange never marks anything dirty.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.evui.ReceiptAction;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.eva.EvWhitelistedBannerView;

public class EvWhitelistedBannerBinding extends EvWhitelistedBinding {
    public long mDirtyFlags;

    public EvWhitelistedBannerBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings with one slot returns an array whose index 0 is the root, which here is the
        // banner itself.
        super(dataBindingComponent, view, 0, (EvWhitelistedBannerView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        this.bannerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (52 == n) {
            this.setEvState((ReceiptAction) o);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setEvState call during this pass sets a
            // fresh bit for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ReceiptAction evState = this.evState;
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            final EvWhitelistedBannerView bannerView = this.bannerView;
            // Kotlin's parameter check throws if the banner is null, which ends the pass before
            // setViewBinder runs.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bannerView, "<this>");
            bannerView.setViewBinder(evState);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setEvState(final ReceiptAction evState) {
        this.evState = evState;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(52);
        this.requestRebind();
    }

    /**
     * 2 is the initial bind bit. It is covered by the 0x3 mask in executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
