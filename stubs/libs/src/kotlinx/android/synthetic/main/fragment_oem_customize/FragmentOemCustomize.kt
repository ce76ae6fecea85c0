/*
 * Stand-in for what the Kotlin Android Extensions compiler plugin (gone from Kotlin 2) generated
 * for layout fragment_oem_customize: the views of a fragment's layout by their ids, looked up in
 * the fragment's view. Only the views the app reads from it.
 */
package kotlinx.android.synthetic.main.fragment_oem_customize

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import sg.com.brilalor.spservices.R

val Fragment.editTextConsumption: EditText
    get() = requireView().findViewById<EditText>(R.id.editTextConsumption)!!

val Fragment.textViewPremises: TextView
    get() = requireView().findViewById<TextView>(R.id.textViewPremises)!!
