package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for the host's MVP interactor base class: results go to the presenters as events on
 * the default EventBus.
 */
public abstract class BaseInteractor {
	public BaseInteractor() {
	}

	public abstract void clearState(int state);

	public abstract void cancleIO();

	public void postEvent(BaseEvent event) {
		EventBus.getDefault().post(event);
	}
}
