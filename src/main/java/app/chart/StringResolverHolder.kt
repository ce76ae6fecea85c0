/*
 * Wraps a StringResolver, exposing it as the read-only config property.
 */
package app.chart

import app.analytics.StringResolver

class StringResolverHolder(val config: StringResolver)
