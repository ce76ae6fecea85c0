package app.welcomecard

import android.graphics.drawable.Drawable
import app.dashboard.model.WelcomeCardModelV2
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Builds the home tab's welcome card of the new home (WelcomeCardModelV2): its title, avatar and
 * the hello bar texts that rotate under it, for a guest or for the signed-in user.
 */
interface WelcomeCardManagerV2 {

    /**
     * The guest's card: the anonymous title, the default avatar, the log-in bar, the GreenUP bar
     * and the bars of the "rotating_hello_bar" placement.
     */
    suspend fun getWelcomeCardNonLogin(
        leafDrawable: Drawable?,
        subTitleClicked: () -> Unit,
        subTitleHelloBarClicked: (subTitle: String?) -> Unit,
        contentClickCallback: (contentTitle: String?, contentID: String?) -> Unit
    ): WelcomeCardModelV2

    /**
     * The signed-in user's card, built again on each avatar update.
     */
    fun getWelcomeCardLoggedInUser(
        leafDrawable: Drawable?,
        subtitleClicked: () -> Unit,
        editEmailClicked: () -> Unit,
        greenUpHelloBarClicked: (subTitle: String?) -> Unit,
        uportalClick: () -> Unit,
        earnLeavesClick: () -> Unit,
        contentClickCallback: (contentTitle: String?, contentID: String?) -> Unit
    ): Flow<ResourceV2<WelcomeCardModelV2>>
}
