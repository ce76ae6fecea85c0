package app.codec

class AndroidPointerIcon : BaseScreenFragment {
    /**
     * All instances of this exact class are equal, because no state is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    // There is no icon to hash, so all instances share the class hash
    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "AndroidPointerIcon(pointerIcon=null)"
}
