/*
 * Binds one expandable FAQ row to a MaintenanceFaqItem. executeBindings shows the question, shows
 * the answer with clickable links only when the FAQ is expanded, and rotates the arrow to match. A
 * single click listener on the row forwards taps to the item's onClick callback. Nothing is
 * observed, so a changed expansion state only shows after the item is set again or the binding is
 * invalidated.
 */
package app.databinding;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import app.binding.ListBindingAdapters;
import app.binding.BindingAdapters;
import callback.ClickListenerImpl;
import app.evui.MaintenanceFaqItem;
import app.ev.model.EvMaintenanceFaq;
import app.ev.model.ViewItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ItemEvMaintenanceFaqBindingImpl extends ComponentBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Bit 1 means a new item was set and bit 2 a full invalidation; only bit 2 attaches the click
     * listener.
     */
    public long dirtyFlags = -1L;
    public final android.view.View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;
    public final SpTextView titleView;
    /** The card, the question and the arrow, as ComponentBinding holds them (iconView, description, button). */
    public final CardView firstView;
    public final SpTextView secondView;
    public final ImageView thirdView;
    /** The bound item (variable 50). */
    public MaintenanceFaqItem extraView;

    public ItemEvMaintenanceFaqBindingImpl(DataBindingComponent constructor, View view) {
        this(constructor, view, ViewDataBinding.mapBindings(constructor, view, 5, null, null));
    }

    private ItemEvMaintenanceFaqBindingImpl(DataBindingComponent constructor, View view, Object[] bindings) {
        // Three of the five mapped slots go to the base class: the card at index 0, the arrow at 4
        // and the question at 2. The root layout at 1 and the answer at 3 are kept here.
        super(constructor, view, 0, (CardView) bindings[0], (ImageView) bindings[4], (SpTextView) bindings[2]);
        this.firstView = (CardView) this.iconView;
        this.secondView = this.description;
        this.thirdView = (ImageView) this.button;
        (this.firstView).setTag(null);
        (this.thirdView).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleView = (SpTextView) bindings[3];
        this.titleView.setTag(null);
        (this.secondView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source id 1 is passed to onClick, which does not check it because this row has one
        // listener.
        this.clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MaintenanceFaqItem faqItem = (MaintenanceFaqItem) this.extraView;
        Function1 onLinkClick = null;
        String question = null;
        String answer = null;
        int rotation = 0;
        boolean isExpanded = false;
        // Either of the low two bits, an item change or an invalidation, re-reads the item.
        long maskedFlags = flags & 3;
        if (maskedFlags != 0) {
            EvMaintenanceFaq faq = null;
            if (faqItem != null) {
                faq = faqItem.getFaq();
                onLinkClick = faqItem.onLinkClick;
            }
            // A null item or FAQ leaves question and answer null and the row collapsed, giving
            // rotation 0 and a hidden answer.
            if (faq != null) {
                question = faq.getQuestion();
                answer = faq.getAnswer();
                isExpanded = faq.isExpanded();
            }
            if (maskedFlags != 0) {
                flags |= isExpanded ? 8 : 4;
            }
            // Expanded gives 180 degrees, turning the arrow upside down; collapsed gives 0.
            rotation = isExpanded ? 180 : 0;
        }
        if ((flags & 3) != 0) {
            if (Build.VERSION.SDK_INT >= 11) {
                (this.thirdView).setRotation((float) rotation);
            }
            ListBindingAdapters.setVisible(this.titleView, isExpanded);
            ListBindingAdapters.setTextWithLinks(this.titleView, answer, onLinkClick);
            BindingAdapters.setText(this.secondView, question);
        }
        if ((flags & 2) != 0) {
            // The listener is final, so attaching it on invalidation is enough; setting a new item
            // does not reattach it.
            ListBindingAdapters.setClickListener(this.rootLayout, this.clickListener, null);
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

    /**
     * No observable fields are registered, so no field change can trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        MaintenanceFaqItem faqItem = (MaintenanceFaqItem) this.extraView;
        // Tapping does nothing when no item is bound or the item has no onClick. Otherwise the
        // callback receives the item's model, not the item itself.
        boolean z = (faqItem != null ? 1 : 0) != 0;
        if (z) {
            Function1<ViewItem, ?> onClick = faqItem.onClick;
            if ((onClick != null ? 1 : 0) != 0) {
                onClick.invoke(faqItem.model);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (50 == variableId) {
            this.extraView = (MaintenanceFaqItem) value;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        }
        return false;
    }
}
