package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * getRoot() returns rootLayout as the root. Only the root, the action button, the icon and the
 * RecyclerView are kept from the constructor.
 */
public final class ListSectionBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final SpButton actionButton;
  public final ImageView iconView;
  public final RecyclerView recyclerView;

  public ListSectionBinding(ConstraintLayout rootLayout, SpButton actionButton, ImageView iconView,
      SpTextView titleText, RecyclerView recyclerView, SpTextView subtitleText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
