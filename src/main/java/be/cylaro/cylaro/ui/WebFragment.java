/*
 * Shows the URL passed in its arguments in a WebView with JavaScript enabled. A progress bar is
 * visible while a page loads and hidden once loading is nearly done.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import be.cylaro.cylaro.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WebFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_web, null);

        ButterKnife.bind(this, view);

        // The bar stays hidden unless a URL is loaded, so having no arguments or no url key leaves
        // an empty, idle view.
        mProgressBar.setVisibility(View.GONE);

        mWebView.setWebViewClient(new WebViewClient()
        {
            // Loading the link in this same view keeps navigation inside the fragment rather than
            // handing the link to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Progress runs from 0 to 100. For example, 95 hides the bar, while 90 or anything
                // lower keeps it visible.
                if (newProgress > 90) {
                    mProgressBar.setVisibility(View.GONE);
                }
                else
                {
                    mProgressBar.setVisibility(View.VISIBLE); // Show loading progress when the page loads
                }
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        Bundle bundle = getArguments();

        if (bundle != null  )
        {
            if (bundle.containsKey("url")) {
                String url = bundle.getString("url");

                Log.d("Cylaro", String.format("Open %s", url));

                // The bar is shown before loadUrl because the first progress callback may only
                // arrive after the load has started.
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.loadUrl(url);
            }
        }

        return view;
    }
}
