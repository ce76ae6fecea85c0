/*
 * Pairs a string resolver with a user provider in one value.
 */
package ev.receipt

import app.analytics.StringResolver
import sg.com.brilalor.spservices.repository.UserProvider

class UserContext(
    val stringProvider: StringResolver,
    val userProvider: UserProvider,
)
