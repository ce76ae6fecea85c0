/*
 * Shows the open-source attribution screen. It builds a serialisable argument object, places it in
 * a Bundle under "data" and hands that Bundle to the fragment before showing it.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.OpenSourceAttrHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.R
import tn.b_2
import ui.opensource.a_2

class OpenSourceAttrActivity : OpenSourceAttrHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            setTitle(R.string.page_title_open_source)
            // b_2 must be Serializable for putSerializable; both its a and b fields are set to
            // true before it is stored.
            val openSourceItem = b_2()
            openSourceItem.a = true
            openSourceItem.b = true
            val data = Bundle()
            data.putSerializable("data", openSourceItem)
            val openSourceFragment = a_2()
            openSourceFragment.arguments = data
            // Arguments are attached before the fragment is shown, so they are available when it
            // is created.
            showFragment(this, openSourceFragment)
        }
    }
}
