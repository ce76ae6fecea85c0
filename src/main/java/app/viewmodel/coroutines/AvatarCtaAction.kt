package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.UpdateProfileViewModel

/**
 * Callback that opens profile editing on the given view model.
 */
public class AvatarCtaAction(val viewModel: UpdateProfileViewModel) : Function0<Unit> {
    /**
     * Invoking this callback always opens profile editing and does nothing else.
     */
    override fun invoke(): Unit {
        viewModel.openEditProfile()
    }
}
