package sg.com.brilalor.spservices.viewmodel

/**
 * Coroutine wrapper for loading the list of rec projects
 */
class RecPurchaseProjectListCoroutine(
    private val viewModel: RecPurchaseViewModel
) {
    suspend operator fun invoke() {
        // Always passes null. This wrapper supplies no project data itself.
        viewModel.updateProjectList(null)
    }
}
