/*
 * Label and checked state for one checkbox entry.
 */
package sg.com.brilalor.spservices.model.co2

data class CheckboxData(val label: String, val isChecked: Boolean)
