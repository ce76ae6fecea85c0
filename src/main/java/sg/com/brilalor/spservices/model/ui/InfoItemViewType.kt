/*
 * Restricts Int values to SINGLE (1) or DOUBLE (2) through an IntDef that is kept at runtime.
 */
package sg.com.brilalor.spservices.model.ui

import androidx.annotation.IntDef

@Retention(AnnotationRetention.RUNTIME)
@IntDef(InfoItemViewType.SINGLE,
        InfoItemViewType.DOUBLE)
annotation class InfoItemViewType {
    companion object {
        const val SINGLE = 1
        const val DOUBLE = 2
    }
}
