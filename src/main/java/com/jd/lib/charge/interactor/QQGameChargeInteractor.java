/*
 * Sends the QQ game recharge requests. Each method passes the activity, function id and JSON body
 * to ChargeHttpClient along with a listener built with this interactor; those listeners report
 * back through postResult. getMaxCount also hands its qqStatus to its listener. getGameRecg uses
 * requestWithAllListener, so its listener also gets start and progress callbacks.
 */
package com.jd.lib.charge.interactor;

import android.os.Bundle;
import android.os.Parcelable;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.helper.ChargeHttpClient;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

/**
 * QQ游戏充值 interactor
 * 
 */
public final class QQGameChargeInteractor extends BaseChargeInteractor {

	/**
	 * Posts an event of the given type whose bundle holds the result under the type as key.
	 */
	static void postResult(QQGameChargeInteractor interactor, String type, Parcelable parcelable) {
		// The type doubles as the bundle key. For example, a QRecgType q posted with
		// "type_get_qrec_type_success" is read back with
		// getParcelable("type_get_qrec_type_success"), and that read yields null after a failure.
		ChargeEvent event = new ChargeEvent(type);
		Bundle bundle = new Bundle();
		bundle.putParcelable(type, parcelable);
		event.setBundle(bundle);
		interactor.postEvent(event);
	}
	
	/**
	 * Both overrides are empty, so this class neither cancels requests nor clears state per event.
	 */
	@Override
	public final void cancleIO() {
	}
	
	@Override
	public final void clearState(int event) {
	}
	
	public final void getQRecgType(IMyActivity act, String functionId, JSONObject jsonParam) {
		// The debug log calls jsonParam.toString(), so a null jsonParam throws here before any
		// request is sent. The same holds for the other logging methods.
		Log.d("Charge-QQGameChargeInteractor", "getQRecgType()...functionId = " + functionId
				+ ", params = " + jsonParam.toString());
		ChargeHttpClient.request(act, functionId, jsonParam, true, new QRecgTypeListener(this));
	}
	
	public final void getQRecgInfo(IMyActivity act, String functionId, JSONObject jsonParam) {
		Log.d("Charge-QQGameChargeInteractor", "getQRecgInfo()...functionId = " + functionId
				+ ", params = " + jsonParam.toString());
		ChargeHttpClient.request(act, functionId, jsonParam, true, new QRecgInfoListener(this));
	}
	
	public final void getQRecgRecord(IMyActivity act, String functionId, JSONObject jsonParam) {
		ChargeHttpClient.request(act, functionId, jsonParam, true, new GPPayInfoListener(this));
	}
	
	/**
	 * The qqStatus value is not put into the request body; it is stored in the listener, so the
	 * reply can be handled according to it.
	 */
	public final void getMaxCount(IMyActivity act, String functionId, JSONObject jsonParam, int qqStatus) {
		Log.d("Charge-QQGameChargeInteractor", "getMaxCount()...functionId = " + functionId
				+ ", params = " + jsonParam.toString() + ", chargeType = " + qqStatus);
		ChargeHttpClient.request(act, functionId, jsonParam, true, new MaxCountListener(this, qqStatus));
	}

	/**
	 * Unlike the other methods, this request uses the all-callback variant of ChargeHttpClient and
	 * logs nothing.
	 */
	public final void getGameRecg(IMyActivity act, String functionId, JSONObject jsonParam) {
		ChargeHttpClient.requestWithAllListener(act, functionId, jsonParam, new GPOrderListener(this));
	}
	
	public final void getGameRecgDetail(IMyActivity act, String functionId, JSONObject jsonParam) {
		Log.d("Charge-QQGameChargeInteractor", "getGameRecgDetail()...functionId = " + functionId
				+ ", params = " + jsonParam.toString());
		ChargeHttpClient.request(act, functionId, jsonParam, true, new GameRecgDetailListener(this));
	}

}
