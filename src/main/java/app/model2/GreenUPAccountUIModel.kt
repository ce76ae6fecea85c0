/*
 * Holds one mutable tier level icon id, which is null until set.
 */
package app.model2

data class GreenUPAccountUIModel(var tierLevelIconImage: Int? = null)
