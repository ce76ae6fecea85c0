package app.logging

/**
 * Enum for log levels.
 */
enum class LogLevel {
    /**
     * Listed from least to most severe, so ordinal order matches severity.
     */
    INFO, WARNING, ERROR
}
