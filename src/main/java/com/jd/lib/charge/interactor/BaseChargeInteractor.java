/*
 * Base for the charge interactors whose listeners post one Parcelable per event, wrapping the
 * payload in a Bundle keyed by the event type.
 */
package com.jd.lib.charge.interactor;

import android.os.Bundle;
import android.os.Parcelable;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.weltetia.cleanmvp.presenter.BaseInteractor;

public class BaseChargeInteractor extends BaseInteractor {
    /**
     * Listeners call this from both onEnd and onError; a null data is stored as a null entry, so
     * receivers must check for it.
     */
    public final void postBundleEvent(final String eventType, final Parcelable data) {
        ChargeEvent chargeEvent = new ChargeEvent(eventType);
        Bundle bundle = new Bundle();
        bundle.putParcelable(eventType, data);
        chargeEvent.setBundle(bundle);
        postEvent(chargeEvent);
    }

    @Override
    public void clearState(int codeReason) {

    }

    @Override
    public void cancleIO() {

    }
}
