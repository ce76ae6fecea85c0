/*
 * Holds a string resolver and an avatar URL provider, and nests the enum of pledge statuses.
 */
package app.pledge

import app.analytics.StringResolver
import app.avatar.AvatarUrlProvider

class PledgeRecord(
    val stringProvider: StringResolver,
    val avatarUrlProvider: AvatarUrlProvider
) {
    /**
     * Declaration order fixes each status's ordinal, so reordering changes ordinal values.
     */
    enum class PledgeStatus {
        EDMS_PLEDGED,
        EDMS_NOT_PLEDGED,
        HISTORICAL_PLEDGED,
        HISTORICAL_NON_PLEDGED,
        AMI_PLEDGED_SMILEY_POSITIVE,
        AMI_PLEDGED_SMILEY_NEGATIVE,
        AMI_PLEDGED_SMILEY_NEUTRAL,
        AMI_PLEDGED_SMILEY_EXCEEDED,
        NOT_APPLICABLE;
    }
}
