/*
 * Shared constant lambdas that return true, null or Unit whatever they receive, plus an identity.
 */
package app.functions

val alwaysTrue: (Any?) -> Boolean = { true }

val returnNull: (Any?) -> Nothing? = { null }

val returnUnit: (Any?) -> Unit = { }

val unitFunction2: (Any?, Any?) -> Unit = { _, _ -> }

val unitFunction3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

val identityFunction: (Any?) -> Any? = { it }
