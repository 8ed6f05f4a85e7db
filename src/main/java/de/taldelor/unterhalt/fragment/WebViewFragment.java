package de.taldelor.unterhalt.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.lanlaren.dav.baseapp.R;

/**
 * Shows a web page. The URL may be set before the view exists; it is loaded once the view is
 * created.
 */
public class WebViewFragment extends Fragment {

	public static final String TAG = WebViewFragment.class.getSimpleName();

	private String url = null;
	private WebView webView = null;
	private View progress = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate our content layout.
		View rootView = inflater.inflate(R.layout.webview, container, false);

		progress = rootView.findViewById(R.id.progress);
		webView = (WebView) rootView.findViewById(R.id.webview);
		// Links open inside this view; the progress view shows while a page loads.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progress.setVisibility(View.GONE);
			}
		});
		if (url != null) {
			webView.loadUrl(url);
		}

		return rootView;
	}

	public void setUrl(String url) {
		this.url = url;
		if (webView != null) {
			webView.loadUrl(url);
		}
	}

	/**
	 * Goes back in the page's history and returns true; returns false when there is none.
	 */
	public boolean onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

}
