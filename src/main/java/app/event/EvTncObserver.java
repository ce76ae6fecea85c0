/*
 * Dispatches LiveData changes by kind, which is fixed by the constructor used: the
 * observer-and-event constructor sets 0 and the view-model-and-user-manager constructor sets 1.
 * Kind 0 passes each non-null value to the wrapped observer and then sets the event's value to
 * null, so each value reaches that observer once. Kind 1 reads Resource results and acts only on
 * pending ones: success is tracked, consumed and submitted, while errors are reported unless the
 * view model handles them.
 */
package app.event;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.analytics.TextContent;

import app.domain.UserManager;

import kotlin.Pair;

import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.resource.ResourceError;
import sg.com.brilalor.spservices.viewmodel.EvTncViewModel;

/**
 * Observer with two behaviours: kind 0 forwards non-null values of an {@link EventLiveData} and then clears it,
 * kind 1 handles the result of the EV terms and conditions submission.
 */
public final class EvTncObserver implements Observer {
    /**
     * Decides the branch in onChanged and therefore how first and second are cast there.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public EvTncObserver(EvTncViewModel evTncViewModel, UserManager memberAccessViewModel) {
        this.kind = 1;
        this.first = evTncViewModel;
        this.second = memberAccessViewModel;
    }

    public EvTncObserver(Observer observer, EventLiveData eventLiveData) {
        this.kind = 0;
        this.first = observer;
        this.second = eventLiveData;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Observer observer = (Observer) this.first;
                EventLiveData eventLiveData = (EventLiveData) this.second;
                if (obj != null) {
                    observer.onChanged(obj);
                    // If this null value reaches onChanged again, the null check above turns it
                    // into a no-op.
                    eventLiveData.setValue(null);
                    return;
                }
                return;
            // Kind 1 lands here, as does any other value besides 0.
            default:
                final EvTncViewModel viewModel = (EvTncViewModel) this.first;
                UserManager userManager = (UserManager) this.second;
                Resource resource = (Resource) obj;
                // Null or non-pending values return at once, so only pending results trigger
                // tracking or submission.
                if (resource == null || !resource.isPending()) {
                    return;
                }
                if (resource.isSuccess()) {
                    viewModel.trackResult(true, "");
                    resource.consume();
                    userManager.submit();
                    return;
                } else if (resource.isError()) {
                    ResourceError resourceError = resource.getError();
                    // When handleError returns true, tracking and the message are skipped, but the
                    // clauses value below is still re-published.
                    if (resourceError != null && !viewModel.handleError(resourceError)) {
                        String errorMsg = resourceError.message;
                        // With both the message and the underlying description null, tracking gets
                        // an empty string and the event gets an empty TextContent.
                        if (errorMsg == null) {
                            errorMsg = resourceError.getUnderlyingErrorDescription();
                        }
                        viewModel.trackCustomResultEvent("Result", "EV Terms and Conditions", "Failure", new Pair<>("error_message", errorMsg != null ? errorMsg : ""));
                        if (errorMsg != null) {
                            viewModel.trackResult(false, errorMsg);
                            viewModel.getTncNavigationEvents().setValue(new TextContent(errorMsg));
                        } else {
                            viewModel.trackResult(false, "");
                            viewModel.getTncNavigationEvents().setValue(new TextContent());
                        }
                    }
                    // Re-publish the current value so observers are notified again
                    MutableLiveData allClausesChecked = viewModel.getAllClausesChecked();
                    allClausesChecked.setValue(allClausesChecked.getValue());
                    return;
                } else {
                    // A pending resource that is neither a success nor an error causes no action.
                    return;
                }
        }
    }
}
