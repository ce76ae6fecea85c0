/*
 * Binds a CertificateItem into a single clickable text view, which is the layout root. setVariable
 * stores the item in mutableTag under id 50 and sets bit 0x1. When bit 0x1 or the initial bit 0x2
 * is set, executeBindings reads the header copy from the item's model and passes it, together with
 * the click callback, to bindClickableText. Clicks go through mCallback11 back to handleAction,
 * which invokes the current item's onClick.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import app.binding.ListBindingAdapters;
import callback.ActionListenerFactory;
import app.rec.order.RecCertificateModel;
import app.ui.items.CertificateItem;
import kotlin.Unit;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ItemCertificateHeaderBindingImpl extends ButtonBinding implements ActionListenerFactory.ActionHandler {
    /**
     * Created once with this binding as handler and action id 1, so each click reads mutableTag at
     * click time instead of keeping an earlier item.
     */
    public final Function0 mCallback11;
    public long mDirtyFlags;

    public ItemCertificateHeaderBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // One slot is mapped, and its index 0, the root, becomes the button text view.
        super(dataBindingComponent, view, 0, (SpTextView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0], 0);
        this.mDirtyFlags = -1L;
        ((SpTextView) this.button).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The callback is created before invalidateAll(), so it already exists when the first bind
        // pass passes it to bindClickableText.
        this.mCallback11 = new ActionListenerFactory(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (50 == n) {
            this.mutableTag = (CertificateItem) o;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(50);
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final Unit handleAction(final int n) {
        // A null item or a null onClick makes the click do nothing.
        final CertificateItem c = (CertificateItem) this.mutableTag;
        if (c != null) {
            final Function0<Unit> onClick = c.getOnClick();
            if (onClick != null) {
                onClick.invoke();
            }
        }
        return null;
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // headerCopy stays 0 when the item or its model is null, and that 0 is still passed to
        // bindClickableText.
        int headerCopy = 0;
        final CertificateItem mutableTag = (CertificateItem) this.mutableTag;
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            RecCertificateModel model;
            if (mutableTag != null) {
                model = mutableTag.getModel();
            }
            else {
                model = null;
            }
            if (model != null) {
                headerCopy = model.getHeaderCopy();
            }
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            ListBindingAdapters.bindClickableText((SpTextView) this.button, headerCopy, null, this.mCallback11);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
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
