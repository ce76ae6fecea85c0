/*
 * Holds together the app state provider, asset URL builder and string resolver as public values.
 */
package app.share2

import app.analytics.StringResolver
import app.domain.AppStateProvider
import sg.com.brilalor.spservices.core.AssetUrlBuilder

class ShareContext(val appConfig: AppStateProvider,
                   val assetUrlBuilder: AssetUrlBuilder,
                   val stringProvider: StringResolver)
