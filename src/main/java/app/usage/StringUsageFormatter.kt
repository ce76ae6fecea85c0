package app.usage

import app.analytics.StringProvider

/**
 * Adds no behaviour; it exposes the same provider as stringProvider3.
 */
class StringUsageFormatter(
    val stringProvider3: StringProvider
) : UtilityFormatter(stringProvider3)
