/*
 * Binds a district sustainability dashboard to a RenteBexYourDistrictViewModel. The view model
 * supplies summary, chart, selected-district and year-selector LiveData, and two included bindings
 * show the chart header and the non-chart card. onFieldChange() turns each change into one dirty
 * bit, and executeBindings() clears the bits under the lock, re-registers only the LiveData whose
 * masks match and updates the matching views. Clicking the district label merges the district list
 * with the current selection and posts the result to the view model. Lifecycle owner, invalidation
 * and pending checks are forwarded to both includes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.binding.BindingAdapters;
import app.chart.ChartBindings;
import app.dashboard.model.ChartControllerData;
import app.goals.RenteBexChartHeader;
import app.goals.SusGoalDistrictItem;
import app.goals.SusNonChartDisplay;
import app.rentebex.SusDistrictUseCase;
import callback.ClickListenerImpl;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourDistrictViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.ChartController;

public class RenteBexBinding extends RenteBexYourDistrictBinding implements ClickListenerImpl.ClickHandler {
  /**
   * There are 8 binding slots: 0 is the root container, 1 to 3 are tagged views, 4 and 5 are the
   * includes, and 6 and 7 are the id-only views.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  public static final SparseIntArray sViewsWithIds;
  // Bits 0 and 2: included layouts; 1: summary; 3: chart; 4: selectedDistrict; 5: yearSelector;
  // 6: viewModel; 7: full rebind.
  public long dirtyFlags = -1L;
  /**
   * Attached to districtText only on a full rebind; its clicks reach onClick().
   */
  public final View.OnClickListener clickCallback;

  static {
    // Two layouts are included under the root at slot 0. Slot 4 becomes the RenteBexChartHeaderBinding
    // districtSection, and slot 5 the LoadingCardBinding goalsSection.
    sIncludes.setIncludes(0, new String[]{"layout_green_goals_chart_header", "layout_sus_dash_non_chart"}, new int[]{4, 5},
        new int[]{R.layout.layout_green_goals_chart_header, R.layout.layout_sus_dash_non_chart});
    // Views with ids but no expressions, mapped to slots 6 and 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.containerDistrictMainChart, 6);
    sViewsWithIds.put(R.id.imageViewDistrictInfo, 7);
  }

  public RenteBexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Maps the tree once into eight slots and passes the array to the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private RenteBexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 6 matches local field ids 0 to 5 handled in onFieldChange(). Each slot index must match its
    // parameter type, or the cast throws ClassCastException.
    super(bindingComponent, root, 6
        , (ChartController) bindings[3]
        , (FrameLayout) bindings[6]
        , (LoadingCardBinding) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (Group) bindings[2]
        , (RenteBexChartHeaderBinding) bindings[4]
        , (ImageView) bindings[7]
        , (SpTextView) bindings[1]
    );
    // Clears the layout tags that mapBindings() used to find these views, after the views are
    // stored.
    this.chartController.setTag(null);
    ViewDataBinding goalsSection = this.goalsSection;
    // An include missing from the inflated layout leaves its field null, so only the includes that
    // are present are linked to this binding.
    if (goalsSection != null) {
      setContainedBinding(goalsSection);
    }
    this.goalsContainer.setTag(null);
    this.goalsGroup.setTag(null);
    ViewDataBinding districtSection = this.districtSection;
    if (districtSection != null) {
      setContainedBinding(districtSection);
    }
    this.districtText.setTag(null);
    // Lets the library retrieve this binding from the root view later.
    root.setTag(R.id.dataBinding, this);
    // Source id 1 goes back to onClick(), which does not look at it.
    this.clickCallback = new ClickListenerImpl(this, 1);
    // Replaces the initial -1 with the full-rebind bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Both includes get the same owner, so their LiveData observation follows this screen's
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    districtSection.setLifecycleOwner(lifecycleOwner);
    goalsSection.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // Variable id 51 is the only one accepted: it stores the view model and sets bit 0x40. All
    // four LiveData masks contain that bit, so every LiveData is read again.
    if (51 == variableId) {
      this.viewModel = (RenteBexYourDistrictViewModel) variable;
      synchronized(this) {
          this.dirtyFlags |= 0x40L;
      }
      notifyPropertyChanged(51);
      requestRebind();
      variableSet = true;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // The view model is read once into a local; if none is set, the click is ignored.
    RenteBexYourDistrictViewModel viewModel = this.viewModel;
    boolean viewModelNonNull = (viewModel) != (null);
    if (viewModelNonNull) {
      final SusDistrictUseCase viewModelDistrictRepository = viewModel.getDistrictRepository();
      final List<SusGoalDistrictItem> viewModelDistricts = viewModel.getDistricts();
      // The selected district's code is passed, or null when the LiveData holds no value; the two
      // strings come from the view model's string provider.
      final SusGoalDistrictItem viewModelSelectedDistrict = viewModel.getSelectedDistrict().getValue();
      final List<SusGoalDistrictItem> mergedDistricts = viewModelDistrictRepository.mergeDistrictModels(viewModelDistricts,
                (viewModelSelectedDistrict) != (null) ? viewModelSelectedDistrict.getCode() : null,
                viewModel.getStringProvider().getString(2131891015),
                viewModel.getStringProvider().getString(2131891016));
      // A null merge result leaves the district list LiveData unchanged.
      if (mergedDistricts != null) {
        viewModel.getDistrictListData().setValue(mergedDistricts);
      }
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 and 2 carry the included bindings; ids 1, 3, 4 and 5 carry the LiveData registered
    // under the same numbers in executeBindings().
    switch (localFieldId) {
      case 0 :
        return onChangeDistrictSection((RenteBexChartHeaderBinding) object, fieldId);
      case 1 :
        return onChangeViewModelSummary((LiveData<RenteBexChartHeader>) object, fieldId);
      case 2 :
        return onChangeGoalsSection((LoadingCardBinding) object, fieldId);
      case 3 :
        return onChangeViewModelChart((LiveData<SusNonChartDisplay>) object, fieldId);
      case 4 :
        return onChangeViewModelSelectedDistrict((LiveData<SusGoalDistrictItem>) object, fieldId);
      case 5 :
        return onChangeViewModelYearSelector((LiveData<ChartControllerData>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDistrictSection(RenteBexChartHeaderBinding DistrictSection, int fieldId) {
    // Each handler here and below marks its bit only for fieldId 0 and returns false for any other
    // property id.
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSummary(LiveData<RenteBexChartHeader> ViewModelSummary,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeGoalsSection(LoadingCardBinding GoalsSection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelChart(LiveData<SusNonChartDisplay> ViewModelChart, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSelectedDistrict(
      LiveData<SusGoalDistrictItem> ViewModelSelectedDistrict, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelYearSelector(
      LiveData<ChartControllerData> ViewModelYearSelector, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // The binding is pending when it has dirty bits of its own or when either include has pending
    // work.
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    if (districtSection.hasPendingBindings()) {
        return true;
    }
    if (goalsSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // This assigns 0x80 instead of OR-ing it in. Every mask in executeBindings() contains 0x80, so a full rebind
    // refreshes every section.
    synchronized(this) {
        dirtyFlags = 0x80L;
    }
    // Both includes are fully invalidated before the rebind is requested.
    districtSection.invalidateAll();
    goalsSection.invalidateAll();
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The bits are taken and cleared under the lock, so changes made during the pass set bits
      // for a later pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    RenteBexYourDistrictViewModel viewModel = this.viewModel;
    RenteBexChartHeader viewModelSummaryValue;
    SusNonChartDisplay viewModelChartValue;
    boolean viewModelChartValueNull;
    String districtLabel;
    Drawable districtChevron;
    boolean viewModelSelectedDistrictCodeNonNull;
    ChartControllerData viewModelYearSelectorValue;
    boolean viewModelYearSelectorValueNonNull;
    // 0xfa covers bits 1, 3, 4, 5, 6 and 7. When only bit 0 or 2 is set, every value stays null or
    // false, no view block below runs, and only the includes are executed at the end.
    if ((dirtyFlags & 0xfaL) != 0L) {
      // The summary is re-read for its own bit 0x2, a new view model (0x40) or a full rebind
      // (0x80). Example: dirtyFlags 0x2 passes 0xc2 but fails 0xc8, 0xd0 and 0xe0, so only the
      // summary is fetched and only districtSection.setModel() runs.
      if ((dirtyFlags & 0xc2L) != 0L) {
        LiveData<RenteBexChartHeader> viewModelSummary;
        if (viewModel != null) {
          viewModelSummary = viewModel.getSummary();
        } else {
          viewModelSummary = null;
        }
        // Moves the observer for local field 1 to the current summary LiveData, or removes it when
        // there is none.
        updateLiveDataRegistration(1, viewModelSummary);
        if (viewModelSummary != null) {
          viewModelSummaryValue = viewModelSummary.getValue();
        } else {
          viewModelSummaryValue = null;
        }
      } else {
        viewModelSummaryValue = null;
      }
      if ((dirtyFlags & 0xc8L) != 0L) {
        LiveData<SusNonChartDisplay> viewModelChart;
        if (viewModel != null) {
          viewModelChart = viewModel.getChart();
        } else {
          viewModelChart = null;
        }
        updateLiveDataRegistration(3, viewModelChart);
        if (viewModelChart != null) {
          viewModelChartValue = viewModelChart.getValue();
        } else {
          viewModelChartValue = null;
        }
        // True when no chart value exists; the goals group is then shown, and it is hidden once a
        // value arrives.
        viewModelChartValueNull = viewModelChartValue == null;
      } else {
        viewModelChartValue = null;
        viewModelChartValueNull = false;
      }
      long selectedDistrictFlags = 0xd0L & dirtyFlags;
      if (selectedDistrictFlags != 0L) {
        LiveData<SusGoalDistrictItem> viewModelSelectedDistrict;
        if (viewModel != null) {
          viewModelSelectedDistrict = viewModel.getSelectedDistrict();
        } else {
          viewModelSelectedDistrict = null;
        }
        updateLiveDataRegistration(4, viewModelSelectedDistrict);
        SusGoalDistrictItem viewModelSelectedDistrictValue;
        if (viewModelSelectedDistrict != null) {
          viewModelSelectedDistrictValue = viewModelSelectedDistrict.getValue();
        } else {
          viewModelSelectedDistrictValue = null;
        }
        boolean isSelected;
        String code;
        // The label is the code, a space and the name in parentheses, with null parts written as
        // empty text: code 12 and name North give "12 (North)", and a null name gives "12 ()".
        if (viewModelSelectedDistrictValue != null) {
          isSelected = viewModelSelectedDistrictValue.isSelected();
          code = viewModelSelectedDistrictValue.getCode();
          StringBuilder builder = new StringBuilder();
          String districtCode = viewModelSelectedDistrictValue.getCode();
          StringBuilder prefix = builder.append(districtCode == null ? "" : districtCode).append(" (");
          String districtName = viewModelSelectedDistrictValue.getName();
          districtLabel = prefix.append(districtName != null ? districtName : "").append(')').toString();
        } else {
          districtLabel = null;
          isSelected = false;
          code = null;
        }
        if (selectedDistrictFlags != 0L) {
          dirtyFlags |= isSelected ? 512L : 256L;
        }
        // The chevron appears only for a selected district; a null drawable clears the end
        // drawable.
        districtChevron = isSelected
            ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.districtText.getContext(), R.drawable.ic_chevron_down_16_px) : null;
        // districtText is shown whenever the selected district has a code, whether or not it is
        // selected.
        viewModelSelectedDistrictCodeNonNull = code != null;
      } else {
        districtLabel = null;
        districtChevron = null;
        viewModelSelectedDistrictCodeNonNull = false;
      }
      if ((0xe0L & dirtyFlags) != 0L) {
        LiveData<ChartControllerData> viewModelYearSelector;
        if (viewModel != null) {
          viewModelYearSelector = viewModel.getYearSelector();
        } else {
          viewModelYearSelector = null;
        }
        updateLiveDataRegistration(5, viewModelYearSelector);
        if (viewModelYearSelector != null) {
          viewModelYearSelectorValue = viewModelYearSelector.getValue();
        } else {
          viewModelYearSelectorValue = null;
        }
        // The chart controller is hidden while the year selector holds no value.
        viewModelYearSelectorValueNonNull = viewModelYearSelectorValue != null;
      } else {
        viewModelYearSelectorValue = null;
        viewModelYearSelectorValueNonNull = false;
      }
    } else {
      viewModelYearSelectorValue = null;
      viewModelSummaryValue = null;
      viewModelChartValue = null;
      districtLabel = null;
      districtChevron = null;
      viewModelYearSelectorValueNonNull = false;
      viewModelSelectedDistrictCodeNonNull = false;
      viewModelChartValueNull = false;
    }
    // Chart data is set before visibility; both follow the year-selector, view-model or
    // full-rebind bits.
    if ((0xe0L & dirtyFlags) != 0L) {
      ChartBindings.setChartData(this.chartController, viewModelYearSelectorValue);
      BindingAdapters.setVisible(this.chartController, viewModelYearSelectorValueNonNull);
    }
    if ((0xc8L & dirtyFlags) != 0L) {
      // The chart value goes to the non-chart include even when it is null.
      this.goalsSection.setViewModel(viewModelChartValue);
      BindingAdapters.setVisible(this.goalsGroup, viewModelChartValueNull);
    }
    if ((0xc2L & dirtyFlags) != 0L) {
      // The summary value, which may be null, becomes the header include's model.
      this.districtSection.setModel(viewModelSummaryValue);
    }
    if ((0xd0L & dirtyFlags) != 0L) {
      // Text, visibility and end drawable are updated together, so all three describe the same
      // snapshot of the selected district.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.districtText, districtLabel);
      BindingAdapters.setVisible(this.districtText, viewModelSelectedDistrictCodeNonNull);
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.districtText, districtChevron);
    }
    // The click listener is attached only on a full rebind because it does not depend on any data.
    if ((dirtyFlags & 0x80L) != 0L) {
      BindingAdapters.setOnClick(this.districtText, this.clickCallback, null);
    }
    // Each include then runs its own pending bindings; this is where changes marked by bits 0 and
    // 2 take effect.
    executeBindingsOn(this.districtSection);
    executeBindingsOn(this.goalsSection);
  }
}
