package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionDetailsViewModel;
import sg.com.brilalor.spservices.widget.PaymentMethodInfo;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.EvSubscriptionBannerV2;

/**
 * Abstract binding for the EV subscription details screen. mViewModel is null until assigned.
 */
public abstract class EvSubscriptionBinding extends ViewDataBinding {
    public final EvSubscriptionBannerV2 bannerView;
    public final View divider;
    public final SpTextView discountView;
    public final TextFieldsBinding firstCardBinding;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final SpTextView periodView;
    public final RecyclerView planList;
    public final PaymentMethodInfo paymentMethodInfo;
    public final SpTextView priceView;
    public final SpTextView descriptionView;
    public EvSubscriptionDetailsViewModel mViewModel;
    public final SpTextView titleView;
    public final SpTextView totalView;
    public final TextFieldsBinding secondCardBinding;
    public final TextFieldsBinding thirdCardBinding;

    /**
     * Arguments follow parameter order, not field order. Swapping two same-typed arguments, such
     * as the SpTextViews or the three TextFieldsBindings, compiles but binds the wrong view. The
     * spacers, contentLayout, labelView and noteView are not kept.
     */
    public EvSubscriptionBinding(Object obj, View view, int i, ConstraintLayout headerLayout, ConstraintLayout footerLayout, View firstSpacer, View secondSpacer, View thirdSpacer, EvSubscriptionBannerV2 bannerView, TextFieldsBinding firstCardBinding, PaymentMethodInfo paymentMethodInfo, TextFieldsBinding secondCardBinding, TextFieldsBinding thirdCardBinding, ConstraintLayout contentLayout, RecyclerView planList, SpTextView titleView, SpTextView descriptionView, SpTextView labelView, SpTextView priceView, SpTextView periodView, SpTextView discountView, SpTextView noteView, SpTextView totalView, View divider) {
        super(obj, view, i);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.bannerView = bannerView;
        this.firstCardBinding = firstCardBinding;
        this.paymentMethodInfo = paymentMethodInfo;
        this.secondCardBinding = secondCardBinding;
        this.thirdCardBinding = thirdCardBinding;
        this.planList = planList;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.periodView = periodView;
        this.discountView = discountView;
        this.totalView = totalView;
        this.divider = divider;
    }
}
