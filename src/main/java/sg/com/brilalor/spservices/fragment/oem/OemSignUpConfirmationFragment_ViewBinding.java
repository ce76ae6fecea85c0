/*
 * Wires the sign-up confirmation layout to its fragment. It finds the required views, stores them
 * in the fragment's fields, and attaches listeners to the submit button, the two terms checkboxes,
 * the turn-on date text and the turn-on date row. The submit and date-row handlers read state held
 * in the fragment's OemRetailerPlanViewModel and start requests through that view model's
 * OemRepository, posting loading or error resources on the repository's LiveData. Changes to
 * either checkbox or to the date text all lead to target.onFormChanged. unbind detaches every
 * listener and clears the fields, and it may run only once.
 */
package sg.com.brilalor.spservices.fragment.oem;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tracking.Analytics;
import app.event.ConsumableEvent;
import sg.com.brilalor.spservices.repository.OemRepository;
import sg.com.brilalor.spservices.repository.OemSignUpObserver;
import sg.com.brilalor.spservices.repository.OemTurnOnDatesFailureObserver;
import sg.com.brilalor.spservices.repository.OemTurnOnDatesSuccessObserver;
import sg.com.brilalor.spservices.util.AnalyticsEvent;
import app.logging.AppLogger;
import sg.com.brilalor.spservices.util.text.StringUtils;
import sg.com.brilalor.spservices.viewmodel.OemRetailerPlanViewModel;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.api.JarvisApi;
import android.util.Pair;
import sg.com.brilalor.spservices.model.oem.RetailerPlan;
import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;

public final class OemSignUpConfirmationFragment_ViewBinding implements Unbinder {
  public OemSignUpConfirmationFragment target;

  public View buttonSubmitView;

  public View tncClause1View;

  public View tncClause2View;

  public View turnOnDateView;

  /**
   * Kept as a field so unbind can remove this exact watcher instance, because TextView can only
   * remove watchers one at a time by reference.
   */
  public TextWatcher turnOnDateWatcher;

  public View layoutTurnOnDateView;

  public OemSignUpConfirmationFragment_ViewBinding(final OemSignUpConfirmationFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textViewEmail, "field 'textViewEmail'", TextView.class);
    target.textViewUtilitiesAccount = Utils.findRequiredViewAsType(source, R.id.textViewUtilitiesAccount, "field 'textViewUtilitiesAccount'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.textViewPremisesType = Utils.findRequiredViewAsType(source, R.id.textViewPremisesType, "field 'textViewPremisesType'", TextView.class);
    target.textViewAmiMeter = Utils.findRequiredViewAsType(source, R.id.textViewAmiMeter, "field 'textViewAmiMeter'", TextView.class);
    // The submit view is held here so unbind can detach its listener, and it is also handed to the
    // fragment as mButtonSubmit.
    buttonSubmitView = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'onSubmitClicked'");
    target.mButtonSubmit = buttonSubmitView;
    buttonSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tracking runs before any check, so every tap is recorded, including taps whose
        // submission is then rejected.
        Analytics.INSTANCE.track("OemSignUpConfirmationFragment",
            AnalyticsEvent.create(AnalyticsEvent.DEFAULT_CATEGORY, R.id.buttonSubmit, null, 2));
        OemRetailerPlanViewModel viewModel = target.getViewModel();
        // The checks run in order: retailer plan, premise, premise id, then turn-on date. Most
        // failures only log. Only empty request values at the last step post an error to
        // signUpResult.
        if (viewModel.isRetailerPlanSelected()) {
          if (viewModel.selectedPremise.getValue() != null) {
            // selectedPremise holds a Pair whose first element is the PremiseResponseModel. A null
            // premise or an empty id falls through to the premise-issue log below.
            Object premise = viewModel.selectedPremise.getValue();
            if (!StringUtils.isNullOrEmpty(((PremiseResponseModel) ((Pair) premise).first).getId())) {
              if (viewModel.selectedTurnOnDate != null) {
                OemRepository repository = viewModel.oemRepository;
                Object selected = viewModel.selectedPremise.getValue();
                String premiseId = ((PremiseResponseModel) ((Pair) selected).first).getId();
                RetailerPlan plan = viewModel.selectedRetailerPlan;
                String planCode = plan.getPlanCode();
                // Locale.US keeps the digits ASCII, while the formatter's default time zone
                // decides which calendar day is written before the fixed suffix.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar turnOnDay = viewModel.selectedTurnOnDate;
                // The turn-on date is sent as midnight at UTC+8
                String startDate = new StringBuilder().append(format.format(turnOnDay.getTime()))
                    .append("T00:00:00+08:00").toString();
                // The result has the form yyyy-MM-ddT00:00:00+08:00. An empty premise id or plan
                // code skips the API and posts an error instead.
                if (!StringUtils.isNullOrEmpty(premiseId) && !StringUtils.isNullOrEmpty(planCode)
                    && !StringUtils.isNullOrEmpty(startDate)) {
                  // Loading is posted before the request so observers of signUpResult can show
                  // progress first. postValue hands the update to the main thread.
                  repository.signUpResult.postValue(Resource.loading());
                  JarvisApi api = (JarvisApi) repository.api;
                  // The observer is built around the repository and attached before start() is
                  // called on the chain.
                  api.oemSignUp(premiseId, planCode, startDate)
                      .observeOnProcessedResource(new OemSignUpObserver<>(repository)).start();
                  return;
                }
                repository.signUpResult.postValue(Resource.error());
                return;
              }
              // Reached when the plan and premise are valid but no turn-on date was picked.
              // Nothing is posted to signUpResult in this case.
              AppLogger.INSTANCE.logError("OemRetailerPlanVM", "Submit Sign Up failed: No Turn On date");
              return;
            }
          }
          AppLogger.INSTANCE.logError("OemRetailerPlanVM",
              "Submit Sign Up failed: Premise issue: " + viewModel.selectedPremise.getValue());
        } else {
          AppLogger.INSTANCE.logError("OemRetailerPlanVM",
              "Submit Sign Up failed: Retailer issue: " + viewModel.selectedRetailerPlan);
        }
      }
    });
    View view;
    // Each checkbox is stored as a CheckBox but listened to as a CompoundButton. Any check change
    // simply re-runs onFormChanged.
    view = Utils.findRequiredView(source, R.id.checkboxTncClause1, "method 'onTncClauseCheckChanged'");
    target.mCheckboxTncClause1 = Utils.castView(view, R.id.checkboxTncClause1, "field 'mCheckboxTncClause1'", CheckBox.class);
    tncClause1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFormChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxTncClause2, "method 'onTncClauseCheckChanged'");
    target.mCheckboxTncClause2 = Utils.castView(view, R.id.checkboxTncClause2, "field 'mCheckboxTncClause2'", CheckBox.class);
    tncClause2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFormChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewTurnOnDate, "field 'textViewTurnOnDate' and method 'onAfterTurnOnDateChanged'");
    target.textViewTurnOnDate = Utils.castView(view, R.id.textViewTurnOnDate, "field 'textViewTurnOnDate'", TextView.class);
    turnOnDateView = view;
    turnOnDateWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // This only checks that the Editable is a CharSequence; the text itself is not passed on.
        Utils.castParam(p0, "afterTextChanged", 0, "onAfterTurnOnDateChanged", 0, CharSequence.class);
        target.onFormChanged();
      }
    };
    ((TextView) view).addTextChangedListener(turnOnDateWatcher);
    layoutTurnOnDateView = Utils.findRequiredView(source, R.id.layoutTurnOnDate, "method 'onTurnOnDateClick'");
    layoutTurnOnDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        OemRetailerPlanViewModel viewModel = target.getViewModel();
        // Without a selected premise no dates can be requested. A ConsumableEvent on
        // turnOnDateFailure signals the fragment, and setValue is usable here because click
        // handlers run on the main thread.
        if (viewModel.selectedPremise.getValue() != null) {
          OemRepository repository = viewModel.oemRepository;
          Object selected = viewModel.selectedPremise.getValue();
          String premiseId = ((PremiseResponseModel) ((Pair) selected).first).getId();
          // An empty premise id posts an error to turnOnDatesResult without calling the API.
          // Otherwise loading is posted first.
          if (StringUtils.isNullOrEmpty(premiseId)) {
            repository.turnOnDatesResult.postValue(Resource.error());
          } else {
            repository.turnOnDatesResult.postValue(Resource.loading());
            JarvisApi api = (JarvisApi) repository.api;
            // Success and failure go to separate observers, each built around the same repository.
            api.getOemTurnOnDates(premiseId)
                .observeOnSuccess(new OemTurnOnDatesSuccessObserver<>(repository))
                .observeOnFailure(new OemTurnOnDatesFailureObserver(repository))
                .start();
          }
        } else {
          viewModel.turnOnDateFailure.setValue(new ConsumableEvent());
          AppLogger.INSTANCE.logError("OemRetailerPlanVM", "Fetch Available Turn On Date Failed: No selected premise");
        }
      }
    });
  }

  @Override
  public void unbind() {
    OemSignUpConfirmationFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding detached views.
    target.textViewName = null;
    target.textViewNumber = null;
    target.textViewEmail = null;
    target.textViewUtilitiesAccount = null;
    target.textViewAddress = null;
    target.textViewPremisesType = null;
    target.textViewAmiMeter = null;
    target.mButtonSubmit = null;
    target.mCheckboxTncClause1 = null;
    target.mCheckboxTncClause2 = null;
    target.textViewTurnOnDate = null;

    // Removing the listeners drops the anonymous handlers that capture target, so the views no
    // longer reference the fragment.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    ((CompoundButton) tncClause1View).setOnCheckedChangeListener(null);
    tncClause1View = null;
    ((CompoundButton) tncClause2View).setOnCheckedChangeListener(null);
    tncClause2View = null;
    ((TextView) turnOnDateView).removeTextChangedListener(turnOnDateWatcher);
    turnOnDateWatcher = null;
    turnOnDateView = null;
    layoutTurnOnDateView.setOnClickListener(null);
    layoutTurnOnDateView = null;
  }
}
