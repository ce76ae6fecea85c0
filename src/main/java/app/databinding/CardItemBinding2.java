/*
 * Abstract binding base that keeps a single content view in contentView, typed Object, whichever
 * of its five constructors is used. Each constructor forwards the binding component, root view and
 * local field count unchanged to ViewDataBinding and stores only its one typed view. Because the
 * field is Object, readers must cast contentView back to the type of the constructor that built
 * the binding. No constructor sets dataItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.QuestCardViewV2;
import sg.com.brilalor.spservices.widget.QuestContestCardView;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/** An Android DataBinding class */
public abstract class CardItemBinding2 extends ViewDataBinding {

  // Data.
  public Object dataItem;

  // Views.
  public final Object contentView;

  /**
   * Stores the RecyclerView, so contentView must be cast to RecyclerView for bindings built this
   * way.
   */
  public CardItemBinding2(
      @Nullable Object bindingComponent,
      @NonNull View view,
      int localFieldCount,
      @NonNull RecyclerView recyclerView) {
    super(bindingComponent, view, localFieldCount);

    // Views.
    this.contentView = recyclerView;
  }


  /**
   * Stores the QuestCardViewV2 as contentView.
   */
  public CardItemBinding2(
      @Nullable Object bindingComponent,
      @NonNull View view,
      int localFieldCount,
      @NonNull QuestCardViewV2 questCard) {
    super(bindingComponent, view, localFieldCount);

    // Views.
    this.contentView = questCard;
  }


  /**
   * Stores the QuestContestCardView as contentView.
   */
  public CardItemBinding2(
      @Nullable Object bindingComponent,
      @NonNull View view,
      int localFieldCount,
      @NonNull QuestContestCardView questContestCard) {
    super(bindingComponent, view, localFieldCount);

    // Views.
    this.contentView = questContestCard;
  }


  /**
   * Stores the SpButton as contentView; the trailing int is not forwarded to the superclass.
   */
  public CardItemBinding2(
      @Nullable Object bindingComponent,
      @NonNull View view,
      int localFieldCount,
      @NonNull SpButton extendedImage,
      int variable) {
    super(bindingComponent, view, localFieldCount);

    // Views.
    this.contentView = extendedImage;
  }


  /**
   * Stores the SpTextView as contentView; the trailing int is not forwarded to the superclass.
   */
  public CardItemBinding2(
      @Nullable Object bindingComponent,
      @NonNull View view,
      int localFieldCount,
      @NonNull SpTextView extendedText,
      int variable) {
    super(bindingComponent, view, localFieldCount);

    // Views.
    this.contentView = extendedText;
  }
}
