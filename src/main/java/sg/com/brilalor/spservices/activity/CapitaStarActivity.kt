/*
 * Picks which CapitaStar screen to host from the launching intent: a linking fragment when linking
 * is requested, otherwise a member fragment for the given member id. The linking fragment's
 * accountLinked callback leads to the same member screen.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.community.CapitaStarMemberFragment
import sg.com.brilalor.spservices.fragment.community.LinkCapitastarAccountFragment

class CapitaStarActivity : BaseActivity(),
    LinkCapitastarAccountFragment.LinkCapitastarAccountListener {

    override fun accountLinked(memberId: String) {
        showBalanceFragment(memberId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring state, so recreation does not add a second fragment.
        if (savedInstanceState == null) {
            // Compared as text, so only the exact string "true" selects linking; a missing extra
            // is null and goes to the member path.
            if (intent.getStringExtra("sg.com.brilalor.spservices.ToLink") == true.toString()) {
                showFragment(LinkCapitastarAccountFragment())
            } else {
                showBalanceFragment(intent.getStringExtra("sg.com.brilalor.spservices.MemberId"))
            }
        }
        setTitle(R.string.capitastar_membership_details)
    }

    private fun showBalanceFragment(memberId: String?) {
        // Null, empty or whitespace-only ids end the activity, e.g. " " finishes instead of
        // opening a member screen.
        val memberIdOrNull = memberId?.takeUnless { it.isBlank() }
        if (memberIdOrNull != null) {
            val fragment = CapitaStarMemberFragment()
            fragment.arguments = Bundle().apply { putString("arg_member_id", memberIdOrNull) }
            showFragment(fragment)
        } else {
            finish()
        }
    }
}
