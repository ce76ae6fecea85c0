/*
 * Binds a contest card: a CardUiState set through variable 50 becomes text, visibility, images,
 * elevation and a click animation on the card's views. setVariable and invalidateAll only record
 * dirty bits and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and, when bit 0x1 or 0x2 is set, reads the item's CustomInfoItemModel and pushes its
 * values through the BindingAdapters and ListBindingAdapters helpers. Clicks on the card reach
 * onClick through a ClickListenerImpl, which passes the model to the item's own callback.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.ListBindingAdapters;
import callback.ClickListenerImpl;
import androidx.core.content.ContextCompat;
import app.ui.items.CardUiState;
import kotlin.jvm.functions.Function1;
import app.model2.CustomInfoItemModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ContestCardBinding extends SummaryBinding3 implements ClickListenerImpl.ClickHandler {

  // Views.
  public final ImageView statusIcon;

  // Variables.
  public final View.OnClickListener clickListener;

  /**
   * Holds the CardUiState last passed to setVariable; it is declared as Object, so executeBindings
   * and onClick cast it back, and a value of another type fails at setVariable's cast.
   */
  public Object mItem;

  /**
   * Bit set of pending changes: 0x1 after a new item, 0x2 after invalidateAll; executeBindings
   * rebinds when either is present. The constructor's call to invalidateAll replaces the initial
   * -1 before any binding pass.
   */
  public long mDirtyFlags = -1L;

  public ContestCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the six views under root in one pass so the private constructor can hand them out by
    // index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  // Takes the views mapped once by the public constructor.
  private ContestCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (CardView) bindings[0],
        (ImageView) bindings[2],
        (SpTextView) bindings[4],
        (SpTextView) bindings[3],
        (View) bindings[5]);

    // Views.
    ((CardView) this.titleView).setTag(null);
    ((ImageView) this.subtitleView).setTag(null);
    // bindings[1], the status icon, is the only mapped view kept in this class rather than handed
    // to the superclass.
    this.statusIcon = (ImageView) bindings[1];
    statusIcon.setTag(null);
    this.primaryTextView.setTag(null);
    this.secondaryTextView.setTag(null);
    ((View) this.hintView).setTag(null);
    // Tagging root with R.id.dataBinding lets a later lookup on the root find this binding instead
    // of creating another.
    root.setTag(R.id.dataBinding, this);

    // Set the click listeners.
    this.clickListener = new ClickListenerImpl(this, 1);

    // Runs after the listener exists so the first executeBindings pass can attach it to the card.
    invalidateAll();
  }

  /** Sets a variable; returns true if matched. */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only variable id 50 is accepted; any other id leaves state untouched and returns false.
    if (50 == variableId) {
      this.mItem = (CardUiState) variable;
      synchronized (this) {
        // The OR keeps any bit already pending, such as 0x2 from invalidateAll, until
        // executeBindings consumes it.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(50);
      // Schedules the rebind instead of running it here, so several changes before the next frame
      // collapse into one executeBindings pass.
      requestRebind();
      return true;
    }
    return false;
  }

  /** Passes the card's model to the item's click callback, if both are set. */
  @Override
  public final void onClick(int position, View view) {
    // The item is read at click time, so a card rebound to a new item calls the new item's
    // callback; a null item or a null onClick does nothing.
    CardUiState item = (CardUiState) this.mItem;
    if (item != null) {
      Function1<CustomInfoItemModel, kotlin.Unit> onClick = item.onClick;
      if (onClick != null) {
        onClick.invoke(item.model);
      }
    }
  }

  /** Applies the pending changes to the views. */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing the flags under the same lock setVariable uses means a change that
    // arrives during binding sets fresh bits and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    CardUiState item = (CardUiState) this.mItem;
    boolean imageVisible = false;
    // Bits 0x1 and 0x2 both mean the item must be re-read; for example after invalidateAll the
    // flags are 2, 2 & 0x3 = 2, and the full bind runs even with no item.
    long itemDirtyFlags = dirtyFlags & 0x3L;
    CustomInfoItemModel model;
    String title;
    String description;
    boolean statusIconVisible;
    boolean titleVisible;
    int statusIconRes;
    boolean descriptionVisible;
    boolean hintVisible;
    int clickAnimation;
    float elevation;
    if (itemDirtyFlags != 0L) {
      // A null item or null model leaves every view hidden, both texts null, status icon resource
      // 0 and the card non-clickable.
      if (item != null) {
        model = item.model;
      } else {
        model = null;
      }
      boolean isClickable;
      if (model != null) {
        title = model.getTitle();
        description = model.getDescription();
        statusIconRes = model.getCheckImageResource();
        statusIconVisible = model.getCheckImageVisibility();
        imageVisible = model.getImageVisibility();
        isClickable = model.isClickable();
        titleVisible = model.getTitleVisibility();
        hintVisible = model.getOverlayVisibility();
        descriptionVisible = model.getDescriptionVisibility();
      } else {
        isClickable = false;
        statusIconRes = 0;
        titleVisible = false;
        hintVisible = false;
        title = null;
        description = null;
        descriptionVisible = false;
        statusIconVisible = false;
      }

      if (itemDirtyFlags != 0L) {
        // Bit 0x8 marks that the image drawable must be loaded further down; 0x4 records the
        // hidden case.
        if (imageVisible) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }

      if ((dirtyFlags & 0x3L) != 0L) {
        if (isClickable) {
          dirtyFlags = dirtyFlags | 0x20L | 0x80L;
        } else {
          dirtyFlags = dirtyFlags | 0x10L | 0x40L;
        }
      }

      // Clickable cards bounce and sit higher.
      clickAnimation = isClickable ? R.anim.bounce : R.anim.unbounce;
      Resources resources;
      int elevationRes;
      // Clickable cards use R.dimen.dimen_size_h8 and others R.dimen.card_view_elevation_small;
      // getDimension returns the value in pixels.
      if (isClickable) {
        resources = ((CardView) titleView).getResources();
        elevationRes = R.dimen.dimen_size_h8;
      } else {
        resources = ((CardView) titleView).getResources();
        elevationRes = R.dimen.card_view_elevation_small;
      }
      elevation = resources.getDimension(elevationRes);
    } else {
      // With no dirty bits these defaults are never applied, because the bind step below is
      // skipped when the 0x3 bits are clear.
      elevation = 0.0F;
      model = null;
      statusIconRes = 0;
      titleVisible = false;
      hintVisible = false;
      title = null;
      description = null;
      descriptionVisible = false;
      clickAnimation = 0;
      statusIconVisible = false;
    }

    Drawable imageDrawable;
    if ((dirtyFlags & 0x8L) != 0L) {
      // Reached only when the image is visible, which needs a non-null model, so the resource
      // comes from model.getImage(); safeUnbox turns a null Integer into 0.
      int imageRes = ViewDataBinding.safeUnbox(model != null ? model.getImage() : null);
      Context context = getRoot().getContext();
      imageDrawable = ContextCompat.getDrawable(context, imageRes);
    } else {
      imageDrawable = null;
    }

    long boundDirtyFlags = dirtyFlags & 0x3L;
    // The drawable is shown only when the item is dirty and the image visible; otherwise the
    // ImageView is cleared with null.
    Drawable shownDrawable = boundDirtyFlags != 0L ? imageVisible ? imageDrawable : null : null;

    // Bind values.
    if (boundDirtyFlags != 0L) {
      // View.setElevation exists only from API 21, so older builds skip it.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        ((CardView) this.titleView).setElevation(elevation);
      }
      // Clickable and non-clickable cards receive the same listener; only the animation resource
      // differs.
      ListBindingAdapters.setAnimatedClickListener((CardView) this.titleView, this.clickListener,
          clickAnimation);
      ((ImageView) this.subtitleView).setImageDrawable(shownDrawable);
      ListBindingAdapters.setVisible((ImageView) this.subtitleView, imageVisible);
      ListBindingAdapters.setVisible(this.statusIcon, statusIconVisible);
      ListBindingAdapters.setImageResource(this.statusIcon, statusIconRes, Boolean.FALSE);
      BindingAdapters.setText(this.primaryTextView, description);
      ListBindingAdapters.setVisible(this.primaryTextView, descriptionVisible);
      BindingAdapters.setText(this.secondaryTextView, title);
      ListBindingAdapters.setVisible(this.secondaryTextView, titleVisible);
      ListBindingAdapters.setVisible((View) this.hintView, hintVisible);
    }
  }

  /**
   * The binding observes no fields, since 0 was passed as the local field count, so no field
   * change ever marks it dirty.
   */
  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object localFieldLiveData, int localFieldLiveDataSubIndex) {
    switch (localFieldId) {
       default: {
         return false;
      }
    }
  }

  /** Called internally to determine if there are any pending updates. */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set, including 0x2 left by invalidateAll, counts as pending.
      return (mDirtyFlags != 0);
    }
  }

  /** Called internally to mark all fields as stale. */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 2 instead of OR-ing drops bit 0x1, but 0x2 alone already triggers the full bind
      // in executeBindings.
      mDirtyFlags = 2;
    }
    requestRebind();
  }
}
