/*
 * Holds GraphQL documents for premise details and shared-account membership: reading premises,
 * adding members, listing invites, and changing access or status. The two update mutations declare
 * variables named updateSharedAccountAccessInput and updateSharedAccountStatusInput. These are
 * exactly the keys the SerializedName annotations on UpdateSharedAccountAccessInput and
 * UpdateSharedAccountStatusInput emit, so renaming only one side breaks the request. Dollar signs
 * are escaped so Kotlin does not treat them as string templates.
 */
package sg.com.brilalor.spservices.api.queries

import org.intellij.lang.annotations.Language

/**
 * Constants live in a companion object and are read as YggdrasilConstants.NAME without an
 * instance.
 */
class YggdrasilConstants {

    companion object {

        /**
         * Requires an UpdateAccessInput under updateSharedAccountAccessInput. It returns an id and
         * status for each entry in statuses.
         */
        @Language("graphql")
        const val QUERY_UPDATE_STATUS_BY_OWNER = "mutation (\$updateSharedAccountAccessInput: UpdateAccessInput!) {\n" +
                "  updateSharedAccountAccessByOwner (updateSharedAccountAccessInput: \$updateSharedAccountAccessInput) {\n" +
                "      statuses {\n" +
                "          id\n" +
                "          status\n" +
                "      }\n" +
                "  }\n" +
                "}"

        /**
         * Follows the same variable-naming rule with UpdateStatusInput. Its root field returns a
         * scalar, so no selection set follows.
         */
        @Language("graphql")
        const val QUERY_UPDATE_STATUS_BY_SHARED_USER = "mutation (\$updateSharedAccountStatusInput: UpdateStatusInput!) {\n" +
                "  updateSharedAccountStatusBySharedUser (updateSharedAccountStatusInput: \$updateSharedAccountStatusInput) \n" +
                "}"

        /**
         * Takes no variables. It returns each premise with its shared-resource owner and users,
         * and each linked account with premise and mailing addresses. It also returns linkStatus
         * and configs.maxUsers.
         */
        @Language("graphql")
        const val QUERY_YCS_PREMISES_DETAILS = "query {\n" +
                "  premiseDetails {\n" +
                "    premises {\n" +
                "        accountNo  \n" +
                "        active\n" +
                "        signedUp\n" +
                "        type\n" +
                "        contestableType\n" +
                "        amiUtilities\n" +
                "        intervalUtilities\n" +
                "        sharedResource {\n" +
                "            owner\n" +
                "            ownerIamId\n" +
                "            ownerName\n" +
                "            ownerEmail\n" +
                "            users {\n" +
                "                id\n" +
                "                iamId\n" +
                "                accountNo\n" +
                "                name\n" +
                "                displayName\n" +
                "                email\n" +
                "                fullAccess\n" +
                "                status\n" +
                "            }\n" +
                "        }        \n" +
                "        accounts {\n" +
                "            accountNo\n" +
                "            bpNo\n" +
                "            bpName\n" +
                "            bpType\n" +
                "            nric\n" +
                "            salutation\n" +
                "            emailAddress\n" +
                "            mobileNo\n" +
                "            phone\n" +
                "            fax\n" +
                "            accountStatus\n" +
                "            accountType\n" +
                "            retailerIdentifier\n" +
                "            retailerName\n" +
                "            premiseNo\n" +
                "            premiseAddressFull\n" +
                "            premiseAddress {\n" +
                "                blockNo\n" +
                "                floor\n" +
                "                unitNo\n" +
                "                street\n" +
                "                postalCode\n" +
                "            }\n" +
                "            mailingAddress {\n" +
                "                blkOrAptmt\n" +
                "                street\n" +
                "                unit\n" +
                "                postalCode\n" +
                "            }\n" +
                "            system\n" +
                "            ebsAccountNo\n" +
                "            msslAccountNo\n" +
                "            ppms\n" +
                "            moveInDate\n" +
                "            moveOutDate\n" +
                "            activeServices\n" +
                "        }\n" +
                "    }\n" +
                "    linkStatus\n" +
                "    configs {\n" +
                "        maxUsers\n" +
                "    }\n" +
                "  }\n" +
                "}\n"

        /**
         * Declares createSharedAccountInput of type CreateInput as a required variable. The root
         * field returns a scalar with no selection set.
         */
        @Language("graphql")
        const val QUERY_YCS_ADD_MEMBER = "mutation (\$createSharedAccountInput: CreateInput!){\n" +
                "  createSharedAccountByOwner (createSharedAccountInput: \$createSharedAccountInput) \n" +
                "}"

        /**
         * Takes no variables. It returns accepted along with the pending invites (id, ownerName,
         * ownerIamId), plus the same maxUsers config as the premise query.
         */
        @Language("graphql")
        const val QUERY_YCS_SHARED_GET_INVITE_LIST = "query {\n" +
                "  invites {\n" +
                "    accepted\n" +
                "    pending {\n" +
                "      id\n" +
                "      ownerName\n" +
                "      ownerIamId\n" +
                "    }\n" +
                "    configs {\n" +
                "        maxUsers\n" +
                "    }\n" +
                "  }\n" +
                "}\n"
    }
}
