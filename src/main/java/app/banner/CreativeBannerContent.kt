/*
 * Compose content lambda that lays out a creative banner in a constraint layout: an image loaded
 * from the creative's source at the start, with a title stacked above a subtitle to its right.
 * Each text gets a remembered constraint block keyed on the references it links to, and both texts
 * use theme colors and one typography style. layoutState.b is read before and after the layout
 * pass, and onLayoutChanged fires when it differs.
 */
package app.banner

import android.content.Context
import androidx.compose.ui.platform.c0_2
import androidx.compose.ui.platform.n1_2
import app.ui.components.ItemText
import app.ui.theme.SpColors
import m3.m_2
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.CreativeContent
import ui.theme.AppTheme

internal class CreativeBannerContent(
    private val layoutState: m_2,
    changedFlags: Int,
    private val onLayoutChanged: () -> Unit,
    private val content: CreativeContent,
) : Function2<h1.i_2, Int, Unit> {
    /**
     * To skip, changed masked with 0xb must equal 2, and composer.t() must also be true; for
     * example changed 2 or 6 both give 2, while 3 gives 3 and recomposes.
     */
    override fun invoke(composer: h1.i_2, changed: Int) {
        // Skip recomposition when nothing relevant changed
        if (((changed and 0xb) xor 2) == 0 && composer.t()) {
            composer.C()
        } else {
            val currentPassIndex: Int = layoutState.b
            layoutState.f()
            val refs = layoutState.e()
            val iconRef = refs.a()
            val titleRef = refs.c()
            val subtitleRef = refs.d()
            val ctx: Context = composer.D(c0_2.b_4)
            val req = b7.g_2.a_2(ctx)
            val creative = content.creative
            // A missing creative or source becomes an empty string, so the request is still built.
            req.c = (if (creative != null) creative.source else null) ?: ""
            val builtRequest = req.a()
            val painter = qe.a_2.F(R.drawable.broken_image, composer, 0)
            val baseModifier = t1.i_2.a_2.a
            val fillMaxSizeModifier = v0.s1_2.t(baseModifier, null, false, 3)
            // The image is tied to iconRef with IconConstraintBlock, which pins it to the parent's
            // start, top and bottom.
            r6.l_2.a(
                builtRequest, "",
                layoutState.c(fillMaxSizeModifier.x0(v0.k_2(1.0f, false, n1_2.a_5)), iconRef, IconConstraintBlock),
                painter, null, null, null, null, null, null, null, 0.0f, null, 0, composer, 4152, 0, 16368
            )
            val alignment = t1.a_2.a_3.f
            val titlePadding = qe.a_2.E(
                v0.s1_2.r(baseModifier, alignment, false, 2),
                g.g_2.p(R.dimen.horizontal_margin_extra_large, composer, 0), 0.0f,
                g.g_2.p(R.dimen.medium_margin, composer, 0), 0.0f, 10
            )
            // Remembered constraint block, rebuilt when the referenced layouts change
            composer.e(511388516)
            val titleRefsChanged = composer.P(iconRef) or composer.P(subtitleRef)
            var titleBlock = composer.f()
            // The block is rebuilt when either reference changed since the last composition or
            // nothing has been remembered yet, and the new block is stored for later passes.
            if (titleRefsChanged || titleBlock === h1.i_2.a_2.b) {
                titleBlock = TitleConstraintBlock(iconRef, subtitleRef)
                composer.I(titleBlock)
            }
            composer.M()
            @Suppress("UNCHECKED_CAST")
            val constrainedModifier = layoutState.c(titlePadding, titleRef, titleBlock as Function1<m3.e_2, Unit>)
            val cd = content.creative
            var title = ""
            // Title and subtitle fall back to empty strings when the creative or the text is null.
            if (cd != null && (cd.title) != null) title = cd.title
            composer.e(1291026214)
            val c: SpColors = composer.D(AppTheme.LocalSpColors)
            composer.M()
            val color = c.primaryTextColor
            composer.e(373418415)
            val typography = composer.D(f1.x4_2.a_5)
            composer.M()
            val style = typography.j
            val alignRight = f3.h_2(1)
            ItemText.render(title, constrainedModifier, color, 0L, null, null, null, alignRight, 0L, 0, false, 0, null, style, composer, 0, 0, 8056)
            val subtitlePadding = qe.a_2.E(
                v0.s1_2.r(baseModifier, alignment, false, 2),
                g.g_2.p(R.dimen.horizontal_margin_extra_large, composer, 0), 0.0f,
                g.g_2.p(R.dimen.medium_margin, composer, 0), 0.0f, 10
            )
            composer.e(511388516)
            // Keyed on iconRef and titleRef because the subtitle starts below the title and ends
            // at the icon's bottom.
            val subtitleRefsChanged = composer.P(iconRef) or composer.P(titleRef)
            var subtitleBlock = composer.f()
            if (subtitleRefsChanged || subtitleBlock === h1.i_2.a_2.b) {
                subtitleBlock = SubtitleConstraintBlock(iconRef, titleRef)
                composer.I(subtitleBlock)
            }
            composer.M()
            @Suppress("UNCHECKED_CAST")
            val constrainedModifier2 = layoutState.c(subtitlePadding, subtitleRef, subtitleBlock as Function1<m3.e_2, Unit>)
            val cd2 = content.creative
            var subtitle = ""
            if (cd2 != null && (cd2.subtitle) != null) subtitle = cd2.subtitle
            composer.e(1291026214)
            val c2: SpColors = composer.D(AppTheme.LocalSpColors)
            composer.M()
            val color2 = c2.secondaryTextColor
            composer.e(373418415)
            val typography2 = composer.D(f1.x4_2.a_5)
            composer.M()
            val style2 = typography2.j
            val alignRight2 = f3.h_2(1)
            ItemText.render(subtitle, constrainedModifier2, color2, 0L, null, null, null, alignRight2, 0L, 0, false, 0, null, style2, composer, 0, 0, 8056)
            // Compares against the value taken at the start, so the callback runs only when this
            // pass changed layoutState.b.
            if (layoutState.b != currentPassIndex) onLayoutChanged()
        }
    }
}
