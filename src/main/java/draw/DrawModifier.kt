/*
 * A modifier element that paints by receiving a drawing scope in draw.
 */
package draw

interface DrawModifier : t1.i_2.b_2 {
    fun draw(scope: a2.d_2)
}
