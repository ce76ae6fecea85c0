/*
 * Handles two HomeViewModel sources, chosen by kind. Kind 0 takes the utility-account resource: it
 * notifies the view model, stores the account on success, and checks premise ownership. A user who
 * owns no premise but has the uportal scope is logged once, and a preference flag records that. A
 * pending error the view model does not handle becomes an accountError message, and a null
 * resource clears the account. Other kinds take a selected-premise resource and, on success with
 * data, store it and notify the view model.
 */
package app.viewmodel.coroutines;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.Observer;

import java.util.Objects;

import app.logging.LogDispatcher;
import app.logging.LogLevel;
import app.logging.LogListener;
import sg.com.brilalor.spservices.model.User;
import sg.com.brilalor.spservices.model.UserKt;
import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.resource.ResourceError;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;
import sg.com.brilalor.spservices.model.utility.SharedResourceDetails;
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel;
import sg.com.brilalor.spservices.viewmodel.HomeViewModel;
import app.analytics.TextContent;

public final class HomeObserver implements Observer {
    // Selects which of the view model's sources this observer handles
    public final int kind;
    public final HomeViewModel viewModel;

    public HomeObserver(HomeViewModel homeViewModel, int kind) {
        this.kind = kind;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                HomeViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                // This runs on every emission, including null and loading resources, before the
                // state is checked.
                viewModel.onAccountsUpdated();
                if (resource != null) {
                    if (resource.isSuccess()) {
                        ((MutableLiveData) viewModel.utilityAccount).setValue(resource.peekData());
                        UtilityAccountInfoModel model = viewModel.utilityAccount.getValue();
                        // It stays false when there is no model, no premise array, or no premise
                        // whose owner flag is exactly TRUE. A null details object or a null owner
                        // counts as not owned.
                        boolean ownsAnyPremise = false;
                        if (model != null) {
                            PremiseResponseModel[] premises = model.getPremises();
                            if (premises != null) {
                                for (PremiseResponseModel premise : premises) {
                                    SharedResourceDetails sharedResourceDetails = premise.getSharedResourceDetails();
                                    if (sharedResourceDetails != null
                                            ? Objects.equals(sharedResourceDetails.getOwner(), Boolean.TRUE) : false) {
                                        ownsAnyPremise = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!ownsAnyPremise) {
                            User user = viewModel.user.getValue();
                            // report an unexpected uportal scope only once
                            if (user != null && UserKt.hasUportalScope(user)
                                    && !viewModel.appState.prefs.isSharedPremiseScopeReported()) {
                                // Gets the shared LogDispatcher and creates it on first use. The
                                // creation branch locks on the class and checks again, so
                                // concurrent callers end up with a single dispatcher.
                                LogDispatcher dispatcher;
                                if (LogDispatcher.instance != null) {
                                    dispatcher = LogDispatcher.instance;
                                } else {
                                    synchronized (LogDispatcher.class) {
                                        if (LogDispatcher.instance == null) {
                                            LogDispatcher.instance = new LogDispatcher();
                                        }
                                    }
                                    dispatcher = LogDispatcher.instance;
                                }
                                if (dispatcher != null) {
                                    LogListener.DefaultImpls.log$default(dispatcher, "HomeViewModel",
                                            "Shared premise only user has uportal scope", LogLevel.ERROR, null, 8, null);
                                }
                                // The flag is set after logging, so the prefs check above skips
                                // the log on later emissions.
                                viewModel.appState.prefs.setSharedPremiseScopeReported();
                            }
                        }
                    } else if (resource.isError() && resource.isPending()) {
                        ResourceError error = resource.getError();
                        if (error != null && !viewModel.handleError(error)) {
                            if (error.type == ResourceError.ErrorType.DETAILS_NO_ACCOUNTS) {
                                // DETAILS_NO_ACCOUNTS shows a fixed string resource in place of
                                // the server message.
                                viewModel.accountError.setValue(new TextContent(2131886950));
                            } else {
                                viewModel.accountError.setValue(new TextContent(error.message));
                            }
                        }
                    }
                } else {
                    viewModel.utilityAccount.setValue(null);
                }
                return;
            }
            default: {
                HomeViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                // Loading, error or data-less resources leave the previously selected premise in
                // place and do not notify.
                if (resource != null && resource.isSuccess() && resource.hasData()) {
                    viewModel.selectedPremise = (PremiseResponseModel) resource.peekData();
                    viewModel.onSelectedPremiseChanged();
                }
                return;
            }
        }
    }
}
