/*
 * Extensions that hand a new draw modifier to x0 on the receiver. drawWithCache does this inside
 * composed, where remember keeps one CacheDrawScope per call site across recompositions.
 */
package draw

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.n1_2
import t1.composed

fun t1.i_2.drawWithContent(onDraw: a2.g_2.() -> Unit): t1.i_2 =
    this.x0(
        DrawWithContentModifier(onDraw, n1_2.a_5)
    )

fun t1.i_2.drawWithCache(onBuildDrawCache: CacheDrawScope.() -> DrawCache): t1.i_2 =
    composed(
        n1_2.a_5
    ) {
        val cacheDrawScope = remember { CacheDrawScope() }
        x0(
            DrawCacheModifier(cacheDrawScope, onBuildDrawCache)
        )
    }

fun t1.i_2.drawBehind(onDraw: a2.d_2.() -> Unit): t1.i_2 =
    this.x0(
        DrawBehindModifier(onDraw, n1_2.a_5)
    )
