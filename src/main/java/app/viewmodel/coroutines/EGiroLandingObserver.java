/*
 * Reacts to LiveData changes for EGiroLandingViewModel, and kind chooses the handler. Kind 0
 * stores the premise carried by the resource, or null when the resource is null, and refreshes the
 * landing with true. Other kinds ignore the emitted value and look at the current user instead. A
 * user with neither scope refreshes the landing with false. Otherwise a utility-account fetch
 * starts on the IO path when no account data is held yet.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;

import sg.com.brilalor.spservices.model.User;
import sg.com.brilalor.spservices.model.UserKt;
import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel;
import sg.com.brilalor.spservices.viewmodel.EGiroLandingViewModel;

public final class EGiroLandingObserver implements Observer {
    // Selects which of the view model's sources this observer handles
    public final int kind;
    public final EGiroLandingViewModel viewModel;

    public EGiroLandingObserver(EGiroLandingViewModel eGiroLandingViewModel, int kind) {
        this.kind = kind;
        this.viewModel = eGiroLandingViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                EGiroLandingViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                viewModel.setPremiseResponse(resource != null ? (PremiseResponseModel) resource.peekData() : null);
                viewModel.updateLanding(true);
                return;
            }
            default: {
                EGiroLandingViewModel viewModel = this.viewModel;
                // The emitted value is not used here. The decision rests on the user provider's
                // current value, and nothing happens while that is null.
                User currentUser = (User) viewModel.getUserProvider().getUser().getValue();
                if (currentUser != null) {
                    if (!UserKt.hasUportalScope(currentUser) && !UserKt.hasRbacScope(currentUser)) {
                        viewModel.updateLanding(false);
                    } else {
                        Resource<UtilityAccountInfoModel> resource =
                                (Resource) viewModel.getUtilitiesProvider().getUtilityAccount().getValue();
                        // A fetch starts only when no resource is held or it has no data, so an
                        // account that already has data is not fetched again.
                        if (resource == null || !resource.hasData()) {
                            viewModel.onIO(false, new FetchUtilityAccountTask(viewModel, null));
                        }
                    }
                }
                return;
            }
        }
    }
}
