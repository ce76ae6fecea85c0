package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GeneratedBinding extends ViewDataBinding {
   public Object data;

   // Every layout variant is set up by the same base constructor.
   public GeneratedBinding(Object component, View root, int localFieldCount, int variant) {
      // The variant argument is neither stored nor passed on.
      super(component, root, localFieldCount);
   }
}
