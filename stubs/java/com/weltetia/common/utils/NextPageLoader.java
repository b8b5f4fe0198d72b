package com.weltetia.common.utils;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host's paging loader of a list. showPageOne requests page 1 of functionId
 * (the params plus the page-number and page-size keys) through the activity's HttpGroup; each
 * answer is turned into items by the subclass's toList on the UI thread; page 1 makes the adapter
 * (createAdapter), later pages are appended; the next page is requested when the list is
 * scrolled to its end, until a page comes back empty. The loading footer shows while a request
 * is out; an empty first page shows emptyText, when given, as the list's footer.
 */
public abstract class NextPageLoader implements HttpGroup.OnAllListener {
	private final IMyActivity activity;
	private final AdapterView adapterView;
	private final View loadingView;
	private final String functionId;
	private final JSONObject params;
	private final String emptyText;
	private TextView emptyView;
	private String host;
	protected String pageNumParamKey = "page";
	protected String pageSizeParamKey = "pageSize";
	protected int pageNum = 1;
	private int pageSize = 10;
	private final ArrayList<Object> items = new ArrayList<>();
	private MySimpleAdapter adapter;
	private boolean loading;
	private boolean lastPage;

	public NextPageLoader(IMyActivity activity, AdapterView adapterView, View loadingView, String functionId,
			JSONObject params) {
		this(activity, adapterView, loadingView, functionId, params, null);
	}

	public NextPageLoader(IMyActivity activity, AdapterView adapterView, View loadingView, String functionId,
			JSONObject params, String emptyText) {
		this.activity = activity;
		this.adapterView = adapterView;
		this.loadingView = loadingView;
		this.functionId = functionId;
		this.params = params == null ? new JSONObject() : params;
		this.emptyText = emptyText;
		if (adapterView instanceof AbsListView) {
			((AbsListView) adapterView).setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (adapter != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
						loadNextPage();
					}
				}
			});
		}
	}

	public void setPageNumParamKey(String key) {
		pageNumParamKey = key;
	}

	public void setPageSizeParamKey(String key) {
		pageSizeParamKey = key;
	}

	public void setHost(String host) {
		this.host = host;
	}

	protected JSONObject getParams() {
		return params;
	}

	public void showPageOne() {
		showPageOne(true);
	}

	public void showPageOne(boolean showLoading) {
		pageNum = 1;
		lastPage = false;
		loading = false;
		items.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			adapter = null;
		}
		showFooter(emptyView, false);
		load();
	}

	void loadNextPage() {
		if (!loading && !lastPage) {
			pageNum++;
			load();
		}
	}

	private void load() {
		loading = true;
		try {
			params.put(pageNumParamKey, pageNum);
			params.put(pageSizeParamKey, pageSize);
		} catch (JSONException e) {
			// keys are never null here
		}
		handleParamsBeforeLoading();
		HttpSetting setting = new HttpSetting();
		setting.setFunctionId(functionId);
		setting.setHost(host);
		Iterator<String> keys = params.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			setting.putJsonParam(key, params.opt(key));
		}
		setting.setListener(this);
		handleHttpSetttingBeforeLoading(setting);
		showFooter(loadingView, true);
		activity.getHttpGroupaAsynPool().add(setting);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int max, int progress) {
	}

	@Override
	public void onEnd(final HttpResponse response) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				showPage(response);
			}
		});
	}

	@Override
	public void onError(HttpError error) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				loading = false;
				if (pageNum > 1) {
					pageNum--;
				}
				showFooter(loadingView, false);
				showError();
			}
		});
	}

	private void showPage(HttpResponse response) {
		ArrayList<?> page = toList(response);
		loading = false;
		showFooter(loadingView, false);
		if (page == null || page.isEmpty()) {
			lastPage = true;
		} else {
			items.addAll(page);
		}
		if (adapter == null) {
			adapter = createAdapter(activity, adapterView, items);
			adapterView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		if (items.isEmpty() && emptyText != null) {
			if (emptyView == null) {
				emptyView = new TextView(activity.getThisActivity());
				emptyView.setText(emptyText);
			}
			showFooter(emptyView, true);
		}
	}

	private void showFooter(View footer, boolean show) {
		if (footer == null || !(adapterView instanceof ListView)) {
			return;
		}
		ListView listView = (ListView) adapterView;
		listView.removeFooterView(footer);
		if (show) {
			listView.addFooterView(footer, null, false);
		}
	}

	protected void handleParamsBeforeLoading() {
	}

	protected void handleHttpSetttingBeforeLoading(HttpSetting setting) {
	}

	protected abstract ArrayList<?> toList(HttpResponse response);

	protected abstract void showError();

	public abstract void setSelection(int position);

	protected abstract MySimpleAdapter createAdapter(IMyActivity activity, AdapterView adapterView, ArrayList<?> list);
}
