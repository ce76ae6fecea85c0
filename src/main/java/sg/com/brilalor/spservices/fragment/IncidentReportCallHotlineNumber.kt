/*
 * Places a phone call to the given number from the fragment by starting an ACTION_CALL intent
 * whose data is a tel: URI.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import android.net.Uri

internal class IncidentReportCallHotlineNumber(
    private val number: String,
    private val fragment: IncidentReportFragment,
) : () -> Unit  {

    override fun invoke() {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$number")
        fragment.startActivity(intent)
    }

}
