/*
 * Binds an OemCustomizeFragment, a form where the user picks a premise, a monthly consumption,
 * plan types and contract periods. The constructor fills five fragment fields. It wires the plans,
 * premises and monthly-consumption labels to onViewClicked, five period toggles to
 * onContractPeriodChanged, and a text watcher on the consumption field. The update handler copies
 * the fragment's choices into its OemListViewModel, builds and logs an analytics label from them,
 * and goes back. The watcher keeps the view model's form state and current premise in step with
 * the typed consumption, and unbind detaches every listener once.
 */
package sg.com.brilalor.spservices.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.injection.BaseActivity;
import tracking.Analytics;
import sg.com.brilalor.spservices.util.ConsumptionRangeComparator;
import sg.com.brilalor.spservices.util.AnalyticsEvent;
import sg.com.brilalor.spservices.viewmodel.OemListViewModel;

import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import sg.com.brilalor.spservices.R;
import android.util.Pair;
import sg.com.brilalor.spservices.model.CheckBoxSelectionItem;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;

import kotlin.jvm.internal.Intrinsics;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OemCustomizeFragment_ViewBinding implements Unbinder {
    public OemCustomizeFragment target;
    public View plansTextView;
    public View updateButtonView;
    public View contractPeriod1Toggle;
    public View contractPeriod2Toggle;
    public View contractPeriod3Toggle;
    public View contractPeriod4Toggle;
    public View contractPeriod5Toggle;
    public View premisesTextView;
    public View monthlyConsumptionTextView;
    public View consumptionEditText;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    public TextWatcher consumptionTextWatcher;

    public OemCustomizeFragment_ViewBinding(OemCustomizeFragment oemCustomizeFragment, View view) {
        this.target = oemCustomizeFragment;
        oemCustomizeFragment.textViewCustomizeInfo = (TextView) Utils.findRequiredViewAsType(view, R.id.textViewCustomizeInfo, "field 'textViewCustomizeInfo'", TextView.class);
        oemCustomizeFragment.textViewLogin = (TextView) Utils.findRequiredViewAsType(view, R.id.textViewLogin, "field 'textViewLogin'", TextView.class);
        // One view is both the textViewPlans field and a click source. The binding keeps its own
        // reference so unbind can still remove the listener after the fragment field is cleared.
        View plansView = Utils.findRequiredView(view, R.id.textViewPlans, "field 'textViewPlans' and method 'onViewClicked'");
        oemCustomizeFragment.textViewPlans = (TextView) Utils.castView(plansView, R.id.textViewPlans, "field 'textViewPlans'", TextView.class);
        this.plansTextView = plansView;
        plansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // z1.c.b
            public void doClick(View view) {
                oemCustomizeFragment.onViewClicked(view);
            }
        });
        oemCustomizeFragment.textViewInputError = (TextView) Utils.findRequiredViewAsType(view, R.id.textViewInputError, "field 'textViewInputError'", TextView.class);
        View updateView = Utils.findRequiredView(view, R.id.buttonUpdate, "method 'onUpdateClick'");
        oemCustomizeFragment.buttonUpdate = (Button) Utils.castView(updateView, R.id.buttonUpdate, "field 'buttonUpdate'", Button.class);
        this.updateButtonView = updateView;
        updateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // z1.c.b
            public void doClick(View view) {
                // All of the update work needs a host activity; with none attached, the click does
                // nothing.
                if (oemCustomizeFragment.getBaseActivity() != null) {
                    BaseActivity baseActivity = oemCustomizeFragment.getBaseActivity();
                    if (baseActivity != null) {
                        baseActivity.hideKeyboardFromFocus();
                        EditText editText = (EditText) oemCustomizeFragment.requireView().findViewById(R.id.editTextConsumption);
                        Intrinsics.checkNotNullExpressionValue(editText, "editTextConsumption");
                        String consumptionText = editText.getText().toString();
                        int consumption = 0;
                        try {
                            // Empty text leaves consumption at 0. Text that is not a valid int,
                            // such as eleven digits, is swallowed by the catch and also leaves 0.
                            if (!(consumptionText.length() == 0)) {
                                consumption = Integer.parseInt(consumptionText);
                            }
                        } catch (NumberFormatException unused) {
                        }
                        OemListViewModel viewModel = oemCustomizeFragment.getViewModel();
                        // customConsumption stays nonzero only when no premise is current or the
                        // typed value differs from that premise's consumption. For example, with a
                        // premise at 350, typing 350 stores 0, typing 400 stores 400, and with no
                        // premise the typed value is stored.
                        int premiseConsumption = viewModel.currentPremise.getValue() != null ? viewModel.getPremiseConsumption(viewModel.currentPremise.getValue().getId()) : 0;
                        viewModel.customConsumption = (viewModel.currentPremise.getValue() == null || premiseConsumption != consumption) ? consumption : 0;
                        OemListViewModel viewModel2 = oemCustomizeFragment.getViewModel();
                        List<CheckBoxSelectionItem> list = oemCustomizeFragment.getPlanTypes();
                        Set<Integer> set = oemCustomizeFragment.getSelectedPeriodIdCache();
                        if (viewModel2 != null) {
                            Intrinsics.checkNotNullParameter(list, "planTypes");
                            // selectedPlanTypes is rebuilt from scratch, so a type unchecked since
                            // the last update does not linger. Only the text of checked items is
                            // added.
                            viewModel2.selectedPlanTypes.clear();
                            for (CheckBoxSelectionItem checkBoxSelectionItem : list) {
                                if (checkBoxSelectionItem.isChecked()) {
                                    viewModel2.selectedPlanTypes.add(checkBoxSelectionItem.getText());
                                }
                            }
                            // Period ids are replaced wholesale by the fragment's cache; a null
                            // cache throws NullPointerException through throwNpe.
                            viewModel2.selectedPeriodIds.clear();
                            Set<Integer> periodIds = viewModel2.selectedPeriodIds;
                            if (set == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            periodIds.addAll(set);
                            ArrayList selectedRanges = new ArrayList();
                            // Every selected id must have an entry in periodRanges. An id without
                            // one throws NullPointerException, so the cache and periodRanges must
                            // share the same ids.
                            for (Number number : viewModel2.selectedPeriodIds) {
                                int intValue = number.intValue();
                                Object periodRange = viewModel2.periodRanges.get(intValue);
                                if (periodRange != null) {
                                    selectedRanges.add(periodRange);
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                            viewModel2.planSelection = new OemListViewModel.PlanSelection(viewModel2.selectedPlanTypes, selectedRanges);
                            ArrayList rangeLabels = new ArrayList();
                            List ranges = oemCustomizeFragment.getViewModel().planSelection != null ? oemCustomizeFragment.getViewModel().planSelection.items : new ArrayList<>();
                            // No ranges, or five or more, are reported as "all"; five matches the
                            // number of period toggles bound below. Otherwise each selected range
                            // gets its own label.
                            if (ranges.size() >= 5 || ranges.size() == 0) {
                                rangeLabels.add("all");
                            } else {
                                // sorts the selected ranges in place
                                java.util.Collections.sort(ranges, ConsumptionRangeComparator.INSTANCE);
                                int size = ranges.size();
                                for (int index = 0; index < size; index++) {
                                    // Reads from planSelection.items, the same list object that
                                    // was just sorted as ranges, so the labels come out in
                                    // comparator order.
                                    Pair pair = oemCustomizeFragment.getViewModel().planSelection.items.get(index);
                                    Integer first = (Integer) pair.first;
                                    // A range whose first value is 25 gets an open-ended label
                                    // that ignores its second value: Pair(25, x) gives ">24". Any
                                    // other pair is written as first-second, so Pair(12, 24) gives
                                    // "12-24".
                                    if (first == null || first.intValue() != 25) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(String.valueOf(((Number) pair.first).intValue()));
                                        sb.append("-");
                                        sb.append((Integer) pair.second);
                                        rangeLabels.add(sb.toString());
                                    } else {
                                        rangeLabels.add(">" + (((Number) pair.first).intValue() - 1));
                                    }
                                }
                            }
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("event_category", "Electricity Market - Customise");
                            OemListViewModel viewModel3 = oemCustomizeFragment.getViewModel();
                            // "all" when every plan type is checked, for example 3 of 3. Otherwise
                            // the label is the comma-joined names, such as "A,B", and it is an
                            // empty string when there is no planSelection.
                            int fullListSize = oemCustomizeFragment.getPlanTypes().size();
                            String planTypesLabel;
                            OemListViewModel.PlanSelection planSelection = viewModel3.planSelection;
                            if (planSelection != null) {
                                planTypesLabel = fullListSize == planSelection.planTypes.size() ? "all" : TextUtils.join(",", planSelection.planTypes);
                            } else {
                                planTypesLabel = "";
                            }
                            // Four parts joined by "+": the formatted premise address or "No
                            // Premises", the consumption text as typed (not the parsed number),
                            // the plan-type label, and the comma-joined range labels. With nothing
                            // selected it reads "No Premises+350+all+all".
                            String format = String.format(Locale.US, "%s+%s+%s+%s", oemCustomizeFragment.getSelectedPremise() == null ? "No Premises" : oemCustomizeFragment.formatPremiseAddress(oemCustomizeFragment.getSelectedPremise()), ((EditText) oemCustomizeFragment.requireView().findViewById(R.id.editTextConsumption)).getText().toString(), planTypesLabel, TextUtils.join(",", rangeLabels));
                            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                            hashMap.put("event_label", format);
                            // The event is keyed by the update button's id, with the category and
                            // label built above.
                            Analytics.INSTANCE.log("OemCustomizeFragment", AnalyticsEvent.create(R.id.buttonUpdate, hashMap));
                            BaseActivity baseActivity2 = oemCustomizeFragment.getBaseActivity();
                            if (baseActivity2 != null) {
                                // Leaving the screen happens only after the view model is updated
                                // and the event is logged, so the choices live on in the view
                                // model rather than in this fragment.
                                baseActivity2.onBackPressed();
                                return;
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        });
        // All five toggles share one handler, and the CompoundButton argument tells the fragment
        // which one changed. The cast assumes the view is a CompoundButton; any other view type
        // fails at bind time with ClassCastException.
        View period1View = Utils.findRequiredView(view, R.id.toggleButtonPeriod1, "method 'onContractPeriodChanged'");
        this.contractPeriod1Toggle = period1View;
        ((CompoundButton) period1View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                oemCustomizeFragment.onContractPeriodChanged(compoundButton, z);
            }
        });
        View period2View = Utils.findRequiredView(view, R.id.toggleButtonPeriod2, "method 'onContractPeriodChanged'");
        this.contractPeriod2Toggle = period2View;
        ((CompoundButton) period2View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                oemCustomizeFragment.onContractPeriodChanged(compoundButton, z);
            }
        });
        View period3View = Utils.findRequiredView(view, R.id.toggleButtonPeriod3, "method 'onContractPeriodChanged'");
        this.contractPeriod3Toggle = period3View;
        ((CompoundButton) period3View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                oemCustomizeFragment.onContractPeriodChanged(compoundButton, z);
            }
        });
        View period4View = Utils.findRequiredView(view, R.id.toggleButtonPeriod4, "method 'onContractPeriodChanged'");
        this.contractPeriod4Toggle = period4View;
        ((CompoundButton) period4View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                oemCustomizeFragment.onContractPeriodChanged(compoundButton, z);
            }
        });
        View period5View = Utils.findRequiredView(view, R.id.toggleButtonPeriod5, "method 'onContractPeriodChanged'");
        this.contractPeriod5Toggle = period5View;
        ((CompoundButton) period5View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                oemCustomizeFragment.onContractPeriodChanged(compoundButton, z);
            }
        });
        // The premises and monthly-consumption labels share onViewClicked with the plans label, so
        // the fragment must dispatch on the view it receives.
        View premisesView = Utils.findRequiredView(view, R.id.textViewPremises, "method 'onViewClicked'");
        this.premisesTextView = premisesView;
        premisesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // z1.c.b
            public void doClick(View view) {
                oemCustomizeFragment.onViewClicked(view);
            }
        });
        View monthlyConsumptionView = Utils.findRequiredView(view, R.id.textViewMonthlyConsumption, "method 'onViewClicked'");
        this.monthlyConsumptionTextView = monthlyConsumptionView;
        monthlyConsumptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // z1.c.b
            public void doClick(View view) {
                oemCustomizeFragment.onViewClicked(view);
            }
        });
        View consumptionView = Utils.findRequiredView(view, R.id.editTextConsumption, "method 'onAfterMonthlyConsumptionChanged'");
        this.consumptionEditText = consumptionView;
        // Only afterTextChanged does any work; the other two callbacks exist because TextWatcher
        // requires them.
        TextWatcher consumptionWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                OemListViewModel viewModel = oemCustomizeFragment.getViewModel();
                EditText editText = (EditText) oemCustomizeFragment.requireView().findViewById(R.id.editTextConsumption);
                Intrinsics.checkNotNullExpressionValue(editText, "editTextConsumption");
                Editable text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "editTextConsumption.text");
                if (viewModel != null) {
                    Intrinsics.checkNotNullParameter(text, "consumption");
                    int consumption = 0;
                    try {
                        // Empty or non-numeric text lands in the catch and counts as 0.
                        consumption = Integer.parseInt(text.toString());
                    } catch (Exception unused) {
                    }
                    // A nonzero value sets form state 3. A zero value sets 2 on the very first
                    // change and 1 on any later one, because consumptionEdited becomes true right
                    // after. For example, clearing the field on the first edit gives 2, clearing
                    // it later gives 1, and typing "12" gives 3.
                    viewModel.formState.setValue(consumption != 0 ? 3 : viewModel.consumptionEdited ? 1 : 2);
                    viewModel.consumptionEdited = true;
                    PremiseResponseModel premiseResponseModel = viewModel.lastSelectedPremise;
                    // The last selected premise becomes current again only while the typed value
                    // equals its consumption; any other value clears the current premise. With
                    // that premise at 350, typing "35" clears it and "350" restores it. With no
                    // last premise the comparison is against 0, and both branches set null.
                    if ((premiseResponseModel != null ? viewModel.getPremiseConsumption(premiseResponseModel.getId()) : 0) == consumption) {
                        viewModel.currentPremise.setValue(viewModel.lastSelectedPremise);
                    } else {
                        viewModel.currentPremise.setValue(null);
                    }
                } else {
                    throw null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        this.consumptionTextWatcher = consumptionWatcher;
        ((TextView) consumptionView).addTextChangedListener(consumptionWatcher);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OemCustomizeFragment oemCustomizeFragment = this.target;
        // A null target means the bindings were already cleared, and the call falls through to the
        // exception.
        if (oemCustomizeFragment != null) {
            this.target = null;
            oemCustomizeFragment.textViewCustomizeInfo = null;
            oemCustomizeFragment.textViewLogin = null;
            oemCustomizeFragment.textViewPlans = null;
            oemCustomizeFragment.textViewInputError = null;
            oemCustomizeFragment.buttonUpdate = null;
            this.plansTextView.setOnClickListener(null);
            this.plansTextView = null;
            this.updateButtonView.setOnClickListener(null);
            this.updateButtonView = null;
            ((CompoundButton) this.contractPeriod1Toggle).setOnCheckedChangeListener(null);
            this.contractPeriod1Toggle = null;
            ((CompoundButton) this.contractPeriod2Toggle).setOnCheckedChangeListener(null);
            this.contractPeriod2Toggle = null;
            ((CompoundButton) this.contractPeriod3Toggle).setOnCheckedChangeListener(null);
            this.contractPeriod3Toggle = null;
            ((CompoundButton) this.contractPeriod4Toggle).setOnCheckedChangeListener(null);
            this.contractPeriod4Toggle = null;
            ((CompoundButton) this.contractPeriod5Toggle).setOnCheckedChangeListener(null);
            this.contractPeriod5Toggle = null;
            this.premisesTextView.setOnClickListener(null);
            this.premisesTextView = null;
            this.monthlyConsumptionTextView.setOnClickListener(null);
            this.monthlyConsumptionTextView = null;
            ((TextView) this.consumptionEditText).removeTextChangedListener(this.consumptionTextWatcher);
            this.consumptionTextWatcher = null;
            this.consumptionEditText = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
