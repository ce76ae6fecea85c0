/*
 * Lists the three states a community can take: open, closed or completed.
 */
package sg.com.brilalor.spservices.domain.model.community

enum class CommunityStatus{
    OPEN,
    CLOSE,
    COMPLETED
}
