package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.evui.ReceiptAction;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.eva.EvWhitelistedBannerView;

/**
 * Base of the data binding for item_ev_usage_whitelist_banner (the whitelisted banner row of the
 * EV usage list): the banner view and the EV state (variable 52) it is bound to.
 */
public abstract class EvWhitelistedBinding extends ViewDataBinding {

    public final EvWhitelistedBannerView bannerView;

    public ReceiptAction evState;

    protected EvWhitelistedBinding(Object bindingComponent, View root, int localFieldCount, EvWhitelistedBannerView bannerView) {
        super(bindingComponent, root, localFieldCount);
        this.bannerView = bannerView;
    }

    public abstract void setEvState(ReceiptAction evState);

    public static EvWhitelistedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_ev_usage_whitelist_banner, root, attachToRoot);
    }
}
