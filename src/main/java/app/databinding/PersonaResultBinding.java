/*
 * Declares the data binding fields for a persona result screen: two buttons, two images, a result
 * list, a title, a subtitle and four detail texts. mViewModel is where a subclass keeps the bound
 * PersonaResultViewModel. The constructor forwards the binding component, root and observed-field
 * count to ViewDataBinding, then stores the eleven views it exposes. The root layout, avatar
 * image, two detail labels and guideline it also receives are not stored as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.PersonaResultViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class PersonaResultBinding extends ViewDataBinding {
  @NonNull
  public final SpButton primaryButton;

  @NonNull
  public final SpButton secondaryButton;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SpTextView titleText;

  @NonNull
  public final SpTextView subtitleText;

  @NonNull
  public final SpTextView detailText1;

  @NonNull
  public final SpTextView detailText2;

  @NonNull
  public final SpTextView detailText3;

  @NonNull
  public final SpTextView detailText4;

  /**
   * Nothing in this class sets this field, so it is null unless another class assigns it.
   */
  public PersonaResultViewModel mViewModel;

  public PersonaResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpButton primaryButton, SpButton secondaryButton, ConstraintLayout rootLayout,
      ImageView avatarImage, ImageView imageView1, ImageView imageView2, RecyclerView resultList,
      SpTextView titleText, SpTextView subtitleText, SpTextView detailText1,
      SpTextView detailText2, SpTextView detailText3, SpTextView detailTextLabel1,
      SpTextView detailText4, SpTextView detailTextLabel2, View topGuideline) {
    // _localFieldCount sizes the superclass's table of observed fields and must match the ids a
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.resultList = resultList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
  }
}
