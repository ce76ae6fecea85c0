/*
 * Bundles a string resolver and a feature toggle manager into one value.
 */
package ev.receipt

import app.analytics.StringResolver
import sg.com.brilalor.spservices.core.FeatureToggleManager

class EvServiceHolder(
    val stringProvider: StringResolver,
    val featureToggleManager: FeatureToggleManager,
)
