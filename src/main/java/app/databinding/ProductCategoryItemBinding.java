package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import java.util.Objects;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * A view binding for {@code R.layout.item_product_category}.
 */
public final class ProductCategoryItemBinding implements androidx.viewbinding.ViewBinding {

  public final SpTextView contentText;

  public final SpTextView titleText;

  public final int layoutVariant;

  /**
   * type is stored as layoutVariant, but every branch assigns the same views, so it affects
   * neither field.
   */
  public ProductCategoryItemBinding(SpTextView titleText, SpTextView contentText, int type) {
    layoutVariant = type;
    switch (layoutVariant) {
      case 1:
        this.titleText = titleText;
        this.contentText = contentText;
        break;
      case 2:
        this.titleText = titleText;
        this.contentText = contentText;
        break;
      case 3:
        this.titleText = titleText;
        this.contentText = contentText;
        break;
      default:
        this.titleText = titleText;
        this.contentText = contentText;
        break;
    }
  }

  /**
   * Every branch returns titleText, whatever the variant.
   */
  public SpTextView getRootText() {
    switch (layoutVariant) {
      case 0:
        return titleText;
      case 1:
        return titleText;
      case 2:
        return titleText;
      default:
        return titleText;
    }
  }

  @Override
  public View getRoot() {
    switch (layoutVariant) {
      case 0:
        return getRootText();
      case 1:
        return getRootText();
      case 2:
        return getRootText();
      default:
        return getRootText();
    }
  }

  /**
   * Inflates the view binding for {@code R.layout.item_product_category}.
   */
  public static ProductCategoryItemBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so layout parameters set on the XML root are not applied to this
    // view.
    View root = inflater.inflate(R.layout.item_product_category, null, false);
    Objects.requireNonNull(root, "rootView");
    // The layout root must itself be an SpTextView. It is passed as both title and content, so
    // both fields and getRoot() refer to this one view.
    SpTextView contentText = (SpTextView) root;
    return new ProductCategoryItemBinding(contentText, contentText, 3);
  }
}
