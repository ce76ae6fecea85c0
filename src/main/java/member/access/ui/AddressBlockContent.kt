/*
 * Renders AddressSection for the stored address, passing the flags captured at construction
 * instead of the incoming changed value.
 */
package member.access.ui

import sg.com.brilalor.spservices.model.utility.UtilityAddress

class AddressBlockContent(private val address: UtilityAddress, private val changedFlags: Int) : Function2<h1.i_2, Int, Unit> {
    override fun invoke(composer: h1.i_2, changed: Int) {
        // Bit 0 is always forced on: captured flags of 4 become 5 before they reach g.f_2.B.
        AddressSection(this.address, composer, g.f_2.B(this.changedFlags or 1))
    }
}
