package com.weltetia.common.web.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Stand-in for the host's web fragment: a WebView that loads the "url" argument.
 */
public class CommonMFragment extends Fragment {
	/** Holder of the fragment's WebView, as the host's web view wrapper. */
	public static class JdWebView {
		final WebView webView;

		JdWebView(WebView webView) {
			this.webView = webView;
		}

		public WebView getWebView() {
			return webView;
		}
	}

	private JdWebView jdWebView;

	public CommonMFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		jdWebView = new JdWebView(webView);
		String url = getArguments() == null ? null : getArguments().getString("url");
		if (url != null) {
			webView.loadUrl(url);
		}
		return webView;
	}

	public JdWebView getJdWebView() {
		return jdWebView;
	}
}
