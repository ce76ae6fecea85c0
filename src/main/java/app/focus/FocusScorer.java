/*
 * Strategy that scores candidate sizes against an origin and gives their bounds.
 */
package app.focus;

import android.graphics.Rect;

import app.geometry.FramingRectSize;

public abstract class FocusScorer {
  public abstract float score(FramingRectSize candidate, FramingRectSize origin);

  /**
   * Not used by FocusCandidateComparator, which relies on score alone.
   */
  public abstract Rect getCandidateBounds(FramingRectSize candidate, FramingRectSize origin);
}
