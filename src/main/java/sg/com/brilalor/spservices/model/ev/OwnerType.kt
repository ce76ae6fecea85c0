/*
 * Source-retained @StringDef annotation that lets lint limit annotated Strings to the LANDLORD or
 * SPM constants.
 */
package sg.com.brilalor.spservices.model.ev

import androidx.annotation.StringDef

@StringDef(
    OwnerType.LANDLORD, OwnerType.SPM,
)
@Retention(AnnotationRetention.SOURCE)
annotation class OwnerType {
    companion object {
        const val LANDLORD = "Landlord"
        const val SPM = "SPM"
    }
}
