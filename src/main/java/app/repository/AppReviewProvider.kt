package app.repository

import app.datastore.AppStorage
import java.util.Calendar
import javax.inject.Inject
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * The in-app review manager (injected into the fragments and quest view models as the app review
 * provider): whether the review prompt may be shown to the signed-in user, and when it was last
 * shown, kept as the [sg.com.brilalor.spservices.model.appreview.AppReviewModel] in [AppStorage].
 */
class AppReviewProvider @Inject constructor(
    private val userProvider: UserProvider,
    private val appStorage: AppStorage,
) {

    /**
     * True for a signed-in user who has not been shown the prompt yet, or whose last prompt is
     * at least reviewFrequency months old.
     */
    fun isAppReviewDue(): Boolean {
        if (!userProvider.isLoggedIn()) return false
        val review = appStorage.getAppReview()
        val shownAt = review.reviewDate ?: return true
        val dueAt = Calendar.getInstance().apply {
            timeInMillis = shownAt
            add(Calendar.MONTH, review.reviewFrequency)
        }
        return System.currentTimeMillis() >= dueAt.timeInMillis
    }

    /**
     * Records that the prompt was shown now, so it is not shown again before reviewFrequency months.
     */
    fun markAppReviewShown() {
        val review = appStorage.getAppReview()
        review.reviewDate = System.currentTimeMillis()
        appStorage.setAppReview(review)
    }
}
