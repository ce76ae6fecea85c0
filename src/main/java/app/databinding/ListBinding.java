/*
 * Abstract data binding base that keeps the image view and the RecyclerView; the title text view
 * passed to the constructor is not stored, and the int goes to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ListBinding extends ViewDataBinding {
  public final ImageView imageView;
  public final RecyclerView recyclerView;

  public ListBinding(Object component, View root, int localFieldId, ImageView imageView,
      RecyclerView recyclerView, SpTextView titleText) {
    super(component, root, localFieldId);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }
}
