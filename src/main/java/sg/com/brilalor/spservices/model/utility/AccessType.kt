/*
 * Three access levels, one of which MemberAccessDetails holds and a MemberAccessItem callback
 * receives.
 */
package sg.com.brilalor.spservices.model.utility

enum class AccessType {
  FULL,
  LIMITED,
  REMOVE
}
