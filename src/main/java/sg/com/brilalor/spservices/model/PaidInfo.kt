package sg.com.brilalor.spservices.model

import hi.b_2

/**
 * The default lets it be built with no arguments.
 */
data class PaidInfo (
        @b_2("iam_id")
        val iamId: String? = null
)
