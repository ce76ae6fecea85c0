package validation

/** Whether the whole of [text] matches the regular expression [pattern]. */
fun matchesPattern(text: CharSequence?, pattern: String): Boolean =
    text != null && Regex(pattern).matches(text)
