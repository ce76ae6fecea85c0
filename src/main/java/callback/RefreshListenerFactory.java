package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh listener that a data binding class sets on a SwipeRefreshLayout: it hands the
 * refresh, with the id the binding gave the layout, back to the binding.
 */
public final class RefreshListenerFactory implements SwipeRefreshLayout.OnRefreshListener {

  /** The binding that handles the refreshes of its layouts. */
  public interface RefreshHandler {
    void onRefresh(int sourceId);
  }

  private final RefreshHandler handler;
  private final int sourceId;

  public RefreshListenerFactory(RefreshHandler handler, int sourceId) {
    this.handler = handler;
    this.sourceId = sourceId;
  }

  @Override
  public void onRefresh() {
    handler.onRefresh(sourceId);
  }
}
