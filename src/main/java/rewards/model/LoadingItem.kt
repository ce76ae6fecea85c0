package rewards.model

/**
 * Carries no data; only its fixed type code 3 identifies it.
 */
class LoadingItem : ListItem {
    override val type: Int
        get() = 3
}
