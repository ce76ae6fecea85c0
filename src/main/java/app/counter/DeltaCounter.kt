/*
 * Holds one mutable integer count starting at zero; as a data class, equality and copies go by
 * that count.
 */
package app.counter

data class DeltaCounter(
	var count: Int = 0
)
