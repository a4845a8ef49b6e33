/*
 * Looks up a comic by ISBN, either from a camera barcode scan or from text typed into a search
 * field. Both paths post a ScanEvent on the app bus, and a successful ScanResultEvent opens the
 * comic detail screen. The camera runs only between onResume and onPause. mIsSearching allows only
 * one scan-triggered request at a time; typed searches neither check nor set it.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.events.ScanEvent;
import be.cylaro.cylaro.events.response.ScanResultEvent;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.squareup.otto.Subscribe;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.apache.commons.lang3.StringUtils;

public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.search_isbn)
    EditText mSearchIsbnView;

    @BindView(R.id.scanner_layout)
    FrameLayout mScannerLayout;
    private ZXingScannerView mScannerView;
    /**
     * Set only by a camera hit, and cleared by any ScanResultEvent, whether it succeeded or
     * failed.
     */
    private boolean mIsSearching = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ButterKnife.bind(this);

        mScannerView = new ZXingScannerView(this);
        mScannerLayout.addView(mScannerView);

        mSearchIsbnView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the search action is handled. Empty text sends nothing, but the action is
                // still reported as consumed.
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    String search = mSearchIsbnView.getText().toString();

                    if (StringUtils.isNotEmpty(search)) {
                        searchIsbn(search);
                    }

                    return true;
                }

                return false;
            }
        });

        FirebaseAnalyticsHandler.INSTANCE.logScannerScreen();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The result handler is attached on every resume before the camera starts. onPause stops
        // the camera again.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }


    @Override
    public void onPause() {
        super.onPause();

        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        Log.v("Cylaro", result.getText()); // Prints scan results
        Log.v("Cylaro", result.getBarcodeFormat().name()); // Prints the scan format (qrcode, pdf417 etc.)

        // A scan that arrives while a request is still pending is logged but sends no request.
        if (!mIsSearching) {
            mIsSearching = true;
            searchIsbn(result.getText());
        }

        // The scanner stops delivering results after one, so the preview is resumed after 2000 ms
        // to read further codes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScannerView.resumeCameraPreview(ScanActivity.this);
            }
        }, 2000);
    }

    private void searchIsbn(String isbn) {
        CylaroApp.getInstance().getBus().post(new ScanEvent(isbn));
    }

    /**
     * On success this opens the detail screen for the result id with false as the flag. On failure
     * nothing is shown. The flag is cleared in both cases so the next scan can search.
     */
    @Subscribe
    public void onScanResult(ScanResultEvent event) {
        if (event.isSucces()) {
            ComicActivity.openComicDetail(this, event.getResult().getId(), false);
        }

        mIsSearching = false;
    }
}
