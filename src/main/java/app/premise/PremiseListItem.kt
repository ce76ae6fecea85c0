/*
 * Common type for premise list rows; getType tells their kinds apart.
 */
package app.premise

interface PremiseListItem {

    fun getType(): Int

}
