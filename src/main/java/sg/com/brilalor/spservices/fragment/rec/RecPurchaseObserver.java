/*
 * Adapts LiveData updates for a RecPurchaseFragment. The kind chosen at construction selects one
 * of eleven static fragment methods and the type the observed value is cast to. These cover
 * quantity, promo code, prices, slider text, savings, projects and cart warnings.
 */
package sg.com.brilalor.spservices.fragment.rec;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;

import app.rec.order.CartWarning;
import app.rec.order.PromoCodeModel;
import app.rec.order.RecTotalPriceModel;

public final class RecPurchaseObserver implements Observer {
    public final int kind;
    public final RecPurchaseFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Several kinds share a value type: Integer for 0 and 4, String for 5, 6 and 8. A wrong
        // kind number can therefore still cast cleanly and reach the wrong fragment method without
        // any error.
        switch (this.kind) {
            case 0:
                RecPurchaseFragment.onPurchasedQuantityChanged(this.fragment, (Integer) obj);
                return;
            case 1:
                RecPurchaseFragment.onPromoCodeChanged(this.fragment, (PromoCodeModel) obj);
                return;
            case 2:
                RecPurchaseFragment.onPriceChangeMessageVisibilityChanged(this.fragment, (Boolean) obj);
                return;
            case 3:
                RecPurchaseFragment.onPriceChanged(this.fragment, (RecTotalPriceModel) obj);
                return;
            case 4:
                RecPurchaseFragment.onSliderMessageChanged(this.fragment, (Integer) obj);
                return;
            case 5:
                RecPurchaseFragment.onPricePerKwhChanged(this.fragment, (String) obj);
                return;
            case 6:
                RecPurchaseFragment.onDiscountChanged(this.fragment, (String) obj);
                return;
            case 7:
                // The Pair is passed on raw, so its element types are settled by the fragment
                // method, not checked here.
                RecPurchaseFragment.onSavingsChanged(this.fragment, (Pair) obj);
                return;
            case 8:
                RecPurchaseFragment.onSliderErrorChanged(this.fragment, (String) obj);
                return;
            case 9:
                RecPurchaseFragment.onProjectsChanged(this.fragment, (List) obj);
                return;
            // Kind 10 and any value outside 0 to 9 arrive here, expecting a CartWarning.
            default:
                RecPurchaseFragment.onWarningStateChanged(this.fragment, (CartWarning) obj);
                return;
        }
    }

    public RecPurchaseObserver(RecPurchaseFragment recPurchaseFragment, int i) {
        this.kind = i;
        this.fragment = recPurchaseFragment;
    }
}
