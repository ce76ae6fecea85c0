/*
 * Pairs two values and fills any omitted one with Sentinel; the ordered set uses the pair as an
 * element's previous and next element.
 */
package collections.ordered

import app.counter.Sentinel

public class Link(public val first: Any?, public val second: Any?) {
  public constructor() : this(
    Sentinel,
    Sentinel,
  )

  public constructor(first: Any?) : this(
    first,
    Sentinel,
  )
}
