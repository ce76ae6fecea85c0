/*
 * Binds a quest challenge card. setVariable with id 50 stores a ListItemUi and sets dirty bit 1,
 * invalidateAll sets bit 2, and executeBindings snapshots and clears the bits under a lock. When
 * either bit is set and the item has a challenge, it fills the card's title, description,
 * maintenance label and thumbnail, then shows one of three claim states. Bit 2 also attaches the
 * click listener. Clicks reach onClick, which runs the item's onClick callback.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.binding.ListBindingAdapters;
import callback.ClickListenerImpl;
import app.ui.items.ListItemUi;
import app.binding.BindingAdapters;
import app.community.ui.ChallengeUIModel;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.QuestCardViewV2;
import sg.com.brilalor.spservices.widget.SpTextView;

public class QuestChallengeBinding extends CardItemBinding2 implements ClickListenerImpl.ClickHandler {

public long mDirtyFlags = -1L;

public final View.OnClickListener clickListener;
@Override
public void executeBindings() {
	long dirtyFlags;
	synchronized(this) {
	dirtyFlags = this.mDirtyFlags;
	this.mDirtyFlags = 0L;
	}
	ListItemUi dataItem = (ListItemUi) this.dataItem;
	// Mask 3 combines bit 1 and bit 2, so either a new item or a full invalidation refreshes the
	// card.
	long dataItemDirty = 3L & dirtyFlags;
	ChallengeUIModel dataItemChallenge;
	// A null item or a null challenge skips every card update below, leaving the views as they
	// were last bound.
	if (dataItemDirty != 0L && dataItem != null) {
		dataItemChallenge = dataItem.challenge;
	} else {
		dataItemChallenge = null;
	}
	if (dataItemDirty != 0L && dataItemChallenge != null) {
		QuestCardViewV2 card = (QuestCardViewV2) this.contentView;
		((SpTextView) card.binding.textViewTitle).setText(dataItemChallenge.title);
		((CardView) card.binding.cardView).setContentDescription(dataItemChallenge.contentDescription);
		SpTextView textViewMaintenance = (SpTextView) card.binding.textViewMaintenance;
		ListBindingAdapters.setVisibleOrGone(textViewMaintenance, dataItemChallenge.isUnderMaintenance);
		String imageId = dataItemChallenge.imageId;
		// A blank image id is treated as missing
		if (kotlin.text.StringsKt.isBlank(imageId)) {
			imageId = null;
		}
		// With an id, a grey background shows while Picasso loads the "header" variant URL from
		// imageUrlProvider, and a failed load shows broken_image. Without an id, broken_image is
		// set at once and nothing is requested.
		if (imageId != null) {
			((ImageView) card.binding.imageViewThumbnail).setBackgroundResource(R.drawable.bg_grey_radius_rectangle);
			RequestCreator request = Picasso.get().load(dataItemChallenge.imageUrlProvider.getVersionedUrl(imageId, "header"));
			request.error(R.drawable.broken_image);
			request.into((ImageView) card.binding.imageViewThumbnail, null);
		} else {
			((ImageView) card.binding.imageViewThumbnail).setImageResource(R.drawable.broken_image);
		}
		// The three states are checked in order, and a claimable count above 0 wins even when
		// status is ACTIVE: count 2 with status ACTIVE shows the claim badge. Otherwise ACTIVE
		// shows the leaves count. Any other status, including null because equals is called on the
		// literal, shows the outlined claim label plus the overlay.
		if (dataItemChallenge.claimableCount > 0) {
			TextView textViewClaim = card.binding.textViewClaim;
			Context context = card.getContext();
			textViewClaim.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.background_claim_right_align));
			card.binding.textViewClaim.setTextColor(androidx.core.content.ContextCompat.getColor(card.getContext(), R.color.white));
			card.binding.textViewClaim.setText(card.getContext().getString(2131886449));
			ListBindingAdapters.setVisibleOrGone(card.binding.textViewClaim, true);
			ListBindingAdapters.setVisibleOrGone(card.binding.textViewLeaves, false);
			// Every branch sets the visibility of textViewClaim, textViewLeaves and
			// viewClaimedOverlay, so no view keeps visibility from an earlier bind.
			ListBindingAdapters.setVisibleOrGone((View) card.binding.viewClaimedOverlay, false);
		} else if ("ACTIVE".equals(dataItemChallenge.status)) {
			// The leaves count is turned into a String before it is formatted into the resource
			// text.
			card.binding.textViewLeaves.setText(card.getContext().getString(2131890447, String.valueOf(dataItemChallenge.leaves)));
			ListBindingAdapters.setVisibleOrGone(card.binding.textViewLeaves, true);
			ListBindingAdapters.setVisibleOrGone(card.binding.textViewClaim, false);
			ListBindingAdapters.setVisibleOrGone((View) card.binding.viewClaimedOverlay, false);
		} else {
			TextView textViewClaim = card.binding.textViewClaim;
			Context context = card.getContext();
			textViewClaim.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rounded_solid_border));
			// The outlined background and text colour are set again here because the first branch
			// may have left the white-on-claim style on this view.
			card.binding.textViewClaim.setTextColor(androidx.core.content.ContextCompat.getColor(card.getContext(), R.color.pepper));
			card.binding.textViewClaim.setText(card.getContext().getString(2131886455));
			ListBindingAdapters.setVisibleOrGone(card.binding.textViewClaim, true);
			ListBindingAdapters.setVisibleOrGone((View) card.binding.viewClaimedOverlay, true);
			ListBindingAdapters.setVisibleOrGone(card.binding.textViewLeaves, false);
		}
	}
	// The listener is final, so it is attached only on full invalidation and not on every item
	// change.
	if ((dirtyFlags & 2L) != 0L) {
		BindingAdapters.setClickListener((QuestCardViewV2) this.contentView, clickListener, null);
	}
}
@Override
public boolean hasPendingBindings() {
	synchronized(this) {
		if (mDirtyFlags != 0) {
        return true;
		}
	}
	return false;
}
@Override
public void invalidateAll() {
	synchronized(this) {

			// Bit 2 alone passes both the mask-3 card check and the bit-2 listener check.
			mDirtyFlags = 2L;

	}
	requestRebind();
}
@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}

@Override
public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 50 is accepted. Other ids return false and leave dataItem and the flags unchanged.
    if (50 == variableId) {
        this.dataItem = (ListItemUi) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }
    else {
        variableSet = false;
    }
    return variableSet;
}
public QuestChallengeBinding(DataBindingComponent bindingComponent, View root) {
// A single slot holds the root itself, so the QuestCardViewV2 root is also the contentView that
// executeBindings fills.
super(bindingComponent, root, 0, (QuestCardViewV2) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
((QuestCardViewV2) this.contentView).setTag(null);
// The plain tag cleared above and this keyed dataBinding tag are separate, so both can be set on
// the same view.
root.setTag(R.id.dataBinding, this);
// Created before invalidateAll so that the first executeBindings attaches a non-null listener.
this.clickListener = new ClickListenerImpl(this, 1);
invalidateAll();
}
@Override
public final void onClick(int sourceId, View view) {
    ListItemUi dataItem = (ListItemUi) this.dataItem;
    if (dataItem != null) {
        Function0<kotlin.Unit> onClick = dataItem.onClick;
        if (onClick != null) {
            onClick.invoke();
        }
    }
}
}
