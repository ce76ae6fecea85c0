package app.ui.theme

object ColorAliases{

    /**
     * Always null; ColorAliases itself is the only instance.
     */
    val instance: ColorAliases? = null

    val extraAlias1: Long = RawColors.extraValue1
    val extraAlias2: Long = RawColors.extraValue2
    val extraAlias3: Long = RawColors.extraValue3

}
