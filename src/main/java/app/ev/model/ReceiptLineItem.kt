/*
 * One receipt label and value, coloured charcoal unless another colour is given.
 */
package app.ev.model

import sg.com.brilalor.spservices.R

data class ReceiptLineItem(val label: String = "", val value: String = "",
                           val valueColor: Int = R.color.charcoal)
