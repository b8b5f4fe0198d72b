package com.weltetia.cleanmvp.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

/**
 * Stand-in for the host's MVP activity base: onCreate makes the presenter and navigator through
 * the subclass's hooks and sets the layout that createLayout names; onDestroy detaches this screen
 * from its presenter.
 */
public abstract class MvpBaseActivity<P, N> extends BaseActivity implements IBaseUI {
	private BasePresenter presenter;
	private BaseNavigator navigator;

	protected abstract BasePresenter createPresenter();

	protected abstract BaseNavigator createNavigator();

	protected abstract int createLayout();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = createPresenter();
		navigator = createNavigator();
		int layout = createLayout();
		if (layout != 0) {
			setContentView(layout);
		}
	}

	@SuppressWarnings("unchecked")
	public P getPresenter() {
		return (P) presenter;
	}

	@SuppressWarnings("unchecked")
	public N getNavigator() {
		return (N) navigator;
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		if (presenter != null) {
			presenter.detachUI(this);
		}
		super.onDestroy();
	}
}
