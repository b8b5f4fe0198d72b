package com.weltetia.common.utils.pay;

/**
 * Stand-in for the host's cashier result callback.
 */
public interface PayCallBackAllListener {
	void succeed();

	void failed();
}
