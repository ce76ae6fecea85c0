/*
 * Concrete data binding for a product card, driven by a GreenProductListItem set under variable id
 * 50. setVariable stores the item in the inherited dirtyTag field and sets bit 0, while
 * invalidateAll replaces the flags with bit 1. executeBindings snapshots and clears the flags
 * under the lock. It then writes the product's name, partner, image, tags and label into the views
 * when either bit is set, and attaches click listeners only when bit 1 is set. Clicks from both
 * the card and lastView reach onClick, which runs the item's onClick callback.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListBindingAdapters;
import app.checkout.model.MarketplaceProductModel;
import app.ui.items.GreenProductListItem;
import app.ui.items.ListItem;

import kotlin.jvm.functions.Function0;

import callback.ClickListenerImpl;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ItemCardBinding extends ItemSummaryBinding implements ClickListenerImpl.ClickHandler {
    // bit 0: item variable, bit 1: invalidate all
    public long dirtyFlags = -1L;
    /**
     * firstClickListener carries id 2 and is attached to lastView, while secondClickListener
     * carries id 1 and is attached to the card; onClick receives that id.
     */
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    public ItemCardBinding(DataBindingComponent component, View view) {
        // mapBindings fills a six-slot array from the layout's binding tags; the private
        // constructor reads slots 0 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    private ItemCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order differs from argument order: slot 3 is the tag list and slot 2 the second
        // text. If the layout's tags are renumbered, these indexes must change with them.
        super(component, view, 0, (CardView) bindings[0], (ImageView) bindings[1], (RecyclerView) bindings[3], (View) bindings[4], (SpTextView) bindings[5], (SpTextView) bindings[2], 2);
        ((CardView) this.button).setTag(null);
        ((ImageView) this.fourthText).setTag(null);
        ((RecyclerView) this.thirdText).setTag(null);
        ((View) this.lastView).setTag(null);
        // Clearing the tags removes the binding markers that mapBindings has already used;
        // executeBindings later stores the product in the card's tag.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        // Tagging the root with this binding lets the data-binding library look the binding up
        // again from the view.
        view.setTag(R.id.dataBinding, this);
        this.firstClickListener = new ClickListenerImpl(this, 2);
        this.secondClickListener = new ClickListenerImpl(this, 1);
        // This sets bit 1 and requests a rebind, so the first executeBindings attaches both
        // listeners and binds content even before an item is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 50 is handled, and every other id returns false. A cast failure throws
        // ClassCastException, while null is accepted and clears the views on the next bind.
        if (50 != i) {
            return false;
        }
        this.dirtyTag = (GreenProductListItem) obj;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change between the snapshot and the reset is not lost.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(int i, View view) {
        // Ids 1 and 2 run the same callback. A null item or a null onClick makes the click do
        // nothing.
        if (i != 1) {
            if (i == 2) {
                GreenProductListItem greenProductListItem = (GreenProductListItem) this.dirtyTag;
                if (greenProductListItem != null) {
                    Function0<?> onClick = greenProductListItem.onClick;
                    if (onClick != null) {
                        onClick.invoke();
                    }
                }
            }
        } else {
            GreenProductListItem greenProductListItem = (GreenProductListItem) this.dirtyTag;
            if (greenProductListItem != null) {
                Function0<?> onClick = greenProductListItem.onClick;
                if (onClick != null) {
                    onClick.invoke();
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and zeroing inside one lock means later setVariable calls are kept for the
            // next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GreenProductListItem greenProductListItem = (GreenProductListItem) this.dirtyTag;
        // Masking with 3 catches an item change or a full invalidation. Example: right after
        // construction the flags are 2, and 2 & 3 = 2, so content binds even with a null item.
        long itemChanged = flags & 3L;
        MarketplaceProductModel product;
        String contentDescription;
        String title;
        int placeholderRes;
        String imageUrl;
        String subtitle;
        List<ListItem> steps;
        // With no item, product and contentDescription stay null, which then nulls every derived
        // value below.
        if (itemChanged != 0L && greenProductListItem != null) {
            product = greenProductListItem.product;
            contentDescription = greenProductListItem.label;
        } else {
            product = null;
            contentDescription = null;
        }
        // A missing product gives placeholder 0 and null texts, image URL and tags, so the views
        // are reset instead of keeping an earlier item's values.
        if (itemChanged != 0L && product != null) {
            title = product.getProductName();
            placeholderRes = product.getPlaceholderImageId();
            steps = product.getTags();
            subtitle = product.getPartnerName();
            imageUrl = product.getImageUrl();
        } else {
            placeholderRes = 0;
            title = null;
            steps = null;
            imageUrl = null;
            subtitle = null;
        }
        if (itemChanged != 0L) {
            // The content description is set only when the build SDK level is 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                ((CardView) this.button).setContentDescription(contentDescription);
            }
            ((CardView) this.button).setTag(product);
            // The image is loaded from imageUrl with placeholderRes as the fallback resource, and
            // the card's tag now holds the product.
            ListBindingAdapters.loadImage((ImageView) this.fourthText, imageUrl, placeholderRes);
            ListBindingAdapters.setItems((RecyclerView) this.thirdText, steps, false, null, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, subtitle);
        }
        // Listeners are attached only on a full invalidation, not on each item change; they read
        // dirtyTag at click time, so they always act on the current item.
        if ((flags & 2L) != 0L) {
            ListBindingAdapters.setClickListener((CardView) this.button, this.secondClickListener, null);
            ListBindingAdapters.setClickListener((View) this.lastView, this.firstClickListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with 2 rather than OR-ed, but 2 & 3 is non-zero, so content
            // is still rebound alongside the listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever schedules a rebind.
        return false;
    }
}
