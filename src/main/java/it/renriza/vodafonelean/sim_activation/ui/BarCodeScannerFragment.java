/*
 * Shows a continuous camera scanner limited to CODE_128 and passes each decoded text to the host
 * through BarCodeScannerListener, along with a throttled button to switch to manual entry.
 * initViews configures the scanner once. onResume and onHiddenChanged(false) resume it, on Android
 * M and above only after the camera permission checks as granted. onPause and
 * onHiddenChanged(true) pause it. Camera permission is requested at most once per fragment
 * instance, so scanning starts only on a later resume or unhide that finds the permission granted.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BarCodeScannerFragment extends BaseFragment {

    /**
     * Set once the permission dialog has been shown and never reset, so a denial is not asked
     * again by this instance.
     */
    private boolean permissionRequested = false;

    private BarCodeScannerListener listener;

    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView barcodeScanner;

    @BindView(R.id.barcode_manually_insert)
    TextView buttonInsertManually;

    /**
     * The format and the PURE_BARCODE and TRY_HARDER hints reach the scanner as extras of this
     * intent, through initializeFromIntent.
     */
    private void setUpBarcodeScanner() {
        Intent intent = new Intent();
        intent.putExtra(Intents.Scan.FORMATS, BarcodeFormat.CODE_128.name());
        intent.putExtra(DecodeHintType.PURE_BARCODE.name(), true);
        intent.putExtra(DecodeHintType.TRY_HARDER.name(), true);

        Collection<BarcodeFormat> formats = new LinkedList<>();
        formats.add(BarcodeFormat.CODE_128);
        barcodeScanner.initializeFromIntent(intent);

        // decodeContinuous keeps decoding after each hit, so the host can receive the same code
        // more than once.
        barcodeScanner.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Log.d("BARCODE_SCANNER", "BarCode recognized: " + result.getText());

                listener.onBarcodeScanned(result.getText());
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startScanningWithPermission() {
        // Checked on every resume: if granted, scanning resumes; otherwise the permission is
        // requested, but only if it has not been requested before.
        int result = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            barcodeScanner.resume();
        } else if (!permissionRequested) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    250);

            permissionRequested = true;
        }
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> variables = new HashMap<>();
        variables.put("page_section", "Attivazione");
        variables.put("page_subsection", "Codice a barre");

        return new Pair<>("Lean:Attivazione:Codice a barre", variables);
    }

    @Override
    protected void initViews() {
        setUpBarcodeScanner();

        // Taps within one second of the first are dropped, so the host gets one manual-entry
        // request per burst of taps.
        RxView.clicks(buttonInsertManually).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) {
                listener.onManualInsertRequested();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement the listener, or attaching throws.
        if (context instanceof BarCodeScannerListener) {
            listener = (BarCodeScannerListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BarCodeScannerListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackAdformPage("AttivaSIM");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_barcode_scanner);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Hiding stops the camera scan; showing the fragment again resumes it with the same permission
     * gating as onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            barcodeScanner.pause();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startScanningWithPermission();
            } else {
                barcodeScanner.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Scanning stops whenever the fragment leaves the foreground.
        barcodeScanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runtime permission checks apply from M onward; on older versions the scanner resumes
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startScanningWithPermission();
        } else {
            barcodeScanner.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * onBarcodeScanned receives each decoded text; onManualInsertRequested fires from the
     * throttled button.
     */
    public interface BarCodeScannerListener {
        void onBarcodeScanned(String barcode);

        void onManualInsertRequested();
    }
}
