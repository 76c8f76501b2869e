/*
 * Binds AccountBarCodeScannerFragment's scanner view and manual-entry button by id, failing if
 * either view is missing or has the wrong type; unbind() nulls both fields and may run only once.
 */
package it.renriza.vodafonelean.account.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import it.homobile.ho.R;

public class AccountBarCodeScannerFragment_ViewBinding implements Unbinder {
  private AccountBarCodeScannerFragment target;

  public AccountBarCodeScannerFragment_ViewBinding(AccountBarCodeScannerFragment target,
                                                   View source) {
    this.target = target;

    target.barcodeScanner = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeScanner'", DecoratedBarcodeView.class);
    target.buttonInsertManually = Utils.findRequiredViewAsType(source, R.id.barcode_manually_insert, "field 'buttonInsertManually'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountBarCodeScannerFragment target = this.target;
    // A nulled target marks the bindings as cleared, so a second unbind() throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeScanner = null;
    target.buttonInsertManually = null;
  }
}
