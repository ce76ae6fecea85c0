/*
 * Exposes refresh as a lambda that, each time it is invoked, observes goal items inside onMain and
 * posts the progressive target of the first item matching selectedType.
 */
package app.dashboard

import app.event.ContentEvent
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexSingaporeViewModel

val RenteBexSingaporeViewModel.refresh: () -> Unit
    get() = {
        onMain(false) {
            // The empty handler ignores errors and empty bodies; with no match or a null model,
            // nothing is posted.
            renteBexTargetUseCase.observeGoalItems().handleErrorAndEmptyBody { }.collect { items ->
                items
                    .find { it.type == selectedType }
                    ?.progressiveTargetModel
                    ?.also {
                        publicGoalsState.postValue(ContentEvent(it))
                    }
            }
        }
    }
