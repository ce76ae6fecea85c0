package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.rec.RecIntroductionFragment

/**
 * What My Green Credits are: the introduction page (client config urls_consumer_rec_intro), opened
 * from the "find out more" link of the GreenUP rewards' My Green Credits section. A page to read,
 * so its Next button stays hidden.
 */
class RecIntroductionActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as RecIntroductionActivity_GeneratedInjector).injectRecIntroductionActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            showFragment(this, RecIntroductionFragment.newInstance(false))
        }
    }
}
