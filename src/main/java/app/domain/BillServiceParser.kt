/*
 * Builds the bill-service entries for a customer by reading every item element of
 * bill_service.xml. Each element's flag tags are tested against the BillServiceAccountsInfo passed
 * in. Its id attribute picks a string resource, which selects a UtilityService, and its url tag is
 * resolved through the stored preferences. A model is added only when the element passes the
 * filter and both the service and a non-empty URL are found, so the output keeps document order
 * but may skip elements.
 */
package app.domain

import app.billing.model.BillServiceAccountsInfo
import app.billing.model.BillServiceModel
import app.billing.model.UtilityService
import app.repository.XmlNodeSource
import app.util.getXmlTagValue
import org.w3c.dom.Element
import org.w3c.dom.Node
import sg.com.brilalor.spservices.R

/**
 * Load bill services from XML.
 */
class BillServiceParser(private val appStateProvider: AppStateProvider, private val xmlReader: XmlNodeSource) :
    ItemListProvider {
    override fun loadItems(info: BillServiceAccountsInfo): List<BillServiceModel> {
        val models = mutableListOf<BillServiceModel>()

        val itemNodes = xmlReader.getNodes("bill_service.xml", "item")
        for (i in 0 until itemNodes.length) {
            val itemNode = itemNodes.item(i)
            if (itemNode.nodeType == Node.ELEMENT_NODE) {
                val element = itemNode as Element
                // Kotlin's String.toBoolean gives true only for "true" in any letter case, so any
                // other tag text reads as false.
                val ebs = "ebs".getXmlTagValue(element).toBoolean()
                val mssl = "mssl".getXmlTagValue(element).toBoolean()
                val dom = "dom".getXmlTagValue(element).toBoolean()
                val personal = "personal".getXmlTagValue(element).toBoolean()
                val urlTag = "url".getXmlTagValue(element)

                val stringMapping = mapOf(
                    "payment_arrangement" to R.string.label_payment_arrangement,
                    "refund_request" to R.string.label_refund_request,
                    "u_save" to R.string.label_u_save,
                    "fee_waiver" to R.string.label_fee_waiver,
                    "giro" to R.string.label_giro,
                    "appeal_for_water" to R.string.label_appeal_for_water,
                    "switch_back_regulated_tariff" to R.string.label_switch_back_regulated_tariff,
                    "update_mailing_address" to R.string.label_update_mailing_address,
                    "update_mailing_address_v2" to R.string.label_update_mailing_address_v2
                )

                // Ids absent from this map fall back to 0 before the enum lookup; a null
                // utilityService later drops the item.
                val stringResId = stringMapping[element.getAttribute("id")] ?: 0
                val utilityService = UtilityService.values().find { it.stringResId == stringResId }

                val url = appStateProvider.preferences.getUrl(urlTag)
                // Example: an element with ebs and personal set, checked against a non-blank EBS
                // number for a non-personal user, fails the filter unless shouldShowAllItems is
                // set. When that override admits an element with neither flag, the MSSL number is
                // used.
                if (info.shouldShowAllItems ||
                    (((ebs && !info.ebsAccountNumber.isBlank()) || (mssl && !info.msslAccountNumber.isBlank())) &&
                        (!personal || info.isBpPersonalUser) && (!dom || info.isDomesticAccount))
                ) {
                    // When both flags are set the EBS number wins unless it is blank.
                    val accountNumber =
                        if (ebs && (!mssl || !info.ebsAccountNumber.isBlank())) info.ebsAccountNumber else info.msslAccountNumber
                    if (!url.isNullOrEmpty() && utilityService != null) {
                        models.add(BillServiceModel(utilityService, url, accountNumber))
                    }
                }
            }
        }
        return models.toList()
    }
}
