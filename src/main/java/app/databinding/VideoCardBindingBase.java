package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;
import ui.velvavel.VelvavelVideoItem;

/**
 * Abstract data binding for a Green Feed video card (item_velvavel_video): its play icon,
 * rounded-edge border, thumbnail, title and tag, and the video item it shows.
 */
public abstract class VideoCardBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView imageViewRoundEdgeBorder;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final SpTextView titleView;

  @NonNull
  public final SpTextView tagView;

  public VelvavelVideoItem model;

  public VideoCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView playIcon, ImageView imageViewRoundEdgeBorder, ImageView thumbnailView,
      SpTextView titleView, SpTextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playIcon = playIcon;
    this.imageViewRoundEdgeBorder = imageViewRoundEdgeBorder;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.tagView = tagView;
  }
}
