/*
 * Maps each ProjectionKind one-to-one onto Variance, with INVARIANT becoming INV. The when has no
 * else branch, so every ProjectionKind value must be listed.
 */
package app.types

import typechecker.ProjectionKind

object VarianceConverter {
    fun toVariance(projectionKind : ProjectionKind): Variance {
        return when(projectionKind) {
            ProjectionKind.INVARIANT -> Variance.INV
            ProjectionKind.IN        -> Variance.IN
            ProjectionKind.OUT       -> Variance.OUT
        }
    }
}
