/*
 * Keeps GraphQL query and mutation documents as compile-time string constants in a companion
 * object, so each is read as QueryConstants.NAME without an instance. Each raw triple-quoted
 * string writes the GraphQL variable sign as ${'$'}, because a bare dollar sign followed by a name
 * would start a Kotlin string template. A document that declares variables, such as $ids or
 * $questID, must be sent with a variables object using those names. Documents with no variable
 * list take none. Several documents come in pairs where the _UNAUTHENTICATED member selects fewer
 * fields, leaving out ones like status, claimables, completed or accountQuestStat.
 */
package sg.com.brilalor.spservices.api.queries

/**
 * The class holds no state of its own; its body is only the companion object below.
 */
class QueryConstants {

    /**
     * Every member is a const val, so each must stay a compile-time constant; the ${'$'} template
     * is allowed because it folds to a constant string.
     */
    companion object {

        /**
         * Fetches ongoing themes with theme info, a main quest with campaigns, parent quests and
         * merchant, the count of cleared quests and the current quests. Unlike the twin below, it
         * also selects claimables and status on quests and clearedQuestsNumber on the theme.
         */
        const val QUERY_THEME_QUEST_V2 = """query{
  ongoingThemes{
    edges{
      node{
        themeInfo{
          node{
            maxCount
            moreHeader
            moreDescription
          }
        }
        mainQuest{
          node{
            id
            name
            excerpt
            description
            type
            frequency
            maxCount
            points
            assetID
            remarks
            action
            claimables
            status
            quizID
            campaigns{
              edges{
                node{
                  id
                  questID
                  name
                  description
                  availableGifts
                  totalGifts
                  assetID
                  remarks
                }
              }
            }
            parentQuests{
              edges{
                node{
                  id
                  points
                  maxCount
                  campaigns{
                    edges{
                      node{
                        id
                        questID
                        name
                        description
                        availableGifts
                        totalGifts
                        assetID
                        remarks
                      }
                    }
                  }
                }
              }
            }
            merchant{
              node{
                id
                code
                name
              }
            }
          }
        }
        clearedQuestsNumber
        currentQuests{
          edges{
          node{
              id
            name
            excerpt
            description
            type
            frequency
            maxCount
            points
            assetID
            remarks
            action
            claimables
            status
            quizID
            campaigns{
              edges{
                node{
                  id
                  questID
                  name
                  description
                  availableGifts
                  totalGifts
                  assetID
                  remarks
                }
              }
            }
          }
          }
        }
      }
    }
  }
}"""

        /**
         * Same shape as QUERY_THEME_QUEST_V2 minus claimables, status and clearedQuestsNumber. Its
         * field order differs, with quizID placed before campaigns, and that only changes the
         * order of keys in the response, not which keys appear.
         */
        const val QUERY_THEME_QUEST_UNAUTHENTICATED_V2 = """query{
  ongoingThemes{
    edges{
      node{
          themeInfo{
            node{
              maxCount
              moreHeader
              moreDescription
            }
          }
        mainQuest{
          node{
            id
            name
            excerpt
            description
            type
            frequency
            maxCount
            points
            assetID
            remarks
            action
            campaigns{
              edges{
                node{
                  id
                  questID
                  name
                  description
                  availableGifts
                  totalGifts
                  assetID
                  remarks
                }
              }
            }
            quizID
            parentQuests{
              edges{
                node{
                  id
                  points
                  maxCount
                  campaigns{
                    edges{
                      node{
                        id
                        questID
                        name
                        description
                        availableGifts
                        totalGifts
                        assetID
                        remarks
                      }
                    }
                  }
                }
              }
            }
            merchant{
              node{
                id
                code
                name
              }
            }
          }
        }
        currentQuests{
          edges{
          node{
            id
            quizID
            name
            excerpt
            description
            type
            frequency
            maxCount
            points
            assetID
            remarks
            action
            campaigns{
              edges{
                node{
                  id
                  questID
                  name
                  description
                  availableGifts
                  totalGifts
                  assetID
                  remarks
                }
              }
              }
            }
          }
        }
      }
    }
  }
}"""

        /**
         * Takes no arguments, so which account comes back is not chosen by this document. It reads
         * the point total, projected level status and the current tier with its thresholds:
         * levelStartingPoint, pointsToLevelUp, resetPoints and safePoints.
         */
        const val QUERY_GREENUP_ACCOUNT_V2 = """query {
  account {
    node {
      id 
      totalPoints 
      projectedLevelStatus 
      taltaniaId 
      tier { 
        node { 
          id 
          level 
          name  
          description 
          levelStartingPoint 
          pointsToLevelUp 
          resetPoints 
          safePoints 
        } 
      } 
    }
  }
}
"""

        /**
         * Both $questID and $questType are non-null String (the ! suffix), so the request is
         * rejected if either variable is missing or null. The result is one node with a title and
         * body.
         */
        const val QUERY_SOCIAL_SHARE_DETAILS = """query(${'$'}questID:String!, ${'$'}questType:String!){
  socialMediaSharing(questID:${'$'}questID, questType:${'$'}questType){
    node{
      id
      title
      body
    }
  }
}"""

        /**
         * $ids is [ID!]!, so the list and every element in it must be non-null, though an empty
         * list still passes type checks. Compared with QUERY_SELECTED_QUESTS_LIST, it leaves out
         * status, referralURL, claimables and accountQuestStat. Its parent quests carry more
         * fields, such as name, excerpt, type, startAt and endAt, while their campaigns drop
         * assetID, remarks and questID.
         */
        const val QUERY_SELECTED_QUEST_LIST_WITH_STAMP_UNAUTHENTICATED = """query(${'$'}ids: [ID!]!) {
  questsByIDs(ids: ${'$'}ids) {
    edges {
      node {
        id
        name
        description
        remarks
        type
        points
        frequency
        startAt
        endAt
        partnerName
        action
        assetID
        quizID
        excerpt
        maxCount
        campaigns {
          edges {
            node {
              description
              availableGifts
              totalGifts
              id
              name
              assetID
              questID
              remarks
            }
          }
        }
        merchant {
          node {
            id
            name
            code
            url
            outlets{
              edges{
                node{
                  id
                  code
                  name
                }
                }
              }
           }
         }
        parentQuests {
          edges {
            node {
              id
              name
              excerpt
              description
              type
              frequency
              maxCount
              points
              startAt
              endAt
              assetID
              remarks
              action
              campaigns {
                edges {
                  node {
                    description
                    availableGifts
                    totalGifts
                    id
                    name
                    merchant {
                       node {
                       id
                       name
                       code
                       outlets{
                           edges{
                              node{
                                 id
                                 code
                                 name
                               }
                            }
                           }
                       }
                   }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
"""

        /**
         * Adds status, referralURL, claimables and accountQuestStat (claimedNumber,
         * totalClaimedNumber and timestamps) to each quest. Nesting runs quest, parent quest,
         * campaign, merchant, outlets, so the response grows with the number of IDs and their
         * parents.
         */
        const val QUERY_SELECTED_QUESTS_LIST = """query(${'$'}ids: [ID!]!) {
  questsByIDs(ids: ${'$'}ids) {
    edges {
      node {
        id
        name
        description
        remarks
        type
        points
        frequency
        status
        startAt
        endAt
        referralURL
        partnerName
        claimables
        action
        assetID
        campaigns {
          edges {
            node {
              description
              availableGifts
              totalGifts
              id
              name
              assetID
              remarks
              questID
            }
          }
        }
        quizID
        excerpt
        maxCount
        accountQuestStat {
            node {
              id
              claimedNumber
              totalClaimedNumber
              createdAt
              updatedAt
            }
        }
        merchant {
          node {
            id
            name
            url
            code
            outlets{
              edges{
                node{
                  id
                  code
                  name
                }
                }
              }
           }
         }
        parentQuests {
          edges {
            node {
              id
              points
              maxCount
              campaigns {
                edges {
                  node {
                    description
                    availableGifts
                    totalGifts
                    id
                    name
                    assetID
                    remarks
                    questID
                    merchant {
                       node {
                       id
                       name
                       url
                       code
                       outlets{
                           edges{
                              node{
                                 id
                                 code
                                 name
                               }
                            }
                           }
                       }
                   }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
"""

        /**
         * Takes one non-null questID string and selects only questID back.
         */
        const val MUTATION_QUEST_COMPLETE = """mutation(${'$'}questID:String!){
  completeChallenge(questID:${'$'}questID){
    node{
      questID
    }
  }
}"""

        /**
         * Unlike MUTATION_QUEST_COMPLETE, this takes a single CompleteQuestInput object whose
         * fields are set by the server schema. Its result is shaped as a list (edges/node) of
         * questIDs.
         */
        const val MUTATION_COMPLETE_QUEST_FOR_STAMP = """mutation (${'$'}input: CompleteQuestInput!) {
  completeQuest(input: ${'$'}input) {
    edges {
      node {
        questID
      }
    }
  }
}"""

        /**
         * The GraphQL variable is named campaignIds while the server argument is campaignIDs, so
         * the variables map must use the key campaignIds. The list and each ID in it must be
         * non-null.
         */
        const val MUTATION_CONTEST_USER_CONSENT = """mutation(${'$'}campaignIds: [ID!]!) {
  winnerConsentByCampaignIDs(campaignIDs: ${'$'}campaignIds) {
    edges {
      node {
        id
      }
    }
  }
}"""

        /**
         * Uses the same campaignIds variable rule as the consent mutation. It also selects status,
         * completed and consented, which the summary below leaves out.
         */
        const val QUERY_CONTEST_SUMMARY_AUTHENTICATED = """query(${'$'}campaignIds: [ID!]!) {
  contestSummaryByCampaignIDs(campaignIDs: ${'$'}campaignIds) {
      edges{
          node{
              startAt
              endAt
              campaignID
              status
              completed
              total
              consented
              childQuestIDs
          }
      }
  }
}"""

        /**
         * Reads only the window (startAt, endAt), campaignID, total and childQuestIDs for each
         * campaign.
         */
        const val QUERY_CONTEST_SUMMARY_UNAUTHENTICATED = """query(${'$'}campaignIds: [ID!]!) {
  contestSummaryByCampaignIDs(campaignIDs: ${'$'}campaignIds) {
      edges{
          node{
              startAt
              endAt
              campaignID
              total
              childQuestIDs
          }
      }
  }
}"""

        /**
         * Uses the GraphQL shorthand form, a bare selection set without the query keyword, which
         * is valid only because it declares no variables. Besides the invite edges it reads
         * maxPremises and premisesJoined, and each invite reaches the owner of its shared
         * resource.
         */
        const val QUERY_SHARED_GET_INVITE_LIST = """{
invites{
maxPremises
premisesJoined
edges{
node{
id
email
sharedResource{
node{
id
owner{
node{
iamID
name
displayName
}
}
}
}
}
}
}
}"""

        /**
         * The mutation field has no sub-selection, so the schema must give it a scalar result; $id
         * is a non-null ID.
         */
        const val QUERY_SHARED_ACCEPT_INVITE = """mutation(${'$'}id: ID!) {

acceptSharedResourceInvite(id:${'$'}id)
}"""

        /**
         * Same shape as the accept mutation: one non-null $id and a scalar result.
         */
        const val QUERY_SHARED_REJECT_INVITE = """mutation(${'$'}id: ID!) {

rejectSharedResourceInvite(id:${'$'}id)
}"""

        /**
         * Deletes one shared-resource user by a non-null $id; QUERY_SHARED_PREMISE_REMOVE_BY_OWNER
         * below takes a list instead.
         */
        const val QUERY_SHARED_PREMISE_REMOVE = """mutation(${'$'}id: ID!) {

deleteSharedResourceUser(id:${'$'}id)
}"""

        /**
         * The body is indented with a tab rather than spaces, which GraphQL treats as ordinary
         * whitespace.
         */
        const val QUERY_SHARED_PREMISE_CANCEL_INVITE = """mutation(${'$'}id: ID!) {
	deleteSharedResourceInvite(id:${'$'}id)
}"""

        /**
         * Written on a single line. This document and the next are the only ones here that select
         * metadata, with quizAdID and openAt.
         */
        const val QUERY_CONTEST_SELECTED_QUEST_UNAUTHENTICATED = """query(${'$'}ids: [ID!]!) { questsByIDs(ids: ${'$'}ids) { edges { node { id name description remarks type remarks assetID maxCount metadata { quizAdID openAt } } } } } """

        /**
         * Adds points, frequency, status, claimables, action, startAt, endAt, referralURL and
         * excerpt to the line above. remarks is listed twice in each, and GraphQL merges identical
         * repeated fields into one.
         */
        const val QUERY_CONTEST_SELECTED_QUEST_AUTHENTICATED = """query(${'$'}ids: [ID!]!) { questsByIDs(ids: ${'$'}ids) { edges {node { id name description remarks type points frequency status claimables remarks action assetID startAt endAt referralURL excerpt maxCount metadata { quizAdID openAt } } } } } """

        /**
         * Takes a non-null list of IDs, unlike QUERY_SHARED_PREMISE_REMOVE. Like the other
         * shared-resource mutations it selects nothing, so the result is a scalar.
         */
        const val QUERY_SHARED_PREMISE_REMOVE_BY_OWNER = """mutation(${'$'}ids: [ID!]!) {

deleteSharedResourceUsersByOwner(ids:${'$'}ids)
}"""

        /** Redeems the user's voucher with this code at the merchant, who keys in the PIN. */
        const val MUTATION_REDEEM_GIFT = """mutation(${'$'}code: String!, ${'$'}pin: String!) {
  redeemGift(code: ${'$'}code, pin: ${'$'}pin) {
    node {
      code
      status
      origin
      expireAt
    }
  }
}
"""

        /**
         * Returns two collections in one call: the quest points earned and the gifts issued. Each
         * gift comes with its code, status, origin, expiry and the campaign it came from.
         */
        const val MUTATION_QUEST_CLAIM_REWARDS_WITH_CAMPAIGN = """mutation(${'$'}questID: String!) {
  claimQuestRewards(questID: ${'$'}questID) {
    rewardsCollection {
      edges {
        node {
          questPoints
        }
      }
    }
    giftsCollection {
      edges {
        node {
          code
          status
          origin
          expireAt
          campaign {
            node {
              id
              name
              description
              remarks
              assetID
            }
          }
        }
      }
    }
  }
}
"""
        /**
         * The only document here that names its operation (completeQuiz). A name is optional in
         * GraphQL, but if a request also sends an operationName, it must match this one.
         */
        const val MUTATION_GREENIE_UP_QUIZ_SUBMIT = """mutation completeQuiz(${'$'}input: CompleteQuizInput!) {
  completeQuiz(input:${'$'}input) {
    node {
      id
    }
  }
}"""

        /**
         * Lists every tier with its point thresholds; V3 and V4 below each add one field to this
         * set.
         */
        const val QUERY_GET_TIERS_V2 = """{
  tiers{
    edges{
      node{
        id
        level
        name
        description
        levelStartingPoint
        pointsToLevelUp
        resetPoints
        safePoints
      }
    }
  }
}
"""
        /**
         * Same as V2 plus mgcRewardsInKwh.
         */
        const val QUERY_GET_TIERS_V3 = """{
  tiers{
    edges{
      node{
        id
        level
        name
        description
        levelStartingPoint
        pointsToLevelUp
        resetPoints
        safePoints
        mgcRewardsInKwh
      }
    }
  }
}
"""
        /**
         * V4 adds taltaniaClaimCount to the V2 fields but does not carry mgcRewardsInKwh from V3.
         */
        const val QUERY_GET_TIERS_V4 = """{
  tiers{
    edges{
      node{
        id
        level
        name
        description
        levelStartingPoint
        pointsToLevelUp
        resetPoints
        safePoints
        taltaniaClaimCount
      }
    }
  }
}
"""

        /**
         * The alias completed: renames completedCO2eQuestionnaires, so the response key is
         * completed. $limit is a nullable Int and may be left out of the variables.
         */
        const val QUERY_CO2_TAKEN_QUIZ = """query(${'$'}limit: Int) {
  completed: completedCO2eQuestionnaires(limit: ${'$'}limit) {
    edges {
      node {
        results {
          pastResults {
            edges {
              node {
                createdAt
              }
            }
          }
        }
      }
    }
  }
}
"""
        /**
         * Uses the same alias and $limit as QUERY_CO2_TAKEN_QUIZ but reads only version for each
         * questionnaire.
         */
        const val QUERY_HAS_TAKEN_QUIZ = """query(${'$'}limit: Int) {
  completed: completedCO2eQuestionnaires(limit: ${'$'}limit) {
    edges {
      node {
        version
      }
    }
  }
}
"""
    }
}
