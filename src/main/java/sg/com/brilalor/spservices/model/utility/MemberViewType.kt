/*
 * Row kinds for the member access list, selected through MemberAccessItem.type.
 */
package sg.com.brilalor.spservices.model.utility

enum class MemberViewType {
  EMPTY, MEMBER_ACCESS_HEADER, MEMBER_ACCESS_DETAIL
}
