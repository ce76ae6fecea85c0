package member.access.ui

import sg.com.brilalor.spservices.model.utility.EditMailingAddress

/** Recomposes the edit mailing address button with the arguments it was first called with. */
class EditMailingAddressContent(
    @JvmField val address: EditMailingAddress,
    @JvmField val onDone: Function0<Unit>,
    @JvmField val changed: Int,
    @JvmField val changed1: Int
) : bq.k_2<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, flags: Any?): Any? {
        // The lowest bit of the first flags word is always set before passing it on. The second
        // word passes through unchanged.
        UtilityAccountScreens.EditMailingAddressButton(address, onDone, composer as h1.i_2, g.f_2.B(changed or 1), changed1)
        return Unit
    }
}
