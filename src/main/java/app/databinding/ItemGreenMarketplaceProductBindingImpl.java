/*
 * Binds one marketplace product card from a CardItemViewModel set as variable 50, which supplies
 * the product image, tag list, partner name, product name and the card's content description.
 * setVariable marks bit 0x1 and asks for a rebind. executeBindings then takes and clears the dirty
 * bits under the lock and pushes the values to the views. Two click listeners are built once and
 * attached on a full rebind, and both reach the current item's onClick through onClick.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.binding.ListBindingAdapters;
import app.ui.items.CardItemViewModel;
import app.ui.items.ListItem;
import callback.ClickListenerImpl;
import app.checkout.model.MarketplaceProductModel;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ItemGreenMarketplaceProductBindingImpl extends ItemSummaryBinding implements ClickListenerImpl.ClickHandler {

  // 0x1: tag changed, 0x2: full rebind
  public long dirtyFlags = -1L;

  public final View.OnClickListener secondClickListener;
  public final View.OnClickListener firstClickListener;

  public ItemGreenMarketplaceProductBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  private ItemGreenMarketplaceProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, 0, (CardView) views[0], (ImageView) views[1],
        (RecyclerView) views[3], (View) views[4], (SpTextView) views[5], (SpTextView) views[2], 3);

    ((CardView) this.button).setTag(null);
    ((ImageView) this.fourthText).setTag(null);
    ((RecyclerView) this.thirdText).setTag(null);
    ((View) this.fourthText).setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);

    // Stores this binding on the root under R.id.dataBinding; the listeners are built next, before
    // invalidateAll schedules the first bind that attaches them.
    root.setTag(R.id.dataBinding, this);
    // The source ids 2 and 1 are what onClick switches on; the listener with id 1 goes on the card
    // and the one with id 2 on fourthText.
    secondClickListener = new ClickListenerImpl(this, 2);
    firstClickListener = new ClickListenerImpl(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable 50 is accepted; any other id returns false and leaves the dirty bits
    // untouched.
    if (50 == variableId) {
      dirtyTag = (CardItemViewModel) variable;
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(50);
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int sourceId, View view) {
    switch (sourceId) {
      case 1: {
        // The item is read at click time, so a click after a new setVariable acts on the new item;
        // a null item or a null onClick does nothing.
        CardItemViewModel tag = (CardItemViewModel) this.dirtyTag;
        if (tag != null) {
          Function0<kotlin.Unit> tagOnClick = tag.onClick;
          if (tagOnClick != null) {
            tagOnClick.invoke();
          }
        }
        break;
      }
      case 2: {
        CardItemViewModel tag = (CardItemViewModel) this.dirtyTag;
        if (tag != null) {
          Function0<kotlin.Unit> tagOnClick = tag.onClick;
          if (tagOnClick != null) {
            tagOnClick.invoke();
          }
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CardItemViewModel tag = (CardItemViewModel) this.dirtyTag;
    String tagProductPartnerName = null;
    List<ListItem> tagProductTags = null;
    int tagProductPlaceholderImageId = 0;
    String tagProductImageUrl = null;
    String tagProductName = null;
    String tagContentDescription = null;
    MarketplaceProductModel tagProduct = null;

    // Either bit 0x1 (new item) or 0x2 (full rebind) refreshes the values; with a null item or
    // null product every value stays null or 0 and is still pushed, which clears the views.
    if ((dirtyFlags & 0x3L) != 0) {
      if (tag != null) {
        tagProduct = tag.product;
        tagContentDescription = tag.contentDescription;
      }

      if (tagProduct != null) {
        tagProductPartnerName = tagProduct.getPartnerName();
        tagProductPlaceholderImageId = tagProduct.getPlaceholderImageId();
        tagProductTags = tagProduct.getTags();
        tagProductName = tagProduct.getProductName();
        tagProductImageUrl = tagProduct.getImageUrl();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        ((CardView) this.button).setContentDescription(tagContentDescription);
      }
      ListBindingAdapters.setImage((ImageView) this.fourthText, tagProductImageUrl, tagProductPlaceholderImageId);
      ListBindingAdapters.setItems((RecyclerView) this.thirdText, tagProductTags, false, null, false, false);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, tagProductPartnerName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, tagProductName);
    }
    // Listeners are reattached only on a full rebind because they are final and do not depend on
    // the item, so an item change with flags 0x1 leaves them in place.
    if ((dirtyFlags & 0x2L) != 0) {
      ListBindingAdapters.setClickListener((CardView) this.button, this.firstClickListener, null);
      ListBindingAdapters.setClickListener((View) this.fourthText, this.secondClickListener, null);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so every field change returns false and never marks this
    // binding dirty.
    return false;
  }
}
