/*
 * Shows a LiveData list of member rows in a RecyclerView. setVariable stores the view model and
 * sets bit 2, invalidateAll sets bit 4, and a change reported by the observed LiveData sets bit 1
 * through onFieldChange; each path requests a rebind. executeBindings reads getMemberRowsLiveData
 * from the view model, registers it as local field 0 so later emissions come back through
 * onFieldChange, and hands its current value to BindingAdapters.setItems.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.MemberAccessRowItem;
import app.binding.BindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ManageMemberAccessBindingImpl extends ManageMemberAccessBinding {
   /**
    * Slots 2 to 8 are listed here; slot 0 is the root layout and slot 1 the RecyclerView the
    * constructor keeps as memberList.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.scrollViewMember, 2);
      viewIds.put(R.id.textViewDesc, 3);
      viewIds.put(R.id.itemSeparator, 4);
      viewIds.put(R.id.viewDivider, 5);
      viewIds.put(R.id.linearLayoutButton, 6);
      viewIds.put(R.id.buttonSave, 7);
      viewIds.put(R.id.buttonCancel, 8);
   }

   public ManageMemberAccessBindingImpl(DataBindingComponent component, View root) {
      this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIds));
   }

   private ManageMemberAccessBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // One local field is reserved for the single LiveData registered at index 0 in
      // executeBindings.
      super(component, root, 1, (SpButton) bindings[8], (SpButton) bindings[7], (View) bindings[4],
            (LinearLayout) bindings[6], (RecyclerView) bindings[1], (NestedScrollView) bindings[2],
            (SpTextView) bindings[3], (View) bindings[5]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.memberList.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      if (51 == variableId) {
         this.viewModel = (ManageMemberAccessViewModel) value;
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
   public void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ManageMemberAccessViewModel viewModel = this.viewModel;
      List<MemberAccessRowItem> items = null;
      // Mask 7 covers all three bits. Example: the list LiveData emits, onFieldChange sets bit 1,
      // dirty is 1, so the list is reread and setItems is called again.
      long changed = dirty & 7L;
      if (changed != 0L) {
         LiveData<List<MemberAccessRowItem>> accessList;
         if (viewModel != null) {
            accessList = viewModel.getMemberRowsLiveData();
         } else {
            accessList = null;
         }

         // Registering null when there is no view model drops any observer left from an earlier
         // view model, so its emissions no longer rebind this list.
         this.updateLiveDataRegistration(0, accessList);
         if (accessList != null) {
            // getValue is null until the LiveData holds a value, and items then stays null for
            // setItems.
            items = accessList.getValue();
         }
      }

      if (changed != 0L) {
         BindingAdapters.setItems(this.memberList, items, false, null, false, false);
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
         // 4 marks a full rebind; setVariable's bit 2 and onFieldChange's bit 1 are ORed on top.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0 exists, so any other id is refused.
      if (localFieldId != 0) {
         return false;
      }

      LiveData data = (LiveData) object;
      // Only field id 0 sets bit 1; any other field id returns false.
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }
}
