/*
 * Fills two text views with fixed string resources whenever a bind runs with the view model set,
 * and clears them when a bind runs without one; none of the view model's own data is read. The
 * constructor maps the layout's views, removes their tags, attaches itself to the root and calls
 * invalidateAll, so the first executeBindings runs after requestRebind. setVariable and
 * invalidateAll only record dirty bits under the lock and request a rebind; executeBindings takes
 * those bits and pushes the texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binds the programme's title and subtitle into two text views once the view model is set. Dirty bit 1 means the view
 * model was set and bit 2 means a full invalidation.
 */
public class CommunityBindingImpl extends CommunityBinding {
   /**
    * Only views without bindings are listed, at slots 3 to 6; slots 0 to 2 hold the root layout
    * and the two text views that the constructor passes on.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Starts with every bit set; the constructor's invalidateAll replaces this with 2 before any
    * bind runs.
    */
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.buttonCTA, 3);
      viewIds.put(R.id.imageViewHeader, 4);
      viewIds.put(R.id.imageViewPlant, 5);
      viewIds.put(R.id.viewDivider, 6);
   }

   public CommunityBindingImpl(DataBindingComponent component, View root) {
      this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIds));
   }

   private CommunityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0, (SpButton) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5],
            (SpTextView) bindings[2], (SpTextView) bindings[1], (View) bindings[6]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirty;
      // Bits are read and cleared in one locked step, so a setVariable that lands during the bind
      // sets fresh bits for the next pass instead of being wiped.
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CommunityViewModel viewModel = this.viewModel;
      String title = null;
      // Example: after invalidateAll alone dirty is 2, so changed is 2; with no view model both
      // texts are then set to null.
      long changed = dirty & 3L;
      String subtitle;
      if (changed != 0L && viewModel != null) {
         // The view model is only checked for null here; both strings come from fixed resources.
         title = getRoot().getContext().getString(R.string.green_up_rewards_program_title);
         subtitle = getRoot().getContext().getString(R.string.greenup_challenges_1_text);
      } else {
         subtitle = null;
      }

      if (changed != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, as the constructor passes 0 local fields, so no field change is ever
      // taken.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      // Any other id returns false and leaves the bits untouched.
      if (51 == variableId) {
         this.viewModel = (CommunityViewModel) value;
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(51);
         this.requestRebind();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
