/*
 * Adds nothing to UtilityFormatter; the resolver is passed to the base unchanged.
 */
package app.usage

import app.analytics.StringResolver

class StringUsageFormatter(
    val stringProvider3: StringResolver
) : UtilityFormatter(stringProvider3)
