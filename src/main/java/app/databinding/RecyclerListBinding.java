/*
 * View binding that holds the root layout, a close button and a RecyclerView, and returns the root
 * layout as its view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class RecyclerListBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout root;
   public final ImageButton closeButton;
   public final RecyclerView recyclerView;

   /**
    * The divider, scroll view and two text views are taken as arguments but not stored in this
    * class.
    */
   public RecyclerListBinding(ConstraintLayout root, ImageButton closeButton, View divider, RecyclerView recyclerView,
         NestedScrollView scrollView, SpTextView titleText, SpTextView descText) {
      this.root = root;
      this.closeButton = closeButton;
      this.recyclerView = recyclerView;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
