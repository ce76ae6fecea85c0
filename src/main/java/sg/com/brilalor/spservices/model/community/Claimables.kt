/*
 * Groups the rewards that can be claimed with an optional gift, which may be null.
 */
package sg.com.brilalor.spservices.model.community

data class Claimables(
        val rewards: List<Reward>,
        val gift: Gift?
)
