/*
 * Builds the post-payment popup content from remote config. The experiment's variant name selects
 * which title, body and action keys are read through the experiment's config.
 */
package app.payment.experiment

import app.model2.PostPaymentPopupData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import experiments.PostPaymentPopupExperiment
import sg.com.brilalor.spservices.repository.UserProvider

class PaymentPopupVariantProvider(
    remoteConfig: FirebaseRemoteConfig,
    private val order: PostPaymentPopupExperiment,
    userProvider: UserProvider
) : RemoteConfigReader(remoteConfig, userProvider), VariantProvider {

    override fun getVariants(): PostPaymentPopupData {
        // An empty variant name falls back to "baseline". For example, variant "b" reads
        // getTitleKey("b"), while an empty name reads getTitleKey("baseline"). The same lookup is
        // repeated for the body and the action text.
        val title = getConfigString("post_payment_popup_test").let {
            if (it.isNotEmpty()) {
                order.remoteConfig.getConfig().getString(order.getTitleKey(it))
            } else {
                order.remoteConfig.getConfig().getString(order.getTitleKey("baseline"))
            }
        }

        val body = getConfigString("post_payment_popup_test").let {
            if (it.isNotEmpty()) {
                order.remoteConfig.getConfig().getString(order.getBodyKey(it))
            } else {
                order.remoteConfig.getConfig().getString(order.getBodyKey("baseline"))
            }
        }

        val actionText = getConfigString("post_payment_popup_test").let {
            if (it.isNotEmpty()) {
                order.remoteConfig.getConfig().getString(order.getActionKey(it))
            } else {
                order.remoteConfig.getConfig().getString(order.getActionKey("baseline"))
            }
        }
        // The action text is passed as actionUrl.
        return PostPaymentPopupData(
            title = title,
            body = body,
            actionUrl = actionText
        )
    }

}
