/*
 * Hosts the plan details screen, passing the retailer plan and regulated tariff price from the
 * launching intent to the fragment as arguments.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.OemRetailerPlanHiltActivity
import sg.com.brilalor.spservices.fragment.oem.OemPlanDetailsFragment
import sg.com.brilalor.spservices.model.oem.RetailerPlan

class OemRetailerPlanActivity : OemRetailerPlanHiltActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation with an intent. Missing extras reach the fragment as null
        // arguments and do not stop the launch.
        if (savedInstanceState == null && intent != null) {
            val retailerPlan = intent.getParcelableExtra<RetailerPlan>("sg.com.brilalor.spservices.RetailerPlan")
            val regulatedTariffPrice = intent.getStringExtra("sg.com.brilalor.spservices.RegulatedTariffPrice")
            showFragment(OemPlanDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("retailerPlan", retailerPlan)
                    putString("spKwhPrice", regulatedTariffPrice)
                }
            })
        }
    }
}
