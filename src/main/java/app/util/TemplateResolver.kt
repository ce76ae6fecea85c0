/*
 * Declares a one-method contract that produces a string from a template, a prefix, a suffix and
 * key-value replacement pairs.
 */
package app.util

interface TemplateResolver {
    fun resolveTemplate(
        template: String,
        prefix: String,
        suffix: String,
        vararg replacements: Pair<String, String>
    ): String
}
