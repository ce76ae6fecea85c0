/*
 * Lists the string values for a projected level outcome. The annotation has source retention, so
 * only lint checks it.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    ProjectedLevelStatus.LEVEL_UP,
    ProjectedLevelStatus.LEVEL_DOWN,
    ProjectedLevelStatus.MAINTAIN
)
annotation class ProjectedLevelStatus {
    companion object {
        const val LEVEL_UP = "LEVEL_UP"
        const val LEVEL_DOWN = "LEVEL_DOWN"
        const val MAINTAIN = "MAINTAIN"
    }
}
