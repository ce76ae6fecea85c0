/*
 * Binds a PayNow payment screen to a PayNowViewModel through three LiveData sources: a bank image
 * pair, a QR-ready flag and an amount text. Each source has its own dirty bit (0x1, 0x2 or 0x4),
 * which onFieldChange sets when that source changes. The view model bit 0x8 and the initial bit
 * 0x10 are part of every mask, so each group of views refreshes when its own source changes, when
 * the view model changes, or on the first pass. executeBindings copies the flags, reads only the
 * sources it needs, then writes the pay button state, cancel visibility, logo, description and
 * footer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import kotlin.Pair;

import app.binding.BindingAdapters;
import app.binding.ListBindingAdapters;
import callback.ClickListenerImpl;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.payment.PayNowViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class PayNowBinding extends FragmentPayNowBinding implements ClickListenerImpl.ClickHandler {
    /**
     * Each id maps to a fixed slot from 6 to 19 in the twenty-slot array; slots 0 to 5 are not
     * found through this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nestedScrollViewPayNow, 6);
        sViewsWithIds.put(R.id.downloadHeaderOne, 7);
        sViewsWithIds.put(R.id.downloadHeader, 8);
        sViewsWithIds.put(R.id.downloadSubHeader, 9);
        sViewsWithIds.put(R.id.cardPayNowQR, 10);
        sViewsWithIds.put(R.id.imageViewPayNowQR, 11);
        sViewsWithIds.put(R.id.textTotal, 12);
        sViewsWithIds.put(R.id.textViewExpireMessage, 13);
        sViewsWithIds.put(R.id.downloadHeaderSecond, 14);
        sViewsWithIds.put(R.id.bankHeader, 15);
        sViewsWithIds.put(R.id.bankSubHeader, 16);
        sViewsWithIds.put(R.id.bankGuide, 17);
        sViewsWithIds.put(R.id.bankGuideFAQ, 18);
        sViewsWithIds.put(R.id.layoutDownload, 19);
    }

    public final View.OnClickListener mCallback;
    public long mDirtyFlags;

    public PayNowBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, null, sViewsWithIds));
    }

    // The bindings are mapped once and then handed to the superclass.
    private PayNowBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching ids 0 to 2 in onFieldChange. The
        // array entries are cast in superclass parameter order, not slot order.
        super(dataBindingComponent, view, 3, (SpTextView) bindings[17], (SpTextView) bindings[18], (SpTextView) bindings[15], (SpTextView) bindings[16], (SpButton) bindings[5], (SpButton) bindings[1], (ImageView) bindings[3], (CardView) bindings[10], (SpTextView) bindings[4], (SpTextView) bindings[8], (SpTextView) bindings[7], (SpTextView) bindings[14], (SpTextView) bindings[9], (ImageView) bindings[11], (LinearLayout) bindings[19], (NestedScrollView) bindings[6], (SpTextView) bindings[2], (SpTextView) bindings[12], (SpTextView) bindings[13]);
        // All bits start dirty, and invalidateAll() then replaces them with the initial bind bit.
        this.mDirtyFlags = -1L;
        this.payButton.setTag(null);
        this.cancelButton.setTag(null);
        this.logoImage.setTag(null);
        this.descriptionText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.footerText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // A single listener with id 1, which executeBindings attaches to the pay button, so every
        // pay click reaches onClick.
        this.mCallback = new ClickListenerImpl(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (51 == n) {
            this.mViewModel = (PayNowViewModel) o;
            synchronized (this) {
                // 0x8 is part of every data mask in executeBindings, so a new view model reloads
                // all three sources and rewrites their views.
                this.mDirtyFlags |= 0x8L;
            }
            this.notifyPropertyChanged(51);
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(final int n, final View view) {
        final PayNowViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            // With a null view model the click does nothing; otherwise the view model's loading
            // state is passed to installFactory.
            ViewModelFactories.INSTANCE.installFactory(viewModel.getLoadingState());
        }
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a change that arrives during this pass sets a bit for
            // the next pass.
            this.mDirtyFlags = 0L;
        }
        final PayNowViewModel viewModel = this.mViewModel;
        // These defaults are what a view would receive when its source is skipped, but each view
        // is written only under the same mask that computed its value.
        boolean qrReady = false;
        boolean cancelVisible = false;
        String s;
        String amount;
        int b;
        if ((mDirtyFlags & 0x1FL) != 0x0L) {
            // 0x19 is the bank image bit plus the view model and initial bits.
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                LiveData bankLive;
                if (viewModel != null) {
                    bankLive = viewModel.getBankImage();
                }
                else {
                    bankLive = null;
                }
                this.updateLiveDataRegistration(0, bankLive);
                Pair pair;
                if (bankLive != null) {
                    pair = (Pair) bankLive.getValue();
                }
                else {
                    pair = null;
                }
                Integer n2;
                if (pair != null) {
                    n2 = (Integer) pair.getSecond();
                    s = (String) pair.getFirst();
                }
                else {
                    s = null;
                    n2 = null;
                }
                // safeUnbox turns a missing pair or a null second value into 0, so loadImage
                // always gets an int.
                b = ViewDataBinding.safeUnbox(n2);
            }
            else {
                s = null;
                b = 0;
            }
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                LiveData<Boolean> qrReadyLive;
                if (viewModel != null) {
                    qrReadyLive = viewModel.getQrReadyFlagLive();
                }
                else {
                    qrReadyLive = null;
                }
                this.updateLiveDataRegistration(1, qrReadyLive);
                // A null LiveData or a null value unboxes to false, which leaves the pay button
                // disabled and the cancel button visible. Once the flag is true, pay is enabled
                // and cancel is hidden.
                qrReady = ViewDataBinding.safeUnbox(qrReadyLive != null ? qrReadyLive.getValue() : null);
                cancelVisible = ViewDataBinding.safeUnbox(!qrReady);
            }
            if ((mDirtyFlags & 0x1CL) != 0x0L) {
                LiveData amountLive;
                if (viewModel != null) {
                    amountLive = viewModel.getAmountText();
                }
                else {
                    amountLive = null;
                }
                this.updateLiveDataRegistration(2, amountLive);
                if (amountLive != null) {
                    amount = (String) amountLive.getValue();
                }
                else {
                    amount = null;
                }
            }
            else {
                amount = null;
            }
        }
        else {
            amount = null;
            s = null;
            b = 0;
        }
        // This uses the same 0x1A mask that computed qrReady and cancelVisible, so their default
        // values are never applied unless the flag was actually read.
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            this.payButton.setEnabled(qrReady);
            ListBindingAdapters.setVisible(this.cancelButton, cancelVisible);
        }
        // Only the initial bit binds the click listener and the description, so both are set on a
        // pass started by invalidateAll() and not on later data or view model changes.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            ListBindingAdapters.setOnClick(this.payButton, this.mCallback, null);
            final SpTextView descriptionText = this.descriptionText;
            // The description comes from a fixed string resource, resolved through the view's own
            // resources.
            ListBindingAdapters.bindText(descriptionText, descriptionText.getResources().getString(2131890340), null);
        }
        if ((0x19L & mDirtyFlags) != 0x0L) {
            // The pair's first value is the image source and its second is the int argument, which
            // is 0 when the pair is absent.
            ListBindingAdapters.loadImage(this.logoImage, s, b);
        }
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            // A null amount, from a missing view model or an unset value, is passed straight to
            // setText.
            BindingAdapters.setText(this.footerText, amount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * 16 is the initial bind bit. Every mask tested in executeBindings() includes 0x10, so the first pass binds
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the registration index used in executeBindings: 0 for the bank image, 1 for the
        // QR-ready flag, 2 for the amount text. Each case sets the matching dirty bit, so only the
        // dependent views rebind. Only property id 0 counts; any other id returns false.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                final LiveData liveData = (LiveData) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final LiveData liveData2 = (LiveData) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final LiveData liveData3 = (LiveData) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }
}
