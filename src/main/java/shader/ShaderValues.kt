/*
 * Holds three mutable integers, each starting at zero.
 */
package shader

class ShaderValues {
    var first: Int = 0
    var second: Int = 0
    var third: Int = 0
}
