package com.weltetia.cleanmvp.common;

import android.os.Bundle;

/**
 * Stand-in for the host's MVP event base class: an event posted on EventBus, told apart by its
 * type string, with an optional Bundle payload.
 */
public class BaseEvent {
	private final String type;
	private Bundle bundle;

	public BaseEvent(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}
}
