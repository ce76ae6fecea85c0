package adapters

import sg.com.brilalor.spservices.model.CheckBoxSelectionItem

/** Told when a row of [FiltersAdapter] is checked or unchecked by the user. */
interface FilterItemListener {

    fun onChecked(item: CheckBoxSelectionItem)

    fun onUnchecked(item: CheckBoxSelectionItem)
}
