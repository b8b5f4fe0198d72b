/*
 * Receives the result of a payment started from a list row by ListPayClickListener. Success and
 * failure each only write a debug log line, and the list is not reloaded here.
 */
package com.jd.lib.charge.flowlist;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

final class ListPayCallback implements PayCallBackAllListener {
    final ListPayClickListener clickListener;

    ListPayCallback(ListPayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void failed() {
        Log.d("############", " pay fail !!! ");
    }

    @Override
    public final void succeed() {
        Log.d("############", " pay success !!! ");
    }
}
