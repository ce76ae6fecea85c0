/*
 * Collects the class ids built as top-level ids from the listed NameConstants names, plus one
 * fallback class id.
 */
package app.classfilter

import markers.NameConstants
import naming.QualifiedClassId

object IgnoredTypes {
    /**
     * The LinkedHashSet keeps listing order and holds a single entry if two constants yield equal
     * ids.
     */
    val ignoredTypes: Set<QualifiedClassId> = listOf(
        NameConstants.skippedAnnotationName,
        NameConstants.ignoredAnnotationName,
        NameConstants.excludedAnnotationName,
        NameConstants.omittedAnnotationName,
        NameConstants.filteredAnnotationName,
        NameConstants.hiddenAnnotationName
    ).mapTo(LinkedHashSet()) { QualifiedClassId.ofTopLevel(it) }

    val fallbackType: QualifiedClassId = QualifiedClassId.ofTopLevel(NameConstants.fallbackType)
}
