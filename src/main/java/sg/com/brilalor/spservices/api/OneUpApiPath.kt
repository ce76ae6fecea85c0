/*
 * Holds the GraphQL documents this program can send as one ordered list of raw strings. They cover
 * quest lookups by id, the challenge, quiz and quest completion mutations, the reward claim
 * mutation, tier and account queries, ongoing theme queries and a social sharing text query.
 * Nothing here sends a request; each entry is only text. Whoever sends an entry must also supply
 * its variables ($ids, $questID, $questType or $input) under those exact names. The entries carry
 * no names, so they can be told apart only by their position in the list.
 */
package sg.com.brilalor.spservices.api

/**
 * Being an object, it has one shared instance, so every reader in the process sees the same list
 * below.
 */
object OneUpApiPath {
    /**
     * The ArrayList copies the listOf values into a mutable list, so an add or remove here changes
     * what every reader sees. The 14 entries run: 0 and 1 questsByIDs with nested campaigns,
     * merchant outlets and parent quests (1 adds status, referralURL, claimables and
     * accountQuestStat); 2 completeChallenge; 3 claimQuestRewards; 4 tiers; 5 completeQuiz; 6
     * completeQuest; 7 and 8 ongoingThemes (8 also asks for claimables, status and
     * clearedQuestsNumber); 9 socialMediaSharing; 10 and 11 single-line questsByIDs with metadata;
     * 12 account with its tier; 13 tiers plus taltaniaClaimCount. Inserting anywhere shifts every
     * later index. Each \$ keeps a GraphQL variable literal instead of a Kotlin template.
     */
    val paths = ArrayList<String>(listOf(
        "query(\$ids: [ID!]!) {\n" +
        "  questsByIDs(ids: \$ids) {\n" +
        "    edges {\n" +
        "      node {\n" +
        "        id\n" +
        "        name\n" +
        "        description\n" +
        "        remarks\n" +
        "        type\n" +
        "        points\n" +
        "        frequency\n" +
        "        startAt\n" +
        "        endAt\n" +
        "        partnerName\n" +
        "        action\n" +
        "        assetID\n" +
        "        quizID\n" +
        "        excerpt\n" +
        "        maxCount\n" +
        "        campaigns {\n" +
        "          edges {\n" +
        "            node {\n" +
        "              description\n" +
        "              availableGifts\n" +
        "              totalGifts\n" +
        "              id\n" +
        "              name\n" +
        "              assetID\n" +
        "              questID\n" +
        "              remarks\n" +
        "            }\n" +
        "          }\n" +
        "        }\n" +
        "        merchant {\n" +
        "          node {\n" +
        "            id\n" +
        "            name\n" +
        "            code\n" +
        "            url\n" +
        "            outlets{\n" +
        "              edges{\n" +
        "                node{\n" +
        "                  id\n" +
        "                  code\n" +
        "                  name\n" +
        "                }\n" +
        "                }\n" +
        "              }\n" +
        "           }\n" +
        "         }\n" +
        "        parentQuests {\n" +
        "          edges {\n" +
        "            node {\n" +
        "              id\n" +
        "              name\n" +
        "              excerpt\n" +
        "              description\n" +
        "              type\n" +
        "              frequency\n" +
        "              maxCount\n" +
        "              points\n" +
        "              startAt\n" +
        "              endAt\n" +
        "              assetID\n" +
        "              remarks\n" +
        "              action\n" +
        "              campaigns {\n" +
        "                edges {\n" +
        "                  node {\n" +
        "                    description\n" +
        "                    availableGifts\n" +
        "                    totalGifts\n" +
        "                    id\n" +
        "                    name\n" +
        "                    merchant {\n" +
        "                       node {\n" +
        "                       id\n" +
        "                       name\n" +
        "                       code\n" +
        "                       outlets{\n" +
        "                           edges{\n" +
        "                              node{\n" +
        "                                 id\n" +
        "                                 code\n" +
        "                                 name\n" +
        "                               }\n" +
        "                            }\n" +
        "                           }\n" +
        "                       }\n" +
        "                   }\n" +
        "                  }\n" +
        "                }\n" +
        "              }\n" +
        "            }\n" +
        "          }\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n",
    "query(\$ids: [ID!]!) {\n" +
            "  questsByIDs(ids: \$ids) {\n" +
            "    edges {\n" +
            "      node {\n" +
            "        id\n" +
            "        name\n" +
            "        description\n" +
            "        remarks\n" +
            "        type\n" +
            "        points\n" +
            "        frequency\n" +
            "        status\n" +
            "        startAt\n" +
            "        endAt\n" +
            "        referralURL\n" +
            "        partnerName\n" +
            "        claimables\n" +
            "        action\n" +
            "        assetID\n" +
            "        campaigns {\n" +
            "          edges {\n" +
            "            node {\n" +
            "              description\n" +
            "              availableGifts\n" +
            "              totalGifts\n" +
            "              id\n" +
            "              name\n" +
            "              assetID\n" +
            "              remarks\n" +
            "              questID\n" +
            "            }\n" +
            "          }\n" +
            "        }\n" +
            "        quizID\n" +
            "        excerpt\n" +
            "        maxCount\n" +
            "        accountQuestStat {\n" +
            "            node {\n" +
            "              id\n" +
            "              claimedNumber\n" +
            "              totalClaimedNumber\n" +
            "              createdAt\n" +
            "              updatedAt\n" +
            "            }\n" +
            "        }\n" +
            "        merchant {\n" +
            "          node {\n" +
            "            id\n" +
            "            name\n" +
            "            url\n" +
            "            code\n" +
            "            outlets{\n" +
            "              edges{\n" +
            "                node{\n" +
            "                  id\n" +
            "                  code\n" +
            "                  name\n" +
            "                }\n" +
            "                }\n" +
            "              }\n" +
            "           }\n" +
            "         }\n" +
            "        parentQuests {\n" +
            "          edges {\n" +
            "            node {\n" +
            "              id\n" +
            "              points\n" +
            "              maxCount\n" +
            "              campaigns {\n" +
            "                edges {\n" +
            "                  node {\n" +
            "                    description\n" +
            "                    availableGifts\n" +
            "                    totalGifts\n" +
            "                    id\n" +
            "                    name\n" +
            "                    assetID\n" +
            "                    remarks\n" +
            "                    questID\n" +
            "                    merchant {\n" +
            "                       node {\n" +
            "                       id\n" +
            "                       name\n" +
            "                       url\n" +
            "                       code\n" +
            "                       outlets{\n" +
            "                           edges{\n" +
            "                              node{\n" +
            "                                 id\n" +
            "                                 code\n" +
            "                                 name\n" +
            "                               }\n" +
            "                            }\n" +
            "                           }\n" +
            "                       }\n" +
            "                   }\n" +
            "                  }\n" +
            "                }\n" +
            "              }\n" +
            "            }\n" +
            "          }\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n",
        "mutation(\$questID:String!){\n" +
        "  completeChallenge(questID:\$questID){\n" +
        "    node{\n" +
        "      questID\n" +
        "    }\n" +
        "  }\n" +
        "}",
        "mutation(\$questID: String!) {\n" +
        "  claimQuestRewards(questID: \$questID) {\n" +
        "    rewardsCollection {\n" +
        "      edges {\n" +
        "        node {\n" +
        "          questPoints\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "    giftsCollection {\n" +
        "      edges {\n" +
        "        node {\n" +
        "          code\n" +
        "          status\n" +
        "          origin\n" +
        "          expireAt\n" +
        "          campaign {\n" +
        "            node {\n" +
        "              id\n" +
        "              name\n" +
        "              description\n" +
        "              remarks\n" +
        "              assetID\n" +
        "            }\n" +
        "          }\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n",
        "{\n" +
        "  tiers{\n" +
        "    edges{\n" +
        "      node{\n" +
        "        id\n" +
        "        level\n" +
        "        name\n" +
        "        description\n" +
        "        levelStartingPoint\n" +
        "        pointsToLevelUp\n" +
        "        resetPoints\n" +
        "        safePoints\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n",
        "mutation completeQuiz(\$input: CompleteQuizInput!) {\n" +
        "  completeQuiz(input:\$input) {\n" +
        "    node {\n" +
        "      id\n" +
        "    }\n" +
        "  }\n" +
        "}",
        "mutation (\$input: CompleteQuestInput!) {\n" +
        "  completeQuest(input: \$input) {\n" +
        "    edges {\n" +
        "      node {\n" +
        "        questID\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}",
        "query{\n" +
        "  ongoingThemes{\n" +
        "    edges{\n" +
        "      node{\n" +
        "          themeInfo{\n" +
        "            node{\n" +
        "              maxCount\n" +
        "              moreHeader\n" +
        "              moreDescription\n" +
        "            }\n" +
        "          }\n" +
        "        mainQuest{\n" +
        "          node{\n" +
        "            id\n" +
        "            name\n" +
        "            excerpt\n" +
        "            description\n" +
        "            type\n" +
        "            frequency\n" +
        "            maxCount\n" +
        "            points\n" +
        "            assetID\n" +
        "            remarks\n" +
        "            action\n" +
        "            campaigns{\n" +
        "              edges{\n" +
        "                node{\n" +
        "                  id\n" +
        "                  questID\n" +
        "                  name\n" +
        "                  description\n" +
        "                  availableGifts\n" +
        "                  totalGifts\n" +
        "                  assetID\n" +
        "                  remarks\n" +
        "                }\n" +
        "              }\n" +
        "            }\n" +
        "            quizID\n" +
        "            parentQuests{\n" +
        "              edges{\n" +
        "                node{\n" +
        "                  id\n" +
        "                  points\n" +
        "                  maxCount\n" +
        "                  campaigns{\n" +
        "                    edges{\n" +
        "                      node{\n" +
        "                        id\n" +
        "                        questID\n" +
        "                        name\n" +
        "                        description\n" +
        "                        availableGifts\n" +
        "                        totalGifts\n" +
        "                        assetID\n" +
        "                        remarks\n" +
        "                      }\n" +
        "                    }\n" +
        "                  }\n" +
        "                }\n" +
        "              }\n" +
        "            }\n" +
        "            merchant{\n" +
        "              node{\n" +
        "                id\n" +
        "                code\n" +
        "                name\n" +
        "              }\n" +
        "            }\n" +
        "          }\n" +
        "        }\n" +
        "        currentQuests{\n" +
        "          edges{\n" +
        "          node{\n" +
        "            id\n" +
        "            name\n" +
        "            excerpt\n" +
        "            description\n" +
        "            type\n" +
        "            frequency\n" +
        "            maxCount\n" +
        "            points\n" +
        "            assetID\n" +
        "            remarks\n" +
        "            action\n" +
        "            campaigns{\n" +
        "              edges{\n" +
        "                node{\n" +
        "                  id\n" +
        "                  questID\n" +
        "                  name\n" +
        "                  description\n" +
        "                  availableGifts\n" +
        "                  totalGifts\n" +
        "                  assetID\n" +
        "                  remarks\n" +
        "                }\n" +
        "              }\n" +
        "              }\n" +
        "            }\n" +
        "          }\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}",
        "query{\n" +
        "  ongoingThemes{\n" +
        "    edges{\n" +
        "      node{\n" +
        "        themeInfo{\n" +
        "          node{\n" +
        "            maxCount\n" +
        "            moreHeader\n" +
        "            moreDescription\n" +
        "          }\n" +
        "        }\n" +
        "        mainQuest{\n" +
        "          node{\n" +
        "            id\n" +
        "            name\n" +
        "            excerpt\n" +
        "            description\n" +
        "            type\n" +
        "            frequency\n" +
        "            maxCount\n" +
        "            points\n" +
        "            assetID\n" +
        "            remarks\n" +
        "            action\n" +
        "            claimables\n" +
        "            status\n" +
        "            quizID\n" +
        "            campaigns{\n" +
        "              edges{\n" +
        "                node{\n" +
        "                  id\n" +
        "                  questID\n" +
        "                  name\n" +
        "                  description\n" +
        "                  availableGifts\n" +
        "                  totalGifts\n" +
        "                  assetID\n" +
        "                  remarks\n" +
        "                }\n" +
        "              }\n" +
        "            }\n" +
        "            parentQuests{\n" +
        "              edges{\n" +
        "                node{\n" +
        "                  id\n" +
        "                  points\n" +
        "                  maxCount\n" +
        "                  campaigns{\n" +
        "                    edges{\n" +
        "                      node{\n" +
        "                        id\n" +
        "                        questID\n" +
        "                        name\n" +
        "                        description\n" +
        "                        availableGifts\n" +
        "                        totalGifts\n" +
        "                        assetID\n" +
        "                        remarks\n" +
        "                      }\n" +
        "                    }\n" +
        "                  }\n" +
        "                }\n" +
        "              }\n" +
        "            }\n" +
        "            merchant{\n" +
        "              node{\n" +
        "                id\n" +
        "                code\n" +
        "                name\n" +
        "              }\n" +
        "            }\n" +
        "          }\n" +
        "        }\n" +
        "        clearedQuestsNumber\n" +
        "        currentQuests{\n" +
        "          edges{\n" +
        "          node{\n" +
        "              id\n" +
        "            name\n" +
        "            excerpt\n" +
        "            description\n" +
        "            type\n" +
        "            frequency\n" +
        "            maxCount\n" +
        "            points\n" +
        "            assetID\n" +
        "            remarks\n" +
        "            action\n" +
        "            claimables\n" +
        "            status\n" +
        "            quizID\n" +
        "            campaigns{\n" +
        "              edges{\n" +
        "                node{\n" +
        "                  id\n" +
        "                  questID\n" +
        "                  name\n" +
        "                  description\n" +
        "                  availableGifts\n" +
        "                  totalGifts\n" +
        "                  assetID\n" +
        "                  remarks\n" +
        "                }\n" +
        "              }\n" +
        "            }\n" +
        "          }\n" +
        "          }\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}",
        "query(\$questID:String!, \$questType:String!){\n" +
        "  socialMediaSharing(questID:\$questID, questType:\$questType){\n" +
        "    node{\n" +
        "      id\n" +
        "      title\n" +
        "      body\n" +
        "    }\n" +
        "  }\n" +
        "}",
        "query(\$ids: [ID!]!) " +
                "{ questsByIDs(ids: \$ids) " +
                "{ edges {" +
                "node {" +
                " id" +
                " name" +
                " description" +
                " remarks" +
                " type" +
                " points" +
                " frequency" +
                " status" +
                " claimables" +
                " remarks" +
                " action" +
                " assetID" +
                " startAt" +
                " endAt" +
                " referralURL" +
                " excerpt" +
                " maxCount" +
                " metadata" +
                " { quizAdID" +
                " openAt" +
                " } } } } } ",
        "query(\$ids: [ID!]!) { questsByIDs(ids: \$ids) { edges { node { id name description remarks type remarks assetID maxCount metadata { quizAdID openAt } } } } } ",
        "query {\n" +
        "  account {\n" +
        "    node {\n" +
        "      id \n" +
        "      totalPoints \n" +
        "      projectedLevelStatus \n" +
        "      taltaniaId \n" +
        "      tier { \n" +
        "        node { \n" +
        "          id \n" +
        "          level \n" +
        "          name  \n" +
        "          description \n" +
        "          levelStartingPoint \n" +
        "          pointsToLevelUp \n" +
        "          resetPoints \n" +
        "          safePoints \n" +
        "        } \n" +
        "      } \n" +
        "    }\n" +
        "  }\n" +
        "}\n",
        "{\n" +
        "  tiers{\n" +
        "    edges{\n" +
        "      node{\n" +
        "        id\n" +
        "        level\n" +
        "        name\n" +
        "        description\n" +
        "        levelStartingPoint\n" +
        "        pointsToLevelUp\n" +
        "        resetPoints\n" +
        "        safePoints\n" +
        "        taltaniaClaimCount\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n"
    ))
}
