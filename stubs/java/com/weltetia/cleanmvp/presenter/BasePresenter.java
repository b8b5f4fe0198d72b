package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for the host's MVP presenter base class. attachUI keeps the screen and registers the
 * presenter once on the default EventBus (EventBus 2.x: onEvent runs on the posting thread,
 * onEventMainThread on the main thread); getUI gives the attached screen or, while none is
 * attached, the subclass's null object.
 */
public abstract class BasePresenter<V extends IBaseUI> {
	private IBaseUI ui;
	private IBaseUI nullObject;

	public BasePresenter() {
	}

	protected abstract IBaseUI createNullObject();

	protected abstract void onAttach(IBaseUI ui);

	protected abstract void onDetach(IBaseUI ui);

	protected abstract void onSuspend();

	public abstract void onEvent(BaseEvent event);

	public void onEventMainThread(BaseEvent event) {
	}

	public void attachUI(IBaseUI ui) {
		this.ui = ui;
		onAttach(ui);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/** Detaches the given screen if it is the attached one (a shared presenter may have moved on). */
	public void detachUI(IBaseUI ui) {
		if (this.ui != ui) {
			return;
		}
		this.ui = null;
		onDetach(ui);
		EventBus.getDefault().unregister(this);
	}

	@SuppressWarnings("unchecked")
	public V getUI() {
		if (ui != null) {
			return (V) ui;
		}
		if (nullObject == null) {
			nullObject = createNullObject();
		}
		return (V) nullObject;
	}
}
