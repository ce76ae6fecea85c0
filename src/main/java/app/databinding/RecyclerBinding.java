package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the data binding of a layout that is one list (fragment_quest_v2, see
 * QuestsListBinding): the list is both the root and the one bound view.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
