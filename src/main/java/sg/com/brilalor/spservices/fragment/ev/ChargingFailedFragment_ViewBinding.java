/*
 * Binds the scan-QR-code button on the charging-failed screen. Each debounced click first records
 * the click through the view model. It then asks the view model to navigate to the QR scanning web
 * page. Unbind detaches the listener and throws if it is called a second time.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.view.View;

import butterknife.Unbinder;

import f.a.a.a.b.ChargingViewModel;
import f.a.a.a.b.ViewModelNavigationKt;
import f.a.a.a.k.g.OpenWebPageAction;
import f.a.a.a.k.g.WebPageOptions;
import f.a.a.a.l.AppConfig;

import sg.com.brilalor.spservices.R;

import butterknife.internal.DebouncingOnClickListener;

public final class ChargingFailedFragment_ViewBinding implements Unbinder {
  public ChargingFailedFragment target;

  public View scanQrCodeButton;

  public ChargingFailedFragment_ViewBinding(final ChargingFailedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonScanQRCode, "method 'onScanQRCodeClicked'");
    scanQrCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ChargingFailedFragment fragment = target;
        fragment.getViewModel().trackButtonClick("EV - Initializing Charge Failed", "Scan To Charge Button");
        ChargingViewModel viewModel = fragment.getViewModel();
        // Unlike the charging-ended handler, the map argument is null here, so no parameters are
        // added to the page.
        WebPageOptions options = new WebPageOptions(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null);
        ViewModelNavigationKt.navigate(viewModel, new OpenWebPageAction(AppConfig.SCAN_QR_CODE_URL, options),
            false, false, 6, null);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Setting target to null first makes any later unbind call hit the check above.
    target = null;

    scanQrCodeButton.setOnClickListener(null);
    scanQrCodeButton = null;
  }
}
