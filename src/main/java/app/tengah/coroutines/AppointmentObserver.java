/*
 * Reacts to Resource updates on behalf of a TengahAppointmentViewModel, and the int kind picks one
 * of two reactions. With kind 0, a successful utility-accounts payload has its premises sorted
 * with StreetComparator and filtered to those that have an account listing the cooling utility.
 * That list is then published to premiseList. With any other kind, a successful premise payload is
 * stored in premiseResult and read back to fill addressDetails and accountNumber. A null, failed
 * or data-less resource leaves the view model untouched in both cases.
 */
package app.tengah.coroutines;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.util.StreetComparator;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sg.com.brilalor.spservices.model.charts.ChartCategory;
import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.utility.PremiseAccountModel;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAppointmentViewModel;

public final class AppointmentObserver implements Observer {

    /**
     * Selects the branch in onChanged: 0 builds the premise list, and every other value handles a
     * single premise.
     */
    public final int kind;

    public final TengahAppointmentViewModel viewModel;

    public AppointmentObserver(TengahAppointmentViewModel tengahAppointmentViewModel, int i) {
        this.kind = i;
        this.viewModel = tengahAppointmentViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        TengahAppointmentViewModel tengahAppointmentViewModel = this.viewModel;
        Resource resource = (Resource) obj;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tengahAppointmentViewModel, "this$0");
                // The guard requires success and data, so loading or error emissions are ignored
                // rather than clearing earlier values.
                if (resource != null && resource.isSuccess() && resource.hasData()) {
                    UtilityAccountInfoModel utilityAccounts = (UtilityAccountInfoModel) resource.peekData();
                    if (utilityAccounts != null) {
                        PremiseResponseModel[] premises = utilityAccounts.getPremises();
                        if (premises != null) {
                            MutableLiveData premiseList = tengahAppointmentViewModel.premiseList;
                            // Sorts a list made from the array, not the array itself, so the order
                            // of the model's premises is not changed.
                            Iterable sortedPremises = CollectionsKt.sortedWith(ArraysKt.toList(premises), new StreetComparator<>());
                            ArrayList coolingPremises = new ArrayList<>();
                            // Keep only premises that have an account with the cooling utility.
                            for (Object premise : sortedPremises) {
                                List<PremiseAccountModel> accounts = ((PremiseResponseModel) premise).getAccounts();
                                boolean hasCooling = false;
                                if (accounts != null) {
                                    for (PremiseAccountModel account : accounts) {
                                        List<String> utilities = account.getUtilities();
                                        // A premise is kept as soon as any one of its accounts has
                                        // the cooling value among its utilities. Accounts with
                                        // null utilities are skipped.
                                        if (utilities != null && utilities.contains(ChartCategory.UtilityType.COOLING.getValue())) {
                                            hasCooling = true;
                                            break;
                                        }
                                    }
                                }
                                if (hasCooling) {
                                    coolingPremises.add(premise);
                                }
                            }
                            // The value is set even when the list is empty, which replaces any
                            // earlier list when no premise has a cooling account.
                            premiseList.setValue(coolingPremises);
                        }
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(tengahAppointmentViewModel, "this$0");
                if (resource != null && resource.isSuccess() && resource.hasData()) {
                    ((MutableLiveData) tengahAppointmentViewModel.premiseResult).setValue(resource.peekData());
                    // Reads back from premiseResult instead of using peekData directly, so the
                    // fields below reflect what the LiveData now holds.
                    PremiseResponseModel premiseRes = tengahAppointmentViewModel.premiseResult.getValue();
                    String str = null;

                    tengahAppointmentViewModel.addressDetails = premiseRes != null ? premiseRes.getAddressDetails() : null;
                    PremiseResponseModel premseData = tengahAppointmentViewModel.premiseResult.getValue();
                    if (premseData != null) {
                        Iterable accounts = premseData.getAccounts();
                        if (accounts != null) {
                            Iterator iterator = accounts.iterator();
                            Object account;
                            // Linear search for the first account whose utilities include cooling.
                            // If the iterator runs out, account is set to null, so premAcc below
                            // can be null.
                            while (true) {
                                if (!iterator.hasNext()) {
                                    account = null;
                                    break;
                                }
                                account = iterator.next();
                                List<String> utilities = ((PremiseAccountModel) account).getUtilities();

                                if (utilities != null && utilities.contains(ChartCategory.UtilityType.COOLING.getValue())) {
                                    break;
                                }
                            }
                            PremiseAccountModel premAcc = (PremiseAccountModel) account;
                            if (premAcc != null) {
                                str = premAcc.getAccountNumber();
                            }
                        }
                    }
                    // The field is always reassigned on success. When there is no premise, no
                    // accounts or no cooling account, it becomes null, so a number from an earlier
                    // premise is not kept.
                    tengahAppointmentViewModel.accountNumber = str;
                }
                return;
        }
    }
}
