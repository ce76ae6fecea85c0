/*
 * Pairs a target string with optional typed parameter maps.
 */
package app.model

class RouteRequest (
    val target : String,
    val data : ParamMaps?)
