/*
 * Assigns BarCodeScannerFragment's scanner view and manual-entry button from the inflated layout,
 * failing if either id is missing or has the wrong type. unbind clears both fields and throws if
 * it is called a second time.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import it.homobile.ho.R;

public class BarCodeScannerFragment_ViewBinding implements Unbinder {
    private BarCodeScannerFragment target;

    public BarCodeScannerFragment_ViewBinding(BarCodeScannerFragment target, View source) {
        this.target = target;

        target.barcodeScanner = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeScanner'", DecoratedBarcodeView.class);
        target.buttonInsertManually = Utils.findRequiredViewAsType(source, R.id.barcode_manually_insert, "field 'buttonInsertManually'", TextView.class);
    }

    @Override
    public void unbind() {
        BarCodeScannerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw above.
        this.target = null;

        target.barcodeScanner = null;
        target.buttonInsertManually = null;
    }
}
