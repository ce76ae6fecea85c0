/*
 * Content for link feedback: the icon and title resource ids have fixed defaults, and every
 * optional text defaults to null.
 */
package app.billing.model

import sg.com.brilalor.spservices.R

data class LinkFeedbackData(
    val icon: Int = R.drawable.fail_2_240_px,
    val title: Int = R.string.rebates_link_feedback_title,
    val message: String? = null,
    val contactUs: String? = null,
    val tryAgain: String? = null,
    val forgotPassword: String? = null,
    val visitWebpage: String? = null,
)
