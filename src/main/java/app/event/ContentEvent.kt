/*
 * Adds a payload to a one-shot event. Two events are equal only with the same class, pending state
 * and content, so consuming one of two equal events makes them unequal.
 */
package app.event

class ContentEvent<T>(val content: T) : ConsumableEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false
        val that =
            other as ContentEvent<*>
        return content == that.content
    }

    override fun toString(): String {
        return """${super.toString()}; mContent=$content"""
    }
}
