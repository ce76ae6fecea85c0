/*
 * List entry for a certificate model. Its view type, also its layout, is the header layout when
 * model.header is true and the certificate row layout otherwise. bindView does nothing.
 */
package app.ui.items

import android.view.View
import app.rec.order.RecCertificateModel
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class CertificateItem(
    val model: RecCertificateModel,
    val onClick: (() -> Unit)?,
    val onItemClick: ((RecCertificateModel) -> Unit)
) : ListItem {

    override fun bindView(rootView: View) = Unit

    override fun getViewType(): Int
        {
            return if (model.header) {
                R.layout.item_certificate_header
            } else {
                R.layout.item_rec_certificate
            }
        }
}
