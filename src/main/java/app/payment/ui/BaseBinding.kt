package app.payment.ui

import app.analytics.StringResolver

/**
 * Base class holding a [StringResolver].
 */
open class BaseBinding(
    open val binding: StringResolver
)
