/*
 * Gives the main activity typed access to its root frame, bottom navigation and progress overlay.
 * Code that needs to switch tabs or show loading uses these fields instead of searching by id. The
 * constructor receives more views, including the container, content layout, toolbar, toolbar title
 * and divider, but keeps only these three. The rest remain reachable only through the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.progressview.ProgressOverlayView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ProgressOverlayView progressOverlay;

  public MainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout content, @NonNull ProgressOverlayView progressOverlay,
      @NonNull Toolbar toolbar, @NonNull SpTextView toolbarTitle, @NonNull View divider) {
    // rootView is the view getRoot hands back for setContentView.
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.progressOverlay = progressOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
