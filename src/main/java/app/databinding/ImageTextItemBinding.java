/*
 * Fills a story card from a VelvavelStoryItem passed to setVariable and kept in extraView. The
 * item's story supplies five strings: the featured image and its description, the category and its
 * description, and the title. Assigning the item sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings clears those bits and rebinds every view when either one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import articles.ArticleItem;
import app.binding.ListBindingAdapters;
import ui.velvavel.VelvavelStoryItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binds a VelvavelStoryItem's story to the image, category and title views, including the content
 * descriptions of the image and category.
 */
public class ImageTextItemBinding  extends ComponentBinding {

  public ImageTextItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[3], (SpTextView) bindings[2], (SpTextView) bindings[1], 8);
    ((ImageView) this.imageView).setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.categoryTextView.setTag(null);
    ((SpTextView) this.titleTextView).setTag(null);
    // Registers the binding on its root so it can be looked up from the view.
    root.setTag(R.id.dataBinding, this);
    // Replaces the initial -1 with the full-rebind bit before the first pass.
    invalidateAll();
  }

  /**
   * Bit 0x1 marks a new item and 0x2 a full rebind. Though declared below the constructors, this
   * field is initialized before their bodies run, so invalidateAll there overwrites -1 with 0x2.
   */
  public long dirtyFlags = -1L;

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one locked step keeps a concurrent setVariable from being
    // wiped out.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String extraViewStoryFeaturedImage = null;
    String extraViewStoryCategory = null;
    VelvavelStoryItem extraView = (VelvavelStoryItem) this.extraView;
    String extraViewStoryTitle = null;
    ArticleItem extraViewStory = null;
    String extraViewStoryFeaturedImageDescription = null;
    String extraViewStoryCategoryDescription = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (extraView != null) {
          // read extraView.story
          extraViewStory = extraView.story;
        }

        // A null item or story leaves all five strings null, so every view is bound with null.
        if (extraViewStory != null) {
          // read extraView.story.title
          extraViewStoryTitle = extraViewStory.title;
          // read extraView.story.categoryDescription
          extraViewStoryCategoryDescription = extraViewStory.categoryDescription;
          // read extraView.story.category
          extraViewStoryCategory = extraViewStory.category;
          // read extraView.story.featuredImageDescription
          extraViewStoryFeaturedImageDescription = extraViewStory.featuredImageDescription;
          // read extraView.story.featuredImage
          extraViewStoryFeaturedImage = extraViewStory.featuredImage;
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // Content descriptions are set only on SDK level 4 or above; text and image binding happen
      // regardless.
      if(getBuildSdkInt() >= 4) {
          ((ImageView) this.imageView).setContentDescription(extraViewStoryFeaturedImageDescription);
          this.categoryTextView.setContentDescription(extraViewStoryCategoryDescription);
      }
      // Image loading is handed to the shared adapter with the image string.
      ListBindingAdapters.loadImage((ImageView) this.imageView, extraViewStoryFeaturedImage);
      TextViewBindingAdapter.setText(this.categoryTextView, extraViewStoryCategory);
      TextViewBindingAdapter.setText((SpTextView) this.titleTextView, extraViewStoryTitle);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (50 == variableId) {
          this.extraView = (VelvavelStoryItem) variable;
          // Bit 0x1 alone triggers the same refresh as invalidateAll, since the pass tests the 0x3
          // mask.
          synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          notifyPropertyChanged(50);
          requestRebind();
      } else {
          // Returning false tells the caller that this binding has no variable with that ID.
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: {
            // No observable fields are tracked, so no change report is handled.
            return false;
        }
    }
  }
}
