/*
 * Runs a continuous camera scan for CODE_128 barcodes and hands each decoded text to the hosting
 * activity, which must implement BarCodeScannerListener or onAttach throws. initViews configures
 * the scanner and wires a throttled button that asks the host for manual entry. Scanning pauses in
 * onPause and when the fragment is hidden, and resumes in onResume and when it is shown again. On
 * API 23 and above, resuming goes through requestCameraPermission, which resumes only if the
 * camera permission is already granted and otherwise asks for it at most once per fragment
 * instance.
 */
package it.renriza.vodafonelean.account.ui;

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

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment that scans a barcode with the camera and reports it to its listener.
 */

public class AccountBarCodeScannerFragment extends BaseFragment {


    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView barcodeScanner;

    @BindView(R.id.barcode_manually_insert)
    TextView buttonInsertManually;

    private BarCodeScannerListener listener;

    private boolean permissionRequested = false;

    public AccountBarCodeScannerFragment() {
        // Required empty public constructor
    }


    private void setupScanner() {
        // The Intent is never started. It only carries scanner options for initializeFromIntent:
        // formats limited to CODE_128, plus the PURE_BARCODE and TRY_HARDER decode hints.
        Intent scanIntent = new Intent();

        scanIntent.putExtra(com.google.zxing.client.android.Intents.Scan.FORMATS, BarcodeFormat.CODE_128.name());
        scanIntent.putExtra(DecodeHintType.PURE_BARCODE.name(), true);

        scanIntent.putExtra(DecodeHintType.TRY_HARDER.name(), true);

        List<BarcodeFormat> formats = new LinkedList<>();

        formats.add(BarcodeFormat.CODE_128);


        barcodeScanner.initializeFromIntent(scanIntent);
        // decodeContinuous keeps decoding after each hit, so the same barcode can reach the
        // listener several times while it stays in view.
        barcodeScanner.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult barcodeResult) {
                Log.d("BARCODE_SCANNER", "BarCode recognized: "
                        + barcodeResult.getText());
                listener.onBarcodeScanned(barcodeResult.getText());
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {

        // If the permission is missing, the scanner stays paused and this call does not resume it.
        // Scanning starts on a later call that finds the permission granted, such as the next
        // onResume.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            barcodeScanner.resume();
        }
        else {
            // permissionRequested is never reset, so after a denial this fragment instance does
            // not ask again. The request code is passed to the activity's permission-result
            // callback.
            if (!permissionRequested) {
                androidx.core.app.ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        250);
                permissionRequested = true;

            }

        }

    }


    @Override
    protected void initViews() {
        setupScanner();

        // throttleFirst ignores repeated taps within one second, so the host gets a single
        // manual-entry request per burst of taps.
        RxView.clicks(buttonInsertManually).throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                listener.onManualInsertRequested();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BarCodeScannerListener) {
            listener = (BarCodeScannerListener) context;
        }
        else {
            throw new RuntimeException(context.toString()
                    + " must implement BarCodeScannerListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.inflateAndBind(inflater, container, savedInstanceState,
                                    R.layout.fragment_account_barcode_scanner);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the activity once detached.
        listener = null;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing mirror onPause and onResume, so a fragment hidden by a transaction
        // while still resumed also stops using the camera.
        if (hidden) {
            barcodeScanner.pause();

        }
        else {
            // Below API 23 the camera permission is granted at install time, so the scanner
            // resumes without any check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestCameraPermission();
            }
            else {
                barcodeScanner.resume();
            }

        }


    }

    @Override
    public void onPause() {

        super.onPause();

        barcodeScanner.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestCameraPermission();
        }
        else {
            barcodeScanner.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    public interface BarCodeScannerListener {


        void onBarcodeScanned(String barcode);

        void onManualInsertRequested();
    }
}
