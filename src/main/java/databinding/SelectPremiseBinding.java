package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.databinding.UtilitiesBinding;
import sg.com.brilalor.spservices.widget.TabNavigator;

/**
 * View binding of layout/fragment_select_premise.xml (the premise picker SelectUtilitiesFragment): the
 * My / Shared tab row and the two utilities lists, each bound by {@link UtilitiesBinding}.
 */
public final class SelectPremiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final UtilitiesBinding myUtilities;
  @NonNull
  public final UtilitiesBinding sharedUtilities;
  @NonNull
  public final TabNavigator tabNavigator;

  public SelectPremiseBinding(@NonNull LinearLayout rootView, @NonNull UtilitiesBinding myUtilities,
      @NonNull UtilitiesBinding sharedUtilities, @NonNull TabNavigator tabNavigator) {
    this.rootView = rootView;
    this.myUtilities = myUtilities;
    this.sharedUtilities = sharedUtilities;
    this.tabNavigator = tabNavigator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
