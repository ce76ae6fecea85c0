/*
 * Keeps OtherServicesViewModelV2's service fields in step with three sources chosen by kind, and
 * every handler ends by calling updateServices. Kind 0 reads the selected premise and records
 * three things: the EBS account and BP numbers of an owned premise, whether any account has type
 * DOM, and whether a premise that is explicitly not owned is restricted for this user. Kind 1
 * reads the utility account and stores the MSSL account number from the owned premises with
 * contestable type SP. Other kinds take the user and set the login and uportal-scope flags.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import sg.com.brilalor.spservices.model.User;
import sg.com.brilalor.spservices.model.UserKt;
import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.utility.ContestableDetailsModel;
import sg.com.brilalor.spservices.model.utility.PremiseAccountModel;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;
import sg.com.brilalor.spservices.model.utility.SharedResourceDetails;
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel;
import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModelV2;

public final class OtherServicesObserver implements Observer {
    // Selects which of the view model's sources this observer handles
    public final int kind;
    public final OtherServicesViewModelV2 viewModel;

    public OtherServicesObserver(OtherServicesViewModelV2 otherServicesViewModelV2, int kind) {
        this.kind = kind;
        this.viewModel = otherServicesViewModelV2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                OtherServicesViewModelV2 viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                // Any result other than success, including null or loading, clears both EBS
                // numbers. hasDomAccount and sharedPremiseRestricted keep their earlier values.
                if (resource != null && resource.isSuccess()) {
                    PremiseResponseModel model = (PremiseResponseModel) resource.peekData();
                    boolean ebsAccountFound = false;
                    if (model != null) {
                        SharedResourceDetails sharedResourceDetails = model.getSharedResourceDetails();
                        // The owner flag must be exactly TRUE. A null details object or a null
                        // owner counts as not owner, and then no EBS account is searched for.
                        boolean isOwner = sharedResourceDetails != null
                                ? Objects.equals(sharedResourceDetails.getOwner(), Boolean.TRUE) : false;
                        List<PremiseAccountModel> accounts = isOwner ? model.getAccounts() : null;
                        if (accounts != null && !accounts.isEmpty()) {
                            // first account billed through the EBS system
                            PremiseAccountModel ebsAccount = null;
                            for (PremiseAccountModel account : accounts) {
                                String system = account.getSystem();
                                // System names are upper-cased with Locale.US, so "ebs" or "Ebs"
                                // also match whatever the device locale. A null system never
                                // matches.
                                String upperSystem = system != null ? system.toUpperCase(Locale.US) : null;
                                if (Objects.equals(upperSystem, "EBS")) {
                                    ebsAccount = account;
                                    break;
                                }
                            }
                            if (ebsAccount != null) {
                                String accountNumber = ebsAccount.getAccountNumber();
                                // Null numbers become empty strings, so this path never stores
                                // null.
                                viewModel.ebsAccountNumber = accountNumber == null ? "" : accountNumber;
                                String bpNumber = ebsAccount.getBpNumber();
                                viewModel.ebsBpNumber = bpNumber == null ? "" : bpNumber;
                                ebsAccountFound = true;
                            }
                        }
                    }
                    // This covers every miss: no model, not owner, no accounts, or no EBS account.
                    // For example, an owned premise whose only account is MSSL ends with both EBS
                    // fields empty.
                    if (!ebsAccountFound) {
                        viewModel.ebsAccountNumber = "";
                        viewModel.ebsBpNumber = "";
                    }
                    // Unlike the EBS search, the DOM search runs whatever the ownership and
                    // compares accountType exactly, so case matters.
                    PremiseAccountModel domAccount = null;
                    if (model != null) {
                        List<PremiseAccountModel> premiseAccounts = model.getAccounts();
                        if (premiseAccounts != null) {
                            for (PremiseAccountModel account : premiseAccounts) {
                                if (Objects.equals(account.getAccountType(), "DOM")) {
                                    domAccount = account;
                                    break;
                                }
                            }
                        }
                    }
                    viewModel.hasDomAccount = domAccount != null;
                    SharedResourceDetails ownerDetails;
                    boolean notOwner;
                    // notOwner is true only for an explicit FALSE owner. A missing details object
                    // or a null owner gives false, so that premise is never restricted.
                    if (model != null && (ownerDetails = model.getSharedResourceDetails()) != null) {
                        notOwner = Objects.equals(ownerDetails.getOwner(), Boolean.FALSE);
                    } else {
                        notOwner = false;
                    }
                    // A premise is restricted only when it is explicitly not owned and the
                    // permission helper denies shared-premise access to the user read from the
                    // repository.
                    viewModel.sharedPremiseRestricted = notOwner
                            && !viewModel.permissionHelper.hasSharedPremiseAccess(
                                    (User) viewModel.userRepository.getUser().d());
                } else {
                    viewModel.ebsAccountNumber = "";
                    viewModel.ebsBpNumber = "";
                }
                viewModel.updateServices();
                return;
            }
            case 1: {
                OtherServicesViewModelV2 viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                // A null or data-less resource skips the search and leaves msslAccountNumber
                // unchanged before updateServices runs.
                if (resource != null && resource.hasData()) {
                    UtilityAccountInfoModel model = (UtilityAccountInfoModel) resource.peekData();
                    PremiseResponseModel[] premises;
                    if (model != null) {
                        premises = model.getPremises();
                    } else {
                        premises = null;
                    }
                    if (premises != null) {
                        // owned premises supplied by SP
                        List<PremiseResponseModel> ownedSpPremises = new ArrayList<>();
                        // Keeps, in array order, the premises whose contestable type is exactly
                        // "SP" and whose owner flag is TRUE.
                        for (PremiseResponseModel premise : premises) {
                            ContestableDetailsModel contestableDetails = premise.getContestableDetails();
                            boolean include;
                            if (Objects.equals(contestableDetails != null ? contestableDetails.getContestableType()
                                    : null, "SP")) {
                                SharedResourceDetails sharedResourceDetails = premise.getSharedResourceDetails();
                                include = sharedResourceDetails != null
                                        ? Objects.equals(sharedResourceDetails.getOwner(), Boolean.TRUE) : false;
                            } else {
                                include = false;
                            }
                            if (include) {
                                ownedSpPremises.add(premise);
                            }
                        }
                        for (PremiseResponseModel premise : ownedSpPremises) {
                            PremiseAccountModel msslAccount = null;
                            List<PremiseAccountModel> accounts = premise.getAccounts();
                            if (accounts != null) {
                                for (PremiseAccountModel account : accounts) {
                                    String system = account.getSystem();
                                    String upperSystem = system != null ? system.toUpperCase(Locale.US) : null;
                                    if (Objects.equals(upperSystem, "MSSL")) {
                                        msslAccount = account;
                                        break;
                                    }
                                }
                            }
                            String accountNumber;
                            // Each premise without an MSSL account writes an empty string, and so
                            // does an MSSL account with a null number. The loop stops at the first
                            // premise that has an MSSL account, so premises [no MSSL, MSSL "123"]
                            // leave the field as "123". With no owned SP premises the field is not
                            // written.
                            if (msslAccount == null || (accountNumber = msslAccount.getAccountNumber()) == null) {
                                accountNumber = "";
                            }
                            viewModel.msslAccountNumber = accountNumber;
                            if (msslAccount != null) {
                                break;
                            }
                        }
                    }
                }
                viewModel.updateServices();
                return;
            }
            default: {
                OtherServicesViewModelV2 viewModel = this.viewModel;
                User user = (User) obj;
                // A null user means logged out, and with it the uportal flag is false.
                viewModel.isLoggedIn = user != null;
                viewModel.hasUportalScope = user != null ? UserKt.hasUportalScope(user) : false;
                viewModel.updateServices();
                return;
            }
        }
    }
}
