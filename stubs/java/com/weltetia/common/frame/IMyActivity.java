package com.weltetia.common.frame;

import android.app.Activity;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

/**
 * Stand-in for the host's activity interface: what the module's loaders, adapters and request
 * helpers need from the activity that hosts them.
 */
public interface IMyActivity {
	Activity getThisActivity();

	HttpGroup getHttpGroupaAsynPool();

	void post(Runnable runnable);

	void post(Runnable runnable, int delayMillis);
}
