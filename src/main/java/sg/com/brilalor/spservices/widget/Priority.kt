/*
 * Three priority tiers with integer levels 1000, 2000 and 3000.
 */
package sg.com.brilalor.spservices.widget

enum class Priority(val level: Int) {
  LOW_PRIORITY(1000),
  MEDIUM_PRIORITY(2000),
  HIGH_PRIORITY(3000)
}
