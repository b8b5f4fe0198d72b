package com.weltetia.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

/**
 * Stand-in for the host's base activity: a support FragmentActivity that runs posted work on the
 * UI thread and owns the HttpGroup the module sends its requests through. Page-view tracking is
 * only kept as a flag.
 */
public class BaseActivity extends FragmentActivity implements IMyActivity {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private HttpGroup httpGroup;
	protected boolean isUseBasePV = true;
	/** Shop of the page, sent with page views. */
	protected String shop_id = "";
	private String pageId;

	@Override
	public Activity getThisActivity() {
		return this;
	}

	@Override
	public HttpGroup getHttpGroupaAsynPool() {
		if (httpGroup == null) {
			httpGroup = new HttpGroup();
		}
		return httpGroup;
	}

	@Override
	public void post(Runnable runnable) {
		handler.post(runnable);
	}

	@Override
	public void post(Runnable runnable, int delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setUseBasePV(boolean useBasePV) {
		isUseBasePV = useBasePV;
	}

	/** Makes the view the title bar's back button. */
	public void setTitleBack(ImageView view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleBack();
			}
		});
	}

	public void onTitleBack() {
		finish();
	}
}
