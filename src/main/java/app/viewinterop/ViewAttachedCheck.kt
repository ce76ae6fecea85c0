/*
 * Callable check that is true only when target is non-null and e_2.a(target) holds.
 */
package app.viewinterop

import scroll.d_2
import scroll.e_2

public class ViewAttachedCheck(val target: d_2?) : () -> Boolean {
    override fun invoke(): Boolean {
        return target != null && e_2.a(target)
    }
}
