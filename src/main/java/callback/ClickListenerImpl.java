package callback;

import android.view.View;

/**
 * The click listener that a data binding class sets on a view: it hands the click, with the id
 * the binding gave the view, back to the binding.
 */
public final class ClickListenerImpl implements View.OnClickListener {

  /** The binding that handles the clicks of its views. */
  public interface ClickHandler {
    void onClick(int sourceId, View view);
  }

  private final ClickHandler handler;
  private final int sourceId;

  public ClickListenerImpl(ClickHandler handler, int sourceId) {
    this.handler = handler;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    handler.onClick(sourceId, view);
  }
}
