package member.access.ui

import m3.c0_2
import m3.e_2
import m3.f_2
import m3.r_2
import m3.w_2
import m3.x_2

/**
 * Mirrors TitleLayout but follows nameRef and imageRef for e and g, keeping the detail line tied
 * to the title above it.
 */
class DetailLayout(val nameRef: f_2, val imageRef: f_2, val actionRef: f_2) : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        x_2.a_2.a(constrainScope.e, nameRef.e, 0.0f, 0.0f, 6, null)
        x_2.a_2.a(constrainScope.g, imageRef.e, 0.0f, 0.0f, 6, null)
        c0_2.a_2.a(constrainScope.d, imageRef.d, 0.0f, 0.0f, 6, null)
        // As in TitleLayout, f follows actionRef.b.
        c0_2.a_2.a(constrainScope.f, actionRef.b, 0.0f, 0.0f, 6, null)
        constrainScope.c(w_2(r_2.a))
    }
}
