/*
 * Reacts to the email-update request's resource, and only while isPending is true. On success it
 * notifies the account manager, consumes the resource and sends emailUpdatedEvent. On error,
 * handleError gets the first chance. After that, USER_EXISTS posts a fixed string resource and
 * other errors post the server message to the general-error LiveData.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;

import sg.com.brilalor.spservices.fragment.IntLiveDataHelper;
import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.resource.ResourceError;
import sg.com.brilalor.spservices.viewmodel.UpdateEmailViewModel;
import support.EventSender;
import app.analytics.TextContent;

public final class UpdateEmailObserver implements Observer {
    public final InjectionWrapper injectionWrapper;
    public final UpdateEmailViewModel viewModel;

    public UpdateEmailObserver(InjectionWrapper injectionWrapper, UpdateEmailViewModel updateEmailViewModel) {
        this.injectionWrapper = injectionWrapper;
        this.viewModel = updateEmailViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        InjectionWrapper injectionWrapper = this.injectionWrapper;
        UpdateEmailViewModel updateEmailViewModel = this.viewModel;
        Resource resource = (Resource) obj;
        if (resource != null && resource.isPending()) {
            if (resource.isSuccess()) {
                // The account manager is told first, before the resource is consumed and the event
                // is sent.
                injectionWrapper.accountManager.onEmailUpdated();
                resource.consume();
                EventSender.send(updateEmailViewModel.emailUpdatedEvent);
            } else if (resource.isError()) {
                ResourceError error = resource.getError();
                if (error != null && !updateEmailViewModel.handleError(error)) {
                    if (error.type == ResourceError.ErrorType.USER_EXISTS) {
                        IntLiveDataHelper.postIntEvent(2131886985, updateEmailViewModel.get_generalError());
                    } else {
                        updateEmailViewModel.get_generalError().n(new TextContent(error.message));
                    }
                }
            }
        }
    }
}
