/*
 * Composes one utility-member row inside a constraint layout scope: an icon, initials text
 * positioned against the icon, the member's name and type stacked beside it, and a grey action
 * button at the end. The icon branch depends on colorResId. Zero draws a neutral drawable with no
 * color filter; any other value draws an avatar placeholder with a background and tint resolved
 * from that resource. Anchor-dependent constraint lambdas and the click handler are stored in
 * composer slots and rebuilt only when their inputs change. After everything is emitted, scope.b
 * is compared with its value from the start, and onRefresh runs if it differs.
 */
package member.access.ui

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.ui.theme.AppColors
import app.ui.components.ButtonKt
import app.ui.components.ButtonStyle
import app.ui.components.ItemText
import app.ui.colors.w4_2
import app.ui.colors.x4_2
import h1.i1_2
import app.text.j1_2
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.UtilityMember
import ui.theme.AppTheme
import text.s1_2

class UtilityMemberItemContent(
    val scope: m3.m_2,
    hash: Int,
    val onRefresh: () -> Unit,
    val utilityMember: UtilityMember,
    val onButtonClick: () -> Unit,
    flags: Int
) : (h1.i_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: h1.i_2, changed: Int) {
        // Kotlin evaluates this as ((changed and 0xb) xor 2), so the body is skipped only when the
        // masked bits equal exactly 2 and composer.t() is true; composer.C() is called instead.
        // For example, changed = 2 gives 2 xor 2 = 0 and may skip, while changed = 3 gives 1 and
        // always composes.
        if ((changed and 0xb xor 2) == 0 && composer.t()) {
            composer.C()
            return
        }
        // Captures scope.b before any child is composed so the check at the end has a before-value
        // to compare against.
        val helpers = scope.b
        scope.f()
        // All five references are obtained up front, because the constraint lambdas below link to
        // each other's references and need them to exist first.
        val constrainedRefs = scope.e()
        val imageRef = constrainedRefs.a()
        val textRef = constrainedRefs.c()
        val textNameRef = constrainedRefs.d()
        val textDetailRef = constrainedRefs.e()
        val textActionRef = constrainedRefs.f()
        // Each branch opens composer.e with its own key and must close it with the matching
        // composer.M(); the two calls have to stay paired.
        if (utilityMember.colorResId == 0) {
            composer.e(474046038)
            val painter = qe.a_2.F(R.drawable.ic_neutral, composer, 0)
            val size = 40f
            val imageModifier = scope.c(
                s1_2.j(s1_2.p(t1.i_2.a_2.a, size), size),
                imageRef,
                NeutralIconLayout.instance
            )
            j1_2.a(painter, "", imageModifier, null, m2.f_2.a_2.f, 0.0f, null, composer, 24632, 104)
            composer.M()
        } else {
            composer.e(474046692)
            val painter = qe.a_2.F(R.drawable.ic_avatar_placeholder, composer, 0)
            val size = 40f
            val imageModifier = scope.c(
                s1_2.j(s1_2.p(t1.i_2.a_2.a, size), size),
                imageRef,
                AvatarIconLayout.instance
            )
            // Background and tint both come from colorResId, so the placeholder and its backdrop
            // get the same color.
            val background = androidx.activity.f_2.y(utilityMember.colorResId, composer, 0)
            val shape = c1.g_2.a
            val avatarModifier = qe.a_2.n(androidx.activity.g_2.f(imageModifier, background, shape), shape)
            val tint = androidx.activity.f_2.y(utilityMember.colorResId, composer, 0)
            // On API level 29 and above the filter is built through y1.k_2.a.a with mode 5. Below
            // that, a PorterDuffColorFilter is built from the tint and mode, each converted by
            // f_2.T and f_2.U.
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                y1.k_2.a.a(tint, 5)
            } else {
                PorterDuffColorFilter(androidx.activity.f_2.T(tint), androidx.activity.f_2.U(5))
            }
            // Either platform filter is wrapped in y1.t_2 before being handed to the image call.
            val colorFilter = y1.t_2(filter)
            j1_2.a(painter, "", avatarModifier, null, m2.f_2.a_2.f, 0.0f, colorFilter, composer, 24632, 40)
            composer.M()
        }

        val initials = utilityMember.initials
        val modifier = t1.i_2.a_2.a
        val initialsModifier = s1_2.r(s1_2.t(modifier, null, false, 3), null, false, 3)
        // Constraint lambdas are remembered and rebuilt only when a referenced anchor changes
        composer.e(1157296644)
        val imageChanged = composer.P(imageRef)
        var initialsConstraints = composer.f()
        // A new InitialsLayout is built and stored with composer.I when imageRef changed or the
        // slot read by composer.f() is identical to h1.i_2.a_2.b; otherwise the stored lambda is
        // reused.
        if (imageChanged || initialsConstraints === h1.i_2.a_2.b) {
            initialsConstraints = InitialsLayout(imageRef)
            composer.I(initialsConstraints)
        }
        composer.M()
        // The slot value is untyped, so it is cast back to the constraint lambda type. If anything
        // but a function had been stored in this slot, the cast would throw at runtime.
        val initialsTextModifier = scope.c(initialsModifier, textRef, initialsConstraints as (m3.e_2) -> Unit)
        composer.e(1291026214)
        val localColors: i1_2<AppColors> = AppTheme.LocalAppColors
        val colors = composer.D(localColors)
        composer.M()
        val initialsColor = colors.primaryText
        composer.e(373418415)
        val localTypography: i1_2<w4_2> = x4_2.a_5
        val typography: w4_2 = composer.D(localTypography)
        composer.M()
        // Derived from typography.c, with z2.w_2.n as the only other non-default value passed.
        val initialsStyle = u2.a0_2.a(
            typography.c, 0L, 0L, z2.w_2.n, null, null, null, null, 0L, null, null, null, 0L, null, null,
            null, null, 0L, null, 262139
        )
        ItemText.Text(
            initials, initialsTextModifier, initialsColor, 0L, null, null, null, f3.h_2(3), 0L, 0, false, 0,
            null, initialsStyle, composer, 0, 0, 8056
        )

        // The name and detail modifiers both pass R.dimen.activity_horizontal_margin first to
        // qe.a_2.E. Only the name also passes R.dimen.space, and they differ in the t1.a_2.a_3
        // value given to s1_2.r (g versus e).
        val nameModifier = qe.a_2.E(
            s1_2.r(s1_2.i(modifier, 0.0f, 1), t1.a_2.a_3.g, false, 2),
            g.g_2.p(R.dimen.activity_horizontal_margin, composer, 0), 0.0f, 0.0f,
            g.g_2.p(R.dimen.space, composer, 0), 6
        )
        composer.e(1618982084)
        // Uses `or` rather than `||`, so composer.P is called for all three references on every
        // pass instead of stopping at the first true.
        val nameAnchorsChanged = composer.P(imageRef) or composer.P(textDetailRef) or composer.P(textActionRef)
        var nameConstraints = composer.f()
        if (nameAnchorsChanged || nameConstraints === h1.i_2.a_2.b) {
            nameConstraints = TitleLayout(imageRef, textDetailRef, textActionRef)
            composer.I(nameConstraints)
        }
        composer.M()
        // TitleSemantics is created fresh on every pass rather than remembered; it only reads
        // contentDescTitle from the member.
        val nameTextModifier = androidx.activity.g_2.w(
            scope.c(nameModifier, textNameRef, nameConstraints as (m3.e_2) -> Unit),
            false,
            TitleSemantics(utilityMember),
            1
        )
        val showName = utilityMember.showName
        composer.e(373418415)
        val nameTypography: w4_2 = composer.D(localTypography)
        composer.M()
        ItemText.Text(
            showName, nameTextModifier, 0L, 0L, null, null, null, f3.h_2(1), 0L, 0, false, 0, null,
            nameTypography.e, composer, 0, 0, 8060
        )

        val detailModifier = qe.a_2.E(
            s1_2.r(s1_2.i(modifier, 0.0f, 1), t1.a_2.a_3.e, false, 2),
            g.g_2.p(R.dimen.activity_horizontal_margin, composer, 0), 0.0f, 0.0f,
            0.0f, 14
        )
        composer.e(1618982084)
        // Checks the same three references as the name block, in a different order. A change to
        // any of them rebuilds DetailLayout.
        val detailAnchorsChanged = composer.P(textNameRef) or composer.P(imageRef) or composer.P(textActionRef)
        var detailConstraints = composer.f()
        if (detailAnchorsChanged || detailConstraints === h1.i_2.a_2.b) {
            detailConstraints = DetailLayout(textNameRef, imageRef, textActionRef)
            composer.I(detailConstraints)
        }
        composer.M()
        val detailTextModifier = androidx.activity.g_2.w(
            scope.c(detailModifier, textDetailRef, detailConstraints as (m3.e_2) -> Unit),
            false,
            DetailSemantics(utilityMember),
            1
        )
        val memberType = utilityMember.memberType
        composer.e(1291026214)
        val detailColors = composer.D(localColors)
        composer.M()
        // The member type is drawn in the theme's secondaryText color, while the initials use
        // primaryText.
        val detailColor = detailColors.secondaryText
        composer.e(373418415)
        val detailTypography: w4_2 = composer.D(localTypography)
        composer.M()
        ItemText.Text(
            memberType, detailTextModifier, detailColor, 0L, null, null, null, f3.h_2(1), 0L, 0, false, 0, null,
            detailTypography.j, composer, 0, 0, 8056
        )

        // The resolved R.string.sp_btn_cta text goes into ActionButtonSemantics together with the
        // member, for the button's accessibility semantics.
        val actionDescription = g.d_2.F(R.string.sp_btn_cta, composer, 0)
        val actionButton = utilityMember.actionButton
        composer.e(1157296644)
        // Keyed on the onButtonClick instance, so passing a different lambda on recomposition
        // yields a new ActionClickHandler.
        val clickChanged = composer.P(onButtonClick)
        var clickHandler = composer.f()
        if (clickChanged || clickHandler === h1.i_2.a_2.b) {
            clickHandler = ActionClickHandler(onButtonClick)
            composer.I(clickHandler)
        }
        composer.M()
        // ActionButtonLayout and ActionButtonSemantics are built on each pass without being
        // remembered. The layout sets visibility to Gone when actionButton is blank, so a member
        // without button text shows no button. The button's height comes from
        // R.dimen.bottom_button_height.
        ButtonKt.Button(
            actionButton,
            clickHandler as () -> Unit,
            androidx.activity.g_2.w(
                scope.c(
                    qe.a_2.E(
                        s1_2.j(
                            s1_2.t(modifier, null, false, 3),
                            g.g_2.p(R.dimen.bottom_button_height, composer, 0)
                        ),
                        g.g_2.p(R.dimen.space, composer, 0), 0.0f, 0.0f, 0.0f, 14
                    ),
                    textActionRef,
                    ActionButtonLayout(utilityMember)
                ),
                false,
                ActionButtonSemantics(utilityMember, actionDescription),
                1
            ),
            false, null, null, null, null,
            qe.a_2.c(g.g_2.p(R.dimen.horizontal_margin_medium, composer, 0)),
            ButtonStyle.GREY_BUTTON, composer, 805306368, 248
        )

        // Compares with != against the value captured before composing; any difference triggers a
        // single onRefresh call at the end of this pass.
        if (scope.b != helpers) {
            onRefresh()
        }
    }
}
