package app.a11y.semantics

import android.view.accessibility.AccessibilityNodeInfo
import app.compose.g_2
import kotlin.math.abs
import s2.l_2
import s2.q_2
import s2.s_2
import x1.c_2

object CollectionSemantics {

    /**
     * Returns true if fewer than two items are given. Otherwise the offsets between neighbouring
     * items are summed, and it returns true when the summed offset is smaller on the second axis
     * than on the first.
     */
    fun isLinearlyArranged(items: List<q_2>): Boolean {
        // Fewer than two items give no neighbour offsets, and reduce below would throw on an empty
        // list.
        if (items.size < 2) {
            return true
        }
        // Three items whose first-axis gaps are 10 and 10 and second-axis gaps are 0 and 0 sum to
        // 20 and 0; since 0 < 20 they count as linear.
        return when {
            items.size == 0 || items.size == 1 -> {
                emptyList<c_2>()
            }
            else -> {
                mutableListOf<c_2>().apply {
                    var previous = items.first()
                    for (i in 1 until items.size) {
                        items[i].let {
                            add(
                                c_2(
                                    g_2.f(
                                        abs(c_2.d(previous.d().a()) - c_2.d(it.d().a())),
                                        abs(c_2.e(previous.d().a()) - c_2.e(it.d().a()))
                                    )
                                )
                            )
                        }
                        // Advance so each offset is between neighbours, not from the first item.
                        previous = items[i]
                    }
                }
            }
        }.reduce { acc: c_2, value -> c_2(c_2.h(acc.a, value.a)) }.let { c_2.e(it.a) < c_2.d(it.a) }
    }

    /**
     * Returns true if the node's configuration has a value for [s_2.g_4] or for [s_2.f_4].
     */
    fun hasCollectionInfo(node: q_2): Boolean {
        return l_2.a(node.f(), s_2.g_4) != null ||
                l_2.a(node.f(), s_2.f_4) != null
    }

    /**
     * Sets the collection info on [info].
     *
     * 1. If the node has a value for [s_2.g_4], its two counts are used directly.
     * 2. Otherwise, if the node has [s_2.f_4], its children that contain [s_2.w] are collected.
     *     2.1 If there are such children, their arrangement decides the two counts.
     *     2.2 If there are none, nothing is set.
     */
    fun setCollectionInfo(node: q_2, info: q4.c_2) {
        // A g_4 value takes priority, and the f_4 children are then never inspected.
        l_2.a(node.f(), s_2.g_4)?.let { scrollAxis ->
            info.r(
                q4.c_2.b_2.a(
          scrollAxis.a,
          scrollAxis.b,
          false,
          0
                )
            )
            return
        }
        val selectedChildren = mutableListOf<q_2>().apply {
            if (l_2.a(node.f(), s_2.f_4) != null) {
                node.i().forEach { child ->
                    if (child.f().d(s_2.w)) {
                        child.let { add(it) }
                    }
                }
            }
        }
        // With no children containing s_2.w, any collection info already on info is left
        // unchanged.
        if (selectedChildren.isNotEmpty()) {
            // Linear puts all children in the second count and 1 in the first; otherwise the
            // reverse.
            val isLinear: Boolean = isLinearlyArranged(selectedChildren)
            info.r(
                q4.c_2.b_2.a(
          if (isLinear) 1 else selectedChildren.size,
          if (isLinear) selectedChildren.size else 1,
          false,
          0
                )
            )
        }
    }

    /**
     * Sets the collection item info on [info].
     *
     * 1. If the node has a value for [s_2.h_3], an item info at position zero is set.
     * 2. If the node has no parent, or the parent has no [s_2.f_4], nothing more is done.
     * 3. If the parent's [s_2.g_4] value has a negative count, or the node does not contain
     *    [s_2.w], nothing more is done.
     * 4. The parent's children that contain [s_2.w] are collected, counting those placed before
     *    the node.
     *     4.1 If there are none, nothing more is done.
     *     4.2 Otherwise their arrangement decides whether that count is the row or the column.
     */
    fun setCollectionItemInfo(node: q_2, info: q4.c_2) {
        // Later steps can replace this item info when the parent qualifies; otherwise it stays.
        if (
            l_2.a(node.f(), s_2.h_3) != null
        ) {
            val itemInfo = q4.c_2.c_3.a(
                    0,
                    0,
                    0,
                    0,
                    false,
                    node.f().i(s_2.w) { false }
        )
            info.a.setCollectionItemInfo(itemInfo.a as AccessibilityNodeInfo.CollectionItemInfo)
        }
        val parent = node.g() ?: return
        if (l_2.a(parent.f(), s_2.f_4) == null) {
            return
        }
        l_2.a(parent.f(), s_2.g_4)?.let {
            // A negative count on either axis stops here, leaving any item info set above.
            if (it.a < 0 || it.b < 0) {
                return
            }
        }
        if (!node.f().d(s_2.w)) {
            return
        }
        var accessibilityItemPosition = 0
        val selectedChildrenOfParent = mutableListOf<q_2>().apply {
            parent.i().forEach {
                if (it.f().d(s_2.w)) {
                    add(it)
                    // Only strictly smaller c_4.t values count, so the node itself and ties do not
                    // raise the position.
                    if (it.c_4.t < node.c_4.t) {
                        accessibilityItemPosition++
                    }
                }
            }
        }

        if (selectedChildrenOfParent.isNotEmpty()) {
            // The same arrangement test as setCollectionInfo keeps item positions consistent with
            // the collection's counts.
            val isLinear = isLinearlyArranged(selectedChildrenOfParent)
            val itemInfo = q4.c_2.c_3.a(
                    if (isLinear) 0 else accessibilityItemPosition,
                    1,
                    if (isLinear) accessibilityItemPosition else 0,
                    1,
                    false,
                    node.f().i(s_2.w) { false }
        )
            info.a.setCollectionItemInfo(itemInfo.a as AccessibilityNodeInfo.CollectionItemInfo)
        }
    }
}
