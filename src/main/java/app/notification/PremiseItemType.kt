/*
 * Section kinds that UserUtilityModelFactoryImpl chooses and turns into profile model fields.
 */
package app.notification

enum class PremiseItemType {
    PREMISES_INFO,
    LINK_ACCOUNT,
    CORPORATE_PENDING_APPROVAL,
    CORPORATE_PENDING_DOCUMENTS
}
