/*
 * Reverse-geocodes one coordinate on an AsyncTask worker thread into a single address line and
 * passes it to IncidentReportViewModel.setLocation on the main thread. The context and view model
 * are held through weak references, so the task does not keep them alive.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import android.location.Geocoder
import android.os.AsyncTask
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import sg.com.brilalor.spservices.viewmodel.IncidentReportViewModel

class GetLocation(context: Context, viewModel: IncidentReportViewModel) :
        AsyncTask<LatLng, Void, String>() {

    private val mContext: WeakReference<Context> = WeakReference(context)
    private val mViewModel : WeakReference<IncidentReportViewModel> = WeakReference(viewModel)

    /**
     * Only the first coordinate is used. An empty string is returned if the context has been
     * collected, no address is found or the geocoder throws IOException.
     */
    override fun doInBackground(vararg latLngs: LatLng): String {

        mContext.get()?.let {
            val geocoder = Geocoder(it, Locale.getDefault())
            try {
                val addressList = geocoder.getFromLocation(latLngs[0].latitude, latLngs[0].longitude, 1)
                if (addressList != null && addressList.isNotEmpty()) {
                    return addressList[0].getAddressLine(0)
                }
            } catch (e: IOException) {
                // do nothing
            }

        }
        return ""
    }

    override fun onPostExecute(address: String) {
        // If the view model has been collected, the address is dropped.
        mViewModel.get()?.setLocation(address)
    }
}
