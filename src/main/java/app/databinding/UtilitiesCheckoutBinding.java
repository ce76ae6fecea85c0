/*
 * Abstract data binding base for a checkout layout that keeps its button and RecyclerView; the
 * viewModel field is not final, starts null and nothing here assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.payment.UtilitiesCheckoutViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class UtilitiesCheckoutBinding extends ViewDataBinding {
   public UtilitiesCheckoutViewModel viewModel;
   public final SpButton button;
   public final RecyclerView recyclerView;

   /**
    * The scroll view, title text and divider are accepted but not stored in this class.
    */
   public UtilitiesCheckoutBinding(Object component, View root, int localFieldCount, SpButton button,
         NestedScrollView scrollView, RecyclerView recyclerView, SpTextView titleText, View divider) {
      super(component, root, localFieldCount);
      this.button = button;
      this.recyclerView = recyclerView;
   }
}
