package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.UpdateProfileViewModel

/**
 * Callback that opens profile editing on the given view model.
 */
public class AvatarCtaAction(val vmLoggedInProvider: UpdateProfileViewModel) : Function0<Unit> {
    /**
     * Invoking this callback always opens profile editing and does nothing else.
     */
    override fun invoke(): Unit {
        vmLoggedInProvider.openEditProfile()
    }
}
