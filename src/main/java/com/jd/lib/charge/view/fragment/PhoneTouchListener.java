package com.jd.lib.charge.view.fragment;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 触摸时清除选择的监听器
 */
final class PhoneTouchListener
        implements View.OnTouchListener {
    /**
     * 所在片段
     */
    final ChargeFragment fragment;


    /**
     * 构造函数
     * @param fragment 所在片段
     */
    PhoneTouchListener(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 设置触控事件
     * @param v 点击视图
     * @param event 事件
     * @return 不消费事件
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Any touch clears the selection, passing a null list and index -1. Returning false lets
        // the view still handle the touch normally.
        this.fragment.showContacts((List) null, -1);
        return false;
    }
}
