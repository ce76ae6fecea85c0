/*
 * Wires the transaction-details button of the charging-ended screen to a click handler and undoes
 * that wiring in unbind. The constructor looks up the button in the source view, keeps it in a
 * field, and installs a debouncing listener. That listener records the click through the
 * fragment's view model, then opens the transaction details web page with the current session's
 * order id passed as a parameter. Unbind may run only once; a second call throws.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.view.View;

import butterknife.Unbinder;

import f.a.a.a.b.ChargingViewModel;
import f.a.a.a.b.ViewModelNavigationKt;
import f.a.a.a.k.g.OpenWebPageAction;
import f.a.a.a.k.g.WebPageOptions;
import f.a.a.a.l.AppConfig;
import f.a.a.a.l.e1.StringUtils;
import app.logging.AppLogger;

import java.util.HashMap;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.ev.ChargingSession;

import butterknife.internal.DebouncingOnClickListener;

public final class ChargingEndedFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the bindings as already released.
   */
  public ChargingEndedFragment target;

  public View transactionDetailsButton;

  public ChargingEndedFragment_ViewBinding(final ChargingEndedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonTransactionDetails, "method 'onTransactionDetailsClicked'");
    transactionDetailsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ChargingEndedFragment fragment = target;
        fragment.getViewModel().trackButtonClick("View Transaction Details", "View Transaction Details Button");
        ChargingViewModel viewModel = fragment.getViewModel();
        // Nothing opens unless the view model holds a session with a non-empty order id. Each
        // missing piece is logged as an error instead, so such a click only leaves the analytics
        // event and a log line.
        if (viewModel.chargingSession.getValue() != null) {
          ChargingSession session = viewModel.chargingSession.getValue();
          if (!StringUtils.isNullOrEmpty(session != null ? session.getOrderId() : null)) {
            HashMap<String, String> map = new HashMap<>();
            ChargingSession session1 = viewModel.chargingSession.getValue();
            String orderId;
            if (session1 == null || (orderId = session1.getOrderId()) == null) {
              orderId = "";
            }
            // The order id reaches the web page under this key in the options map.
            map.put("sg.com.brilalor.spservices.OrderId", orderId);
            ViewModelNavigationKt.navigate(viewModel,
                new OpenWebPageAction(AppConfig.TRANSACTION_DETAILS_URL,
                    new WebPageOptions(8, 0, false, false, 0, -1, -1, -1, -1, map, null, null, null)),
                false, false, 6, null);
          } else {
            AppLogger.INSTANCE.logError("ChargingViewModel", "Charging Session Order Id is null");
          }
        } else {
          AppLogger.INSTANCE.logError("ChargingViewModel", "Charging Session is null");
        }
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // The anonymous listener captured the fragment passed to the constructor, so it must be
    // detached to drop that reference; clearing the target field alone would not.
    transactionDetailsButton.setOnClickListener(null);
    transactionDetailsButton = null;
  }
}
