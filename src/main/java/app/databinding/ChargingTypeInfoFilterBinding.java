package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/layout_charging_type_info_filter, the content of ChargingTypeInfoFilter:
 * the type's icon, its power band colour, its name (subtitleText), its price (titleText) and the
 * check box.
 */
public final class ChargingTypeInfoFilterBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;
  public final CheckBox checkBox;
  public final View colorView;
  public final ImageView iconView;
  public final SpTextView subtitleText;
  public final SpTextView titleText;

  public ChargingTypeInfoFilterBinding(ConstraintLayout rootView, CheckBox checkBox, View colorView,
      ImageView iconView, SpTextView subtitleText, SpTextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.colorView = colorView;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
