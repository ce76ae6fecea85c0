package sg.com.brilalor.spservices.fragment.oem

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Open Electricity Market's web page (OpenElectricityMarketActivity); links in it go through
 * the web view fragment's handling (deep links, PDFs, external pages).
 */
@AndroidEntryPoint
class OpenElectricityMarketWebviewFragment : Hilt_OpenElectricityMarketWebviewFragment() {

    companion object {
        fun newInstance(url: String?, extraTitleId: String?): OpenElectricityMarketWebviewFragment =
            OpenElectricityMarketWebviewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_EXTRA_TITLE_ID, extraTitleId)
                }
            }
    }
}
