/*
 * Resolves string resources through a Context. getPluralString passes count both as the plural
 * quantity and as the single format argument, so a plural such as "%d items" with count 3 becomes
 * "3 items".
 */
package app.analytics

import android.content.Context

/**
 * Implementation of StringResolver that uses Android resources
 */
class ContextStringResolver(private val context: Context) : StringResolver {
    override fun getStringFormatted(id: Int, vararg args: Any): String {
        return context.getString(id, *args)
    }

    override fun getPluralString(id: Int, count: Int): String {
        return context.resources.getQuantityString(id, count, count)
    }

    override fun getString(id: Int): String {
        return context.getString(id)
    }
}
