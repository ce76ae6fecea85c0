/*
 * Holds a benefit's title, optional image, fallback drawable, description and a replaceable
 * callback that receives a link string.
 */
package app.checkout.model

import sg.com.brilalor.spservices.R

data class Benefits(
    val title: String = "",
    val imageUrl: String? = "",
    val placeholderRes: Int = R.drawable.ic_howto_apply,
    val description: String = "",
    var benefitLinkCallback: ((String) -> Unit)? = null
) {
    /**
     * Lists every property, including the callback, in the data-class style.
     */
    override fun toString(): String {
        return "Benefits(title=$title, imageUrl=$imageUrl, placeholderRes=$placeholderRes," +
                " description=$description, benefitLinkCallback=$benefitLinkCallback)"
    }
}
