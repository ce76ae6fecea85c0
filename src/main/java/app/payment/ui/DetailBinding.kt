/*
 * Passes its StringResolver to BaseBinding unchanged and adds nothing else.
 */
package app.payment.ui

import app.analytics.StringResolver

class DetailBinding(
    binding: StringResolver
) : BaseBinding(binding)
