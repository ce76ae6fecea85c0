/*
 * Adds nothing to StringMatcher; its only use shown is as makeCapturedType's parameter.
 */
package app.types

interface TypeMarker : StringMatcher
