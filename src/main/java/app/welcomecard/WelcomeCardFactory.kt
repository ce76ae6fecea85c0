package app.welcomecard

import android.graphics.drawable.Drawable
import app.dashboard.model.WelcomeCardModel
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Creates welcome card models.
 */
interface WelcomeCardFactory {
    /**
     * Returns a model for populating the welcome card based on [User] data.
     *
     * @param user User to represent.
     * @param pointsChevronDrawable Drawable for displaying a chevron after the points value.
     * @param titleClicked Action invoked when the title text is clicked.
     * @param emailClicked Action invoked when amend email is clicked.
     * @param pointsClicked Action invoked when the points summary line is clicked.
     */
    fun getWelcomeCard(
        user: User,
        pointsChevronDrawable: Drawable,
        titleClicked: () -> Unit,
        emailClicked: () -> Unit,
        pointsClicked: () -> Unit
    ): Flow<ResourceV2<WelcomeCardModel>>

    /**
     * Returns a model for populating the welcome card for logged out user.
     *
     * @param titleClicked Action invoked when the title text is clicked.
     */
    fun getLoggedOutWelcomeCard(
        titleClicked: () -> Unit,
    ): WelcomeCardModel
}
