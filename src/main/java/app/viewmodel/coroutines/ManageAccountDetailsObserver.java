/*
 * Moves ManageUtilityAccountDetailsViewModel's resources into its LiveData, and kind picks the
 * source. Kind 0 turns the account's premise array into the premise list, or an empty list on
 * error. Kinds 1 to 3 share one shape for pending resources: success with data is wrapped in a
 * ContentEvent on one LiveData, and an error that handleError declines becomes a TextContent on
 * another. Other kinds treat a pending success as completion: they consume it, refresh, then set a
 * ConsumableEvent on the user mediator.
 */
package app.viewmodel.coroutines;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import app.event.ConsumableEvent;
import app.event.ContentEvent;
import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.resource.ResourceError;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel;
import sg.com.brilalor.spservices.viewmodel.ManageUtilityAccountDetailsViewModel;
import app.analytics.TextContent;

public final class ManageAccountDetailsObserver<T> implements Observer<T> {
    // Selects which of the view model's sources this observer handles
    public final int kind;
    public final ManageUtilityAccountDetailsViewModel viewModel;

    public ManageAccountDetailsObserver(ManageUtilityAccountDetailsViewModel manageUtilityAccountDetailsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = manageUtilityAccountDetailsViewModel;
    }

    @Override
    public final void onChanged(T obj) {
        switch (this.kind) {
            case 0: {
                ManageUtilityAccountDetailsViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                if (resource != null) {
                    if (resource.isSuccess() && resource.hasData()) {
                        UtilityAccountInfoModel model = (UtilityAccountInfoModel) resource.peekData();
                        // Only a model with a non-null premise array replaces the list. A success
                        // without premises leaves the earlier list unchanged.
                        if ((model != null ? model.getPremises() : null) != null) {
                            MutableLiveData premiseList = viewModel.getPremiseResponses();
                            PremiseResponseModel[] premises = model.getPremises();
                            premiseList.setValue(premises != null ? ArraysKt.toList(premises) : null);
                        }
                    } else if (resource.isError()) {
                        // An error publishes an empty list rather than null, while loading states
                        // change nothing.
                        viewModel.getPremiseResponses().setValue(new ArrayList<>());
                    }
                }
                return;
            }
            case 1: {
                ManageUtilityAccountDetailsViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                // Non-pending resources are ignored here, and also in kinds 2, 3 and the default.
                if (resource != null && resource.isPending()) {
                    if (resource.isSuccess() && resource.hasData()) {
                        MutableLiveData firstRequestResult = viewModel.getBusyState();
                        // Branches 1 and 2 read with getData, while kinds 0 and 3 use peekData.
                        // requireNonNull throws NullPointerException if no data comes back despite
                        // hasData.
                        Object data = resource.getData();
                        Objects.requireNonNull(data);
                        firstRequestResult.setValue(new ContentEvent<>(data));
                    } else if (resource.isError()) {
                        ResourceError error = resource.getError();
                        // When handleError returns true the view model has taken the error, so no
                        // message is set.
                        if (error != null && !viewModel.handleError(error)) {
                            MutableLiveData<TextContent> firstRequestError = viewModel.getMessageEvent();
                            firstRequestError.setValue(new TextContent(error.message));
                        }
                    }
                }
                return;
            }
            case 2: {
                ManageUtilityAccountDetailsViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                if (resource != null && resource.isPending()) {
                    if (resource.isSuccess() && resource.hasData()) {
                        MutableLiveData secondRequestResult = viewModel.getProgressState();
                        Object data = resource.getData();
                        Objects.requireNonNull(data);
                        secondRequestResult.setValue(new ContentEvent<>(data));
                    } else if (resource.isError()) {
                        ResourceError error = resource.getError();
                        if (error != null && !viewModel.handleError(error)) {
                            MutableLiveData<TextContent> secondRequestError = viewModel.getDialogEvent();
                            secondRequestError.setValue(new TextContent(error.message));
                        }
                    }
                }
                return;
            }
            case 3: {
                ManageUtilityAccountDetailsViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                if (resource != null && resource.isPending()) {
                    if (resource.isSuccess() && resource.hasData()) {
                        MutableLiveData thirdRequestResult = viewModel.getSharedPremises();
                        // This branch reads with peekData, not getData as kinds 1 and 2 do.
                        Object data = resource.peekData();
                        Objects.requireNonNull(data);
                        thirdRequestResult.setValue(new ContentEvent<>(data));
                    } else if (resource.isError()) {
                        ResourceError error = resource.getError();
                        if (error != null && !viewModel.handleError(error)) {
                            MutableLiveData<TextContent> thirdRequestError = viewModel.getToastEvent();
                            thirdRequestError.setValue(new TextContent(error.message));
                        }
                    }
                }
                return;
            }
            default: {
                ManageUtilityAccountDetailsViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                if (resource != null && resource.isPending()) {
                    if (resource.isSuccess()) {
                        // Success here does not require data. The resource is consumed first, then
                        // refresh is called, then the mediator event is set, in that order.
                        resource.consume();
                        viewModel.refresh();
                        viewModel.getUserMediator().setValue(new ConsumableEvent());
                    } else if (resource.isError()) {
                        ResourceError error = resource.getError();
                        if (error != null && !viewModel.handleError(error)) {
                            MutableLiveData<TextContent> completionError = viewModel.getErrorEvent();
                            completionError.setValue(new TextContent(error.message));
                        }
                    }
                }
                return;
            }
        }
    }
}
