package com.weltetia.common.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltetia.common.frame.IMyActivity;

import java.util.List;

/**
 * Stand-in for the host's list adapter: one row of the given layout per item of the list (which
 * the page loader appends to); subclasses fill the row that getView gives them. The from/to
 * binding arrays are always empty in the module and are not used.
 */
public class MySimpleAdapter extends BaseAdapter {
	private final IMyActivity activity;
	private final List<?> data;
	private final int resource;

	public MySimpleAdapter(IMyActivity activity, List<?> data, int resource, String[] from, int[] to) {
		this.activity = activity;
		this.data = data;
		this.resource = resource;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data == null || position < 0 || position >= data.size() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			return convertView;
		}
		return LayoutInflater.from(activity.getThisActivity()).inflate(resource, parent, false);
	}
}
