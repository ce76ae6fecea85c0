/*
 * Opens a PDF viewer. The companion start() packs the URL, title, sharable flag and default file
 * name into extras. onCreate reads those same four keys back and builds the viewer fragment from
 * them, so the key strings in both places must stay identical.
 */
package sg.com.brilalor.spservices.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.injection.PdfViewHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.PdfViewFragment

class PdfViewActivity : PdfViewHiltActivity() {

    companion object {

        fun start(
            context: Context, url: String?, title: String?, isSharable: Boolean = true, defaultFileName: String? = null,
        ) {
            val intent = Intent(context, PdfViewActivity::class.java)
            // Null url, title or file name are stored as null extras and reach the fragment as
            // null.
            intent.putExtra("sg.com.brilalor.spservices.Url", url)
            intent.putExtra("sg.com.brilalor.spservices.Title", title)
            intent.putExtra("sg.com.brilalor.spservices.Sharable", isSharable)
            intent.putExtra("sg.com.brilalor.spservices.FileName", defaultFileName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        softInputAdjust = false

        val intent = intent
        // The fragment is built only on first creation and only when an intent is present;
        // otherwise the activity stays empty.
        if (intent != null && savedInstanceState == null) {
            showFragment(
                this, PdfViewFragment.newInstance(
                    url = intent.getStringExtra("sg.com.brilalor.spservices.Url"),
                    title = intent.getStringExtra("sg.com.brilalor.spservices.Title"),
                    sharable = intent.getBooleanExtra("sg.com.brilalor.spservices.Sharable", false),
                    fileName = intent.getStringExtra("sg.com.brilalor.spservices.FileName")
                )
            )
        }
    }
}
