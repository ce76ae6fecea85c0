/*
 * Ranks FramingRectSize candidates by scores that a FocusScorer computes against a fixed origin,
 * recomputing both scores on every comparison.
 */
package app.focus;

import java.util.Comparator;

import app.geometry.FramingRectSize;

/**
 * Orders focus candidates by their score against the origin, highest score first.
 */
public class FocusCandidateComparator implements Comparator {
  public final FramingRectSize origin;
  public final FocusScorer strategy;

  public FocusCandidateComparator(FocusScorer strategy, FramingRectSize origin) {
    this.strategy = strategy;
    this.origin = origin;
  }

  @Override
  public int compare(Object first, Object second) {
    FramingRectSize candidate1 = (FramingRectSize) first;
    FramingRectSize candidate2 = (FramingRectSize) second;
    float score1 = strategy.score(candidate1, origin);
    float score2 = strategy.score(candidate2, origin);
    // The arguments are swapped to sort in descending order. Scores 0.8 and 0.3 give compare(0.3,
    // 0.8) = -1, so candidate1 comes first. A NaN score sorts ahead of all others.
    return Float.compare(score2, score1);
  }
}
