package com.jd.lib.charge.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jd.lib.charge.presenter.LivingChargePresenter;

/**
 * ListView控件 点击监听器
 */
final class ItemClickListener
        implements AdapterView.OnItemClickListener {
    /**
     * 所属片段
     */
    final LivingPayFragment fragment;

    /**
     * 构造函数
     * @param fragment 所属片段
     */
    ItemClickListener(LivingPayFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 响应点击事件
     * @param parent 响应控件
     * @param view 点击视图
     * @param position 点击位置
     * @param id 响应控件id
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((LivingChargePresenter) (Object) fragment.getPresenter()).onItemClick(position);
        // The list is disabled for 500 ms after each tap so rapid taps do not reach the presenter
        // twice. DelayEnableRunnable lifts the lock.
        fragment.itemList.setEnabled(false);
        fragment.post(new DelayEnableRunnable(this), 500);
    }
}
