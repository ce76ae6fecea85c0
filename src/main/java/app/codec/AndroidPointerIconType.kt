/*
 * Pointer icon described by an integer type alone; equality and hash use only that type, so
 * same-typed instances are equal.
 */
package app.codec

class AndroidPointerIconType : BaseScreenFragment {
    var type: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AndroidPointerIconType
        return type == other.type
    }

    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
