/*
 * Groups the views of a green credits project screen under a scrolling root: five images, five
 * texts (project name, description, energy source, location and vintage year) and two separators.
 * The public constructor takes views that are already found and only stores them. No lookup or
 * null check happens here, so the caller must pass each one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of fragment_rec_project_details: a green credits project (RecProjectDetailsFragment, which
 * looks them up itself).
 */
public final class RecProjectDetailsBinding implements ViewBinding {

  /**
   * The scroll view that getRoot returns; it is the layout's root, not one of its children.
   */
  private final NestedScrollView rootView;

  public final ImageView imageViewDate;
  public final ImageView imageViewEnergySource;
  public final ImageView imageViewIrec;
  public final ImageView imageViewLocation;
  public final ImageView imageViewProject;
  public final SpTextView textViewEnergySource;
  public final SpTextView textViewLocation;
  public final SpTextView textViewProjectDesc;
  public final SpTextView textViewProjectName;
  public final SpTextView textViewVintageYear;
  public final View viewSeparator0;
  public final View viewSeparator1;

  /**
   * Field order matches parameter order. Several parameters share ImageView or SpTextView, so
   * swapping two compiles but binds the wrong view.
   */
  public RecProjectDetailsBinding(NestedScrollView rootView,
      ImageView imageViewDate,
      ImageView imageViewEnergySource,
      ImageView imageViewIrec,
      ImageView imageViewLocation,
      ImageView imageViewProject,
      SpTextView textViewEnergySource,
      SpTextView textViewLocation,
      SpTextView textViewProjectDesc,
      SpTextView textViewProjectName,
      SpTextView textViewVintageYear,
      View viewSeparator0,
      View viewSeparator1) {
    this.rootView = rootView;
    this.imageViewDate = imageViewDate;
    this.imageViewEnergySource = imageViewEnergySource;
    this.imageViewIrec = imageViewIrec;
    this.imageViewLocation = imageViewLocation;
    this.imageViewProject = imageViewProject;
    this.textViewEnergySource = textViewEnergySource;
    this.textViewLocation = textViewLocation;
    this.textViewProjectDesc = textViewProjectDesc;
    this.textViewProjectName = textViewProjectName;
    this.textViewVintageYear = textViewVintageYear;
    this.viewSeparator0 = viewSeparator0;
    this.viewSeparator1 = viewSeparator1;
  }

  /**
   * Returns the root typed as NestedScrollView so callers need no cast.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
