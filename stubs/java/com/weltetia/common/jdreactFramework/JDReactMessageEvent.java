package com.weltetia.common.jdreactFramework;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * Stand-in for the host's event that its React pages post on EventBus.
 */
public class JDReactMessageEvent extends BaseEvent {
	public JDReactMessageEvent(String type) {
		super(type);
	}
}
