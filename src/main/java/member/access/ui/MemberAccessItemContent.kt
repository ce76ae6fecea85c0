/*
 * Draws one member's access row inside a constraint layout driven by layoutState. It draws a
 * tinted avatar with the member's initials, then the member name, then a horizontal row of three
 * access options. The options are backed by one remembered string state, which starts from the
 * item's access type name. Each child gets its layout references through layoutState.c, together
 * with a constraint lambda that is cached in the composer and rebuilt only when the references it
 * captures change. After drawing, it compares layoutState.b with its value before composition and
 * calls onChanged if they differ.
 */
package member.access.ui

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.ui.platform.q2_2

import app.ui.colors.w4_2
import app.ui.colors.x4_2

import app.text.j1_2

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.MemberAccessItem

import text.k1_2
import text.l1_2
import text.n1_2
import text.s1_2

/**
 * The changed constructor argument is not stored, so invoke receives its flags from the caller.
 */
class MemberAccessItemContent(
    @JvmField val layoutState: m3.m_2,
    changed: Int,
    @JvmField val onChanged: Function0<*>,
    @JvmField val item: MemberAccessItem
) : bq.k_2<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, flags: Any?): Any? {
        // flags must be a Number, or the cast throws ClassCastException. The result is always
        // Unit.
        invoke(composer as h1.i_2, (flags as Number).toInt())
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: h1.i_2, changed: Int) {
        // Body is skipped only when the masked flags equal 2 and composer.t() allows skipping. For
        // example, changed=2 gives (2 and 0xb) xor 2 = 0 and may skip, while changed=3 gives 1 and
        // always redraws.
        if (((changed and 0xb) xor 2) == 0 && composer.t()) {
            composer.C()
        } else {
            // Snapshot of the helpers hash, so a change made during composition can be reported
            val helpersHashCode = layoutState.b
            layoutState.f()
            // Four layout references are taken from the same reference set. Their order decides
            // which child each constraint lambda points at.
            val refFor = layoutState.e()
            val accessTypeText = refFor.a()
            val permissionText = refFor.c()
            val accessRadioGroup = refFor.d()
            val divider = refFor.e()
            // Avatar colour: the member's own colour resource when set, otherwise the theme colour
            val secGrey: Long
            // A null data falls to the else branch, as does a colorResId of 0. Either way the
            // theme colour is used instead of a resource lookup.
            if (item.data != null && item.data?.colorResId != 0) {
                composer.e(-335541174)
                secGrey = androidx.activity.f_2.y(item.data!!.colorResId, composer, 0)
                composer.M()
            } else {
                composer.e(-335541196)
                composer.e(1291026214)
                val themeColors: xx.b_2 = composer.D(px.a_2.b_4)
                composer.M()
                secGrey = themeColors.d
                composer.M()
            }
            // The placeholder drawable is tinted with secGrey, so a member colour changes the
            // avatar itself and not only its background.
            val avatarLetter: b2.c_2 = qe.a_2.F(R.drawable.ic_avatar_placeholder, composer, 0)
            val modifier = t1.i_2.a_2.a
            val avatarBaseModifier = s1_2.t(modifier, t1.a_2.a_3.i, false, 2)
            val verticalAlignment = t1.a_2.a_3.f
            val initialsModifier = layoutState.c(s1_2.r(avatarBaseModifier, verticalAlignment, false, 2), accessTypeText, AvatarConstraints.INSTANCE)
            val shape = c1.g_2.a
            val initialsModifier2 = qe.a_2.n(androidx.activity.g_2.f(initialsModifier, secGrey, shape), shape)
            // API 29 and later build the filter through y1.k_2.a.a. Older versions build a
            // PorterDuffColorFilter from the same colour and mode value 5.
            val colorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) y1.k_2.a.a(secGrey, 5)
                else PorterDuffColorFilter(androidx.activity.f_2.T(secGrey), androidx.activity.f_2.U(5))
            val tintFilter = y1.t_2(colorFilter)
            j1_2.a(avatarLetter, "", initialsModifier2, null, m2.f_2.a_2.f, 0.0f, tintFilter, composer, 24632, 40)
            // Missing data or missing initials draw an empty string rather than failing.
            val initials = item.data?.initials ?: ""
            val textModifier = s1_2.r(s1_2.t(modifier, null, false, 3), null, false, 3)
            composer.e(1157296644)
            val avatarChanged = composer.P(accessTypeText)
            var initialsConstraints = composer.f()
            // Reuses the cached constraint lambda unless accessTypeText changed or the slot still
            // holds the h1.i_2.a_2.b sentinel, so recompositions keep the same lambda instance.
            if (avatarChanged || initialsConstraints == h1.i_2.a_2.b) {
                initialsConstraints = InitialsConstraints(accessTypeText)
                composer.I(initialsConstraints)
            }
            composer.M()
            val accessTypeModifier = layoutState.c(textModifier, permissionText, initialsConstraints as Function1<Any?, Unit>)
            composer.e(1291026214)
            val appColors: xx.b_2 = composer.D(px.a_2.b_4)
            composer.M()
            val grey = appColors.c
            composer.e(373418415)
            val typography: w4_2 = composer.D(x4_2.a_5)
            composer.M()
            val asUiTextType = typography.c
            qx.v_2.b(initials, accessTypeModifier, grey, 0L, null, null, null, f3.h_2(3), 0L, 0, false, 0, null, asUiTextType, composer, 0, 0, 8056)
            val paddedNameModifier = qe.a_2.E(s1_2.t(modifier, t1.a_2.a_3.h, false, 2),
                g.g_2.p(R.dimen.spacing_large, composer, 0), 0.0f, 0.0f, 0.0f, 14)
            val permissionNameModifier = s1_2.r(paddedNameModifier, null, false, 3)
            composer.e(511388516)
            // Both references are checked with non-short-circuit or, so composer.P is called for
            // each one on every pass. This keeps the composer's slot reads in step.
            val nameRefsChanged = composer.P(accessTypeText) or composer.P(divider)
            var nameConstraints = composer.f()
            if (nameRefsChanged || nameConstraints == h1.i_2.a_2.b) {
                nameConstraints = MemberNameConstraints(accessTypeText, divider)
                composer.I(nameConstraints)
            }
            composer.M()
            // The member name also gets semantics from MemberNameSemantics, built from the whole
            // item.
            val memberNameModifier = androidx.activity.g_2.w(layoutState.c(permissionNameModifier, accessRadioGroup, nameConstraints as Function1<Any?, Unit>), false, MemberNameSemantics(item), 1)
            // Shown with a maximum of 2 lines, as passed in the arguments below.
            val memberName = item.data?.memberName ?: ""
            composer.e(373418415)
            val nameTypography: w4_2 = composer.D(x4_2.a_5)
            composer.M()
            val nameStyle = nameTypography.e
            qx.v_2.b(memberName, memberNameModifier, 0L, 0L, null, null, null, f3.h_2(1), 0L, 2, false, 2, null, nameStyle, composer, 805306368, 48,
                5500)
            // Options area takes half the width (0.5f), with the horizontal margin applied as end
            // padding.
            val selectionLayoutModifier = s1_2.r(qe.a_2.E(s1_2.h(modifier, 0.5f), 0.0f, 0.0f,
                g.g_2.p(R.dimen.activity_horizontal_margin, composer, 0), 0.0f, 11),
                null, false, 3)
            composer.e(511388516)
            val optionRefsChanged = composer.P(accessTypeText) or composer.P(accessRadioGroup)
            var optionsConstraints = composer.f()
            if (optionRefsChanged || optionsConstraints == h1.i_2.a_2.b) {
                optionsConstraints = AccessOptionsConstraints(accessTypeText, accessRadioGroup)
                composer.I(optionsConstraints)
            }
            composer.M()
            val selectionModifier = layoutState.c(selectionLayoutModifier, divider, optionsConstraints as Function1<Any?, Unit>)
            // Row holding the three access options
            val arrangement = v0.f_2.f
            composer.e(693286680)
            val measurePolicy: m2.f0_2 = k1_2.a(arrangement, verticalAlignment, composer, 54)
            composer.e(-1323940314)
            val density: i3.d_2 = composer.D(androidx.compose.ui.platform.x0_2.e_4)
            val layoutDirection: i3.n_2 = composer.D(androidx.compose.ui.platform.x0_2.k_3)
            val viewConfiguration: q2_2 = composer.D(androidx.compose.ui.platform.x0_2.o_3)
            val nodeCompanion = o2.f_2.L
            val constructor = o2.f_2.a_2.b_4
            val materializer = m2.s_2.b(selectionModifier)
            // Guards that the composer's applier is an h1.e_2 before any layout node is emitted.
            if (composer.w() !is h1.e_2) {
                g.d_2.p()
            }
            composer.s()
            // When composer.n() is true, a new node is created with constructor. Otherwise H() is
            // called on the existing node.
            if (composer.n()) {
                composer.z(constructor)
            } else {
                composer.H()
            }
            z0.g_2.a(composer, composer, "composer", nodeCompanion)
            // Measure policy, density, layout direction and view configuration are written to the
            // node in that order before the modifier is materialized.
            h1.q2_2.a(composer, measurePolicy, o2.f_2.a_2.e_4)
            h1.q2_2.a(composer, density, o2.f_2.a_2.d_4)
            h1.q2_2.a(composer, layoutDirection, o2.f_2.a_2.f_4)
            val skippableUpdater = z0.f_2.a(composer, viewConfiguration, o2.f_2.a_2.g, composer, "composer", composer)
            materializer.invoke(skippableUpdater, composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)
            val rowScope = n1_2.a
            // Currently chosen access type, remembered across recompositions
            composer.e(-492369756)
            // Remembered with no key, so a later change to item does not reset the user's choice.
            // Only the first composition reads item.data.accessType.
            var accessible = composer.f()
            if (accessible == h1.i_2.a_2.b) {
                // If data or accessType is null, the state starts as null. That matches none of
                // "LIMITED", "FULL" or "REMOVE", so no option is selected.
                accessible = androidx.activity.g_2.r(item.data?.accessType?.name, null, 2, null)
                composer.I(accessible)
            }
            composer.M()
            val membersAccess = accessible as h1.y0_2<String?>
            // Each option gets weight 1.0f in the row, so the three share its width equally.
            val limitedOptionModifier = s1_2.r(s1_2.t(l1_2.a(rowScope, modifier, 1.0f, false, 2, null), null, false, 3), null, false, 3)
            // At most one of the three comparisons can be true, because each option compares the
            // same state value against a different literal.
            val selected = membersAccess.value == "LIMITED"
            // Each click handler receives both the shared state and the item, so choosing an
            // option can update the selection and act on the member.
            f1.k1_2.b(selected, LimitedAccessClick(membersAccess, item), limitedOptionModifier, false, null,
                g.g_2.l(composer, -1347579686, true, LimitedAccessLabel(membersAccess)), composer, 196608, 24)
            val fullOptionModifier = s1_2.r(s1_2.t(l1_2.a(rowScope, modifier, 1.0f, false, 2, null), null, false, 3), null, false, 3)
            f1.k1_2.b(membersAccess.value == "FULL", FullAccessClick(membersAccess, item), fullOptionModifier, false, null,
                g.g_2.l(composer, 71263171, true, FullAccessLabel(membersAccess)), composer, 196608, 24)
            val removeOptionModifier = s1_2.r(s1_2.t(l1_2.a(rowScope, modifier, 1.0f, false, 2, null), null, false, 3), null, false, 3)
            f1.k1_2.b(membersAccess.value == "REMOVE", RemoveAccessClick(membersAccess, item), removeOptionModifier, false, null,
                g.g_2.l(composer, 942084770, true, RemoveAccessLabel(membersAccess)), composer, 196608, 24)
            // Closes the groups and node opened for the options row.
            f1.e_2.a(composer)
            // A differing hash means layout helpers changed during this composition, so the caller
            // is told through onChanged.
            if (layoutState.b != helpersHashCode) {
                onChanged.invoke()
            }
        }
    }
}
