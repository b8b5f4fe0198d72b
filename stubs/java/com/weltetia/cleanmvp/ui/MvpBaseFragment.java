package com.weltetia.cleanmvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

/**
 * Stand-in for the host's MVP fragment base: onCreate makes the presenter and navigator through
 * the subclass's hooks; thisActivity is the hosting BaseActivity; onDestroy detaches this screen
 * from its presenter.
 */
public abstract class MvpBaseFragment<P, N> extends Fragment implements IBaseUI {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BasePresenter presenter;
	private BaseNavigator navigator;
	public BaseActivity thisActivity;
	protected View rootView;
	protected boolean isUseBasePV = true;

	protected abstract BasePresenter createPresenter();

	protected abstract BaseNavigator createNavigator();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof BaseActivity) {
			thisActivity = (BaseActivity) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = createPresenter();
		navigator = createNavigator();
	}

	@SuppressWarnings("unchecked")
	public P getPresenter() {
		return (P) presenter;
	}

	@SuppressWarnings("unchecked")
	public N getNavigator() {
		return (N) navigator;
	}

	public void post(Runnable runnable, int delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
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
		if (getActivity() != null) {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		if (presenter != null) {
			presenter.detachUI(this);
		}
		super.onDestroy();
	}
}
