/*
 * Binds the state LiveData of a RenteBexChallengeViewModel into a card: the quest card is shown
 * and filled from the state's quest, the secondaryView layout is shown only when a state exists
 * without a quest, and a click on the card runs the state's onClick. setVariable stores the view
 * model in the inherited state field and sets bit 2, invalidateAll sets bit 4 and a LiveData
 * change sets bit 1 through onFieldChange. executeBindings registers the LiveData as local field
 * 0, reads its value and writes straight into the QuestCardView's inner binding, using that view's
 * own method only for setGiftVisible.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

import callback.ClickListenerImpl;
import app.model.RenteBexState;
import app.util.ViewUtils;
import app.binding.BindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexChallengeViewModel;
import sg.com.brilalor.spservices.widget.QuestCardView;
import sg.com.brilalor.spservices.widget.SpTextView;

public class RenteBexChallengeBinding extends InfoBinding implements ClickListenerImpl.ClickHandler {
   /**
    * Slots 3 to 5 are listed here; slot 0 is the card, slot 1 the quest card and slot 2 the layout
    * passed up as secondaryView.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Starts with every bit set; the constructor's invalidateAll replaces this with 4 before any
    * bind runs.
    */
   public long dirtyFlags = -1L;
   public final CardView cardView;
   public final QuestCardView questCard;
   /**
    * Built once in the constructor with callback id 1; clicks reach onClick below, which reads the
    * state at the time of the click.
    */
   public final View.OnClickListener clickListener;

   static {
      viewIds.put(R.id.textViewTitle, 3);
      viewIds.put(R.id.textViewDesc, 4);
      viewIds.put(R.id.imageViewThumbnail, 5);
   }

   public RenteBexChallengeBinding(DataBindingComponent component, View root) {
      this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
   }

   private RenteBexChallengeBinding(DataBindingComponent component, View root, Object[] bindings) {
      // One local field is reserved for the state LiveData registered at index 0.
      super(component, root, 1, (ConstraintLayout) bindings[2], (ImageView) bindings[5], (SpTextView) bindings[4],
            (SpTextView) bindings[3], 0);
      ((ConstraintLayout) this.secondaryView).setTag(null);
      this.cardView = (CardView) bindings[0];
      this.cardView.setTag(null);
      this.questCard = (QuestCardView) bindings[1];
      this.questCard.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Assigned before invalidateAll so the listener exists when the first bind sees bit 4 and
      // attaches it to the card.
      this.clickListener = new ClickListenerImpl(this, 1);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      // The value is cast to RenteBexChallengeViewModel, so a value of another type throws
      // ClassCastException; other ids return false.
      if (51 == variableId) {
         this.state = (RenteBexChallengeViewModel) value;
         synchronized (this) {
            this.dirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(51);
         this.requestRebind();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void onClick(int callbackId, View clicked) {
      // callbackId and the clicked view are not used. Each link is checked for null, so a click
      // with no view model, no LiveData, no value yet or no onClick does nothing.
      RenteBexChallengeViewModel viewModel = (RenteBexChallengeViewModel) this.state;
      if (viewModel != null) {
         LiveData<RenteBexState> stateData = viewModel.state;
         if (stateData != null) {
            RenteBexState state = stateData.getValue();
            if (state != null) {
               Function0<kotlin.Unit> onClick = state.onClick;
               if (onClick != null) {
                  onClick.invoke();
               }
            }
         }
      }
   }

   @Override
   public void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      RenteBexChallengeViewModel viewModel = (RenteBexChallengeViewModel) this.state;
      // Mask 7 covers the three bits that onFieldChange, setVariable and invalidateAll set.
      long stateDirty = dirty & 7L;
      RenteBexState state;
      boolean hasState;
      if (stateDirty != 0L) {
         LiveData<RenteBexState> stateData;
         if (viewModel != null) {
            stateData = viewModel.state;
         } else {
            stateData = null;
         }

         // Passing null when there is no view model drops the observer of an earlier view model,
         // so its emissions no longer rebind this card.
         this.updateLiveDataRegistration(0, stateData);
         if (stateData != null) {
            state = stateData.getValue();
         } else {
            state = null;
         }

         // Bit 16 marks a present state and bit 8 a missing one; they go into the local copy only,
         // as dirtyFlags was already cleared, so they never carry over to the next bind.
         hasState = state != null;
         if (stateDirty != 0L) {
            if (hasState) {
               dirty |= 0x10L;
            } else {
               dirty |= 8L;
            }
         }
      } else {
         // With none of the three bits set, state stays null and nothing below is bound.
         state = null;
         hasState = false;
      }

      // The empty layout shows only when a state exists without a quest.
      boolean showEmpty = (dirty & 0x10L) != 0L && (state != null ? state.quest : null) == null;
      // Example: a state whose quest is null sets bit 16, so showEmpty is true and the quest card
      // is hidden below; a null state leaves hasState false, so showEmpty is false and both the
      // empty layout and the quest card are hidden.
      long bindDirty = 7L & dirty;
      if (bindDirty == 0L || !hasState) {
         showEmpty = false;
      }

      if (bindDirty != 0L) {
         BindingAdapters.setVisible((ConstraintLayout) this.secondaryView, showEmpty);
         QuestCardView view = this.questCard;
         // These Intrinsics checks throw for a null value; the quest and assetUrlBuilder checks
         // below do the same for the state's fields.
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
         // A state with a quest shows the card and fills it; any other case only hides the card.
         if ((state != null ? state.quest : null) != null) {
            ViewUtils.INSTANCE.setVisible(view, true);
            GreenUpQuest quest = state.quest;
            AssetUrlBuilder assetUrlBuilder = state.assetUrlBuilder;
            boolean enabled = state.isEnabled;
            // position is used further down as the drawable resource id for the STAMP and
            // PROMOCODE detail icon.
            int position = state.position;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quest, "item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assetUrlBuilder, "assetUrlBuilder");
            ConstraintBinding binding = view.binding;
            // view.binding is read again before every access and a null value makes
            // throwUninitializedPropertyAccessException throw; the same check repeats at each
            // access below.
            if (binding == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            // The quest name is used both as the footer text and as its content description.
            binding.footerText.setText(quest.getName());
            binding = view.binding;
            if (binding == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            binding.footerText.setContentDescription(quest.getName());
            // THEME quests hide the title. Other types show it with the merchant name, or with a
            // string resource when isBlank holds for that name.
            if (kotlin.jvm.internal.Intrinsics.areEqual(quest.getType(), "THEME")) {
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // In this method's setVisibility calls, 8 is View.GONE, 0 is View.VISIBLE and 4 is
               // View.INVISIBLE.
               binding.titleText.setVisibility(8);
            } else {
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.titleText.setVisibility(0);
               if (!kotlin.text.StringsKt.isBlank(quest.getMerchantName())) {
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.titleText.setText(quest.getMerchantName());
               } else {
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.titleText.setText(view.getContext().getString(2131887432));
               }
            }

            // A second check on the type sets the detail line. The string constant is the receiver
            // of equals, so a null type falls to the last branch and hides the detail text.
            String type = quest.getType();
            if ("THEME".equals(type)) {
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.detailText.setVisibility(0);
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // THEME details always format the string with 0, not with a value from the quest.
               binding.detailText.setText(view.getContext().getString(2131891558, Integer.valueOf(0)));
            } else if ("STAMP".equals(type) || "PROMOCODE".equals(type)) {
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.detailText.setVisibility(0);
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               TextView detailText = binding.detailText;
               Context context = view.getContext();
               // The icon is drawn at the start of the detail text from the position resource id,
               // with no other compound drawables.
               detailText.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(context, position), null, null, null);
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // Example: 2 claimed of a maximum of 5 formats the string with 2 and 5.
               binding.detailText.setText(view.getContext()
                     .getString(2131891207, Integer.valueOf(quest.getClaimedNumber()), Integer.valueOf(quest.getMaxCount())));
            } else {
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.detailText.setVisibility(8);
            }

            // loaded stays null when the asset id is null or isBlank holds for it. In that case
            // the static broken image is set and no network load starts.
            String assetId = quest.getAssetId();
            kotlin.Unit loaded;
            if (assetId != null) {
               if (kotlin.text.StringsKt.isBlank(assetId)) {
                  assetId = null;
               }

               if (assetId != null) {
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // The grey rounded background is set only on this network path; the static
                  // broken image path below leaves the background as it was.
                  binding.iconSecond.setBackgroundResource(R.drawable.bg_grey_radius_rectangle);
                  // The thumbnail URL comes from assetUrlBuilder with the asset id and
                  // "thumbnails"; if that load fails Picasso shows broken_image.
                  RequestCreator request = Picasso.get().load(assetUrlBuilder.getVersionedUrl(assetId, "thumbnails"));
                  request.error(R.drawable.broken_image);
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // No callback is passed, so this code is not told when the load ends; loaded is
                  // set at once, before the image arrives.
                  request.into(binding.iconSecond, null);
                  loaded = kotlin.Unit.INSTANCE;
               } else {
                  loaded = null;
               }
            } else {
               loaded = null;
            }

            if (loaded == null) {
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.iconSecond.setImageResource(R.drawable.broken_image);
            }

            // The branch depends on getClaimables, but the text shows getClaimableLeaves. With
            // claimables left, the value is white 16sp text on the filled background, the third
            // section and its icon show, the first section is gone, and the filled gift icon shows
            // only when gifts are available.
            if (quest.getClaimables() > 0) {
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.valueText.setText(view.getContext().getString(2131890446, String.valueOf(quest.getClaimableLeaves())));
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size scales with the user's font
               // setting.
               binding.valueText.setTextSize(2, 16.0F);
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.valueText.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), android.R.color.white));
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((LinearLayout) binding.subscriptionInfo)
                     .setBackground(androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.filled_border_background));
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((View) binding.thirdSection).setVisibility(0);
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.iconThird.setVisibility(0);
               view.setGiftVisible(quest.getAvailableGifts() > 0, R.drawable.ic_gift_filled, android.R.color.white);
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((View) binding.firstSection).setVisibility(8);
            } else {
               binding = view.binding;
               if (binding == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               LinearLayout subscriptionInfo = (LinearLayout) binding.subscriptionInfo;
               Context context = view.getContext();
               subscriptionInfo.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.empty_border_background));
               // areEqual accepts a null status, which takes the else branch like any status other
               // than ACTIVE.
               if (kotlin.jvm.internal.Intrinsics.areEqual(quest.getStatus(), "ACTIVE")) {
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // ACTIVE quests show their points in 16sp gunmetal text, hide the third section
                  // while keeping its space, and use the outline gift icon in grey when gifts are
                  // available.
                  binding.valueText.setText(view.getContext().getString(2131890447, String.valueOf(quest.getPoints())));
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.valueText.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.gunmetal));
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.valueText.setTextSize(2, 16.0F);
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  ((View) binding.thirdSection).setVisibility(4);
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.iconThird.setVisibility(0);
                  view.setGiftVisible(quest.getAvailableGifts() > 0, R.drawable.ic_gift, R.color.grey300);
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  ((View) binding.firstSection).setVisibility(8);
               } else {
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // Other statuses show the uppercased string in 12sp pepper text, show the first
                  // section, remove the third icon and hide the gift whatever the gift count.
                  binding.valueText.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.pepper));
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.valueText.setTextSize(2, 12.0F);
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  TextView valueText = binding.valueText;
                  String claimed = view.getContext().getString(2131886455);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(claimed, "context.getString(R.string.claimed)");
                  // Locale.US keeps the uppercasing the same on every device, whatever its default
                  // locale.
                  Locale locale = Locale.US;
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "US");
                  String claimedUpper = claimed.toUpperCase(locale);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(claimedUpper, "this as java.lang.String).toUpperCase(locale)");
                  valueText.setText(claimedUpper);
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  ((View) binding.firstSection).setVisibility(0);
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.iconThird.setVisibility(8);
                  binding = view.binding;
                  if (binding == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  ((View) binding.thirdSection).setVisibility(4);
                  view.setGiftVisible(false, R.drawable.ic_gift, R.color.grey300);
               }
            }

            binding = view.binding;
            if (binding == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            // The info button is shown only when state.isEnabled is true.
            ImageView maintenanceIcon = (ImageView) binding.infoButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(maintenanceIcon, "binding.maintenance");
            ViewUtils.INSTANCE.setVisible(maintenanceIcon, enabled);
         } else {
            // Without a quest the card is hidden, and its inner views keep whatever an earlier
            // bind set.
            ViewUtils.INSTANCE.setVisible(view, false);
         }
      }

      // Bit 4 comes only from invalidateAll, so the listener is attached on the first bind and
      // after each invalidateAll, not on state or view model changes.
      if ((dirty & 4L) != 0L) {
         BindingAdapters.setClickListener(this.cardView, this.clickListener, null);
      }
   }

   @Override
   public boolean hasPendingBindings() {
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
         // 4 marks a full rebind; the other bits are ORed on top by setVariable and onFieldChange.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0, the state LiveData, exists.
      if (localFieldId != 0) {
         return false;
      }

      LiveData data = (LiveData) object;
      // Only field id 0 sets bit 1, which makes the next bind reread the state; any other field id
      // returns false.
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }
}
