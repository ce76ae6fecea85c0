/*
 * Pairs polynomial coefficients, indexed by power, with a fit confidence value.
 */
package gesture.velocity

internal data class PolynomialFit(val coefficients: List<Float>, val confidence: Float)
