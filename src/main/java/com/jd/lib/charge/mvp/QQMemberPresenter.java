package com.jd.lib.charge.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.qq.QQMemberBean;
import com.jd.lib.charge.helper.ChargeHttpClient;
import com.jd.lib.charge.mvp.ui.EmptyQQMemberView;
import com.jd.lib.charge.mvp.ui.QQMemberView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.frame.IMyActivity;

import org.json.JSONObject;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * QQ会员"更多类型"：把新的会员类型顺序交给QQ会员页面（事件 type_qq_member_list_updated），
 * 登录时把选中的类型保存到服务端（syncQQMemberBrand）。
 */
public final class QQMemberPresenter extends BasePresenter<QQMemberView> {

    /**
     * Must also implement IMyActivity, because syncSelectedBrand casts it to that type and the
     * cast throws otherwise.
     */
    private final Activity activity;

    public QQMemberPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected IBaseUI createNullObject() {
        return new EmptyQQMemberView();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
    }

    @Override
    protected void onDetach(IBaseUI ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    public void updateMemberList(ArrayList<QQMemberBean> memberList) {
        ChargeEvent event = new ChargeEvent("type_qq_member_list_updated");
        Bundle data = new Bundle();
        // The list is stored under the same string that names the event type, so a receiver reads
        // it back with that key.
        data.putParcelableArrayList("type_qq_member_list_updated", memberList);
        event.setBundle(data);
        EventBus.getDefault().post(event);
    }

    public void syncSelectedBrand(String brandId) {
        JSONObject params = new JSONObject();
        // Should put fail, the error is only printed and the request still goes out, with no
        // brandId in its params.
        try {
            params.put("brandId", brandId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is handled by QQMemberBrandListener, not here.
        ChargeHttpClient.request((IMyActivity) activity, "syncQQMemberBrand", params, false, new QQMemberBrandListener());
    }
}
