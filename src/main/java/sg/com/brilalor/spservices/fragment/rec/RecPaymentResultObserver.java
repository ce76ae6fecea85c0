/*
 * Adapts LiveData updates for a RecPaymentResultFragment, routing each value by the kind fixed at
 * construction to one static fragment method: 0 sends a Placement, 1 a TextContent, and any other
 * kind a ContentEvent.
 */
package sg.com.brilalor.spservices.fragment.rec;

import androidx.lifecycle.Observer;

import app.analytics.TextContent;
import app.event.ContentEvent;

import sg.com.brilalor.spservices.model.Placement;

public final class RecPaymentResultObserver implements Observer {
    public final int kind;
    public final RecPaymentResultFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                RecPaymentResultFragment.onPlacementChanged(this.fragment, (Placement) obj);
                return;
            case 1:
                RecPaymentResultFragment.onSecondaryViewsHidden(this.fragment, (TextContent) obj);
                return;
            // Kinds 2 and above, and negative kinds, all land here, so the observed value must be
            // a ContentEvent or the cast throws.
            default:
                RecPaymentResultFragment.onAmountChanged(this.fragment, (ContentEvent) obj);
                return;
        }
    }

    public RecPaymentResultObserver(RecPaymentResultFragment recPaymentResultFragment, int i) {
        this.kind = i;
        this.fragment = recPaymentResultFragment;
    }
}
