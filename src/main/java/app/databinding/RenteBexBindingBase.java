package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexDynamicContentViewModel;

/**
 * Abstract data binding of the Green Goals content (fragment_green_goals_content): the theme
 * challenge list, the frame that holds the challenge card, the frame of the consumption chart and
 * the content's view model.
 */
public abstract class RenteBexBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout containerConsumption;

  @NonNull
  public final RecyclerView rvGoalsList;

  public RenteBexDynamicContentViewModel viewModel;

  public RenteBexBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, FrameLayout containerConsumption, RecyclerView rvGoalsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.containerConsumption = containerConsumption;
    this.rvGoalsList = rvGoalsList;
  }
}
