/*
 * Bundles the string resolver and the feature toggle manager into one holder that can be passed
 * around.
 */
package app.payment

import app.analytics.StringResolver
import sg.com.brilalor.spservices.core.FeatureToggleManager

class PaymentDependencies(
    val stringProvider: StringResolver,
    val featureToggles: FeatureToggleManager,
)
