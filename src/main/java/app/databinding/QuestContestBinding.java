/*
 * Binds a quest or contest item to a QuestContestCardView, with its title, description, an icon, a
 * completion tick and a claimed overlay. setVariable stores the item and marks bit 0x1.
 * invalidateAll marks bit 0x2. executeBindings takes and clears the flags under the lock. It fills
 * the card only when the item and its model are both present, and each access to the card's inner
 * binding throws if that binding is not yet set. The status decides the rest: CLOSE uses a fixed
 * closed icon and shows the overlay; any other status loads the icon from a URL; only COMPLETED
 * shows the tick.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.community.items.QuestContestItem;
import app.community.items.QuestContestOnClick;
import app.community.ui.QuestContestCardViewModel;
import app.extensions.ViewExtensions;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.domain.model.community.CommunityStatus;
import sg.com.brilalor.spservices.widget.QuestContestCardView;
import sg.com.brilalor.spservices.widget.SpTextView;

public class QuestContestBinding extends CardItemBinding2 {
    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full rebind. The value stays -1 until
     * invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public QuestContestBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root CardView and 1 is the quest card. No views are looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // Receives the views that were mapped from the layout's tags.
    private QuestContestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes questCard in the superclass. Slot 0 is only used here to clear its tag.
        super(bindingComponent, root, 0, (QuestContestCardView) bindings[1]);
        ((QuestContestCardView)this.questCard).setTag(null);
        ((CardView) bindings[0]).setTag(null);
        // Lets the binding be found from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 50 is accepted, and the value must be a QuestContestItem or the cast
        // throws.
        if (50 == variableId) {
            this.item = (QuestContestItem) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which still passes the 0x3 mask, so a pending item change is rebound as
            // well.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuestContestItem dataItem = (QuestContestItem) this.item;
        // Either dirty bit triggers the card update. There is no listener that is set only on a
        // full rebind here.
        long itemDirtyFlags = dirtyFlags & 0x3L;

        QuestContestCardViewModel dataItemModel;
        // The model is read only when something is dirty and an item exists.
        if (itemDirtyFlags != 0 && dataItem != null) {
            dataItemModel = dataItem.model;
        } else {
            dataItemModel = null;
        }
        // When the item or its model is null, nothing on the card is changed, so the card keeps
        // whatever it last showed.
        if (itemDirtyFlags != 0 && dataItemModel != null) {
            QuestContestCardView card = (QuestContestCardView) this.questCard;
            // These checks throw NullPointerException with the given name when an argument is
            // null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(card, "<this>");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataItemModel, "model");
            // The click handler wraps the model, so a new one is installed on every bind.
            ViewExtensions.setOnClick(card, new QuestContestOnClick(dataItemModel));
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataItemModel, "model");
            ItemStateBinding titleBinding = card.binding;
            // card.binding can be null before the card sets it up. The helper throws
            // UninitializedPropertyAccessException, so the throw null after it is never reached.
            // The same guard repeats before each use below.
            if (titleBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SpTextView) titleBinding.textTitle).setText(dataItemModel.title);
            // Example: with status CLOSE, the icon is closedIconRes, the tick is hidden and the
            // overlay is shown. With COMPLETED, the icon is loaded from iconUrl, the tick is shown
            // and the overlay is hidden.
            CommunityStatus status = dataItemModel.status;
            CommunityStatus closed = CommunityStatus.CLOSE;
            // Never changes, so the overlay's visibility depends only on whether the status is
            // CLOSE.
            boolean overlayVisible = true;
            if (status == closed) {
                ItemStateBinding iconBinding = card.binding;
                if (iconBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) iconBinding.imageViewIcon).setImageResource(dataItemModel.closedIconRes);
            } else {
                ItemStateBinding iconBinding = card.binding;
                if (iconBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView icon = (ImageView) iconBinding.imageViewIcon;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(icon, "binding.imageViewIcon");
                String iconUrl = dataItemModel.iconUrl;
                AssetUrlBuilder assetUrlBuilder = dataItemModel.assetUrlBuilder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(icon, "<this>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assetUrlBuilder, "assetUrlBuilder");
                // The icon is cleared first, so a null or blank iconUrl leaves it empty and a
                // recycled card does not keep the previous item's image.
                Picasso.get().cancelRequest(icon);
                icon.setImageDrawable(null);
                if (iconUrl != null) {
                    // A blank URL is treated as no URL.
                    if (kotlin.text.StringsKt.isBlank(iconUrl)) {
                        iconUrl = null;
                    }
                    if (iconUrl != null) {
                        // The URL is built from iconUrl with "thumbnails" as the second argument.
                        // A failed load shows broken_image, and no callback is attached.
                        RequestCreator request = Picasso.get().load(assetUrlBuilder.buildUrl(iconUrl, "thumbnails"));
                        request.error(R.drawable.broken_image);
                        request.into(icon, null);
                    }
                }
            }
            ItemStateBinding tickBinding = card.binding;
            if (tickBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) tickBinding.imageTick).setImageResource(dataItemModel.tickIconRes);
            ItemStateBinding descriptionBinding = card.binding;
            if (descriptionBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            descriptionBinding.textDescription.setText(dataItemModel.description);
            CommunityStatus currentStatus = dataItemModel.status;
            ItemStateBinding tickVisibilityBinding = card.binding;
            if (tickVisibilityBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imageTick = (ImageView) tickVisibilityBinding.imageTick;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageTick, "binding.imageTick");
            // The tick is visible only for COMPLETED.
            ViewExtensions.setVisible(imageTick, currentStatus == CommunityStatus.COMPLETED);
            ItemStateBinding overlayBinding = card.binding;
            if (overlayBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View overlay = (View) overlayBinding.viewClaimedOverlay;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(overlay, "binding.viewClaimedOverlay");
            // Visible when the status is CLOSE and hidden otherwise.
            ViewExtensions.setVisible(overlay, currentStatus != closed ? false : overlayVisible);
        }
    }

}
