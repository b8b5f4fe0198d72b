/*
 * Calls onMemberSelected on the adapter's QQMemberView with the bean bound to the tapped cell. The
 * view is read when the tap happens, so a tap made before setListener is ignored.
 */
package com.jd.lib.charge.mvp.ui;

import android.view.View;

import com.jd.lib.charge.entity.qq.QQMemberBean;

/**
 * Hands the tapped member type to the adapter's view.
 */
final class MemberClickListener implements View.OnClickListener {
    final QQMemberAdapter adapter;
    final QQMemberBean bean;

    MemberClickListener(QQMemberAdapter adapter, QQMemberBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMemberSelected(bean);
        }
    }
}
