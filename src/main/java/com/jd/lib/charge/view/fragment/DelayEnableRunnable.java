/*
 * Re-enables the LivingPayFragment item list, which ItemClickListener disabled and posted this
 * task to undo 500 ms later, so repeated taps are ignored until it runs.
 */
package com.jd.lib.charge.view.fragment;

/**
 * 延迟启用任务
 */
final class DelayEnableRunnable
        implements Runnable {
    /**
     * 所在回调
     */
    final ItemClickListener parent;

    /**
     * 构造函数
     * @param parent 所在回调
     */
    DelayEnableRunnable(ItemClickListener parent) {
        this.parent = parent;
    }

    /**
     * 重新启用列表
     */
    @Override
    public final void run() {
        this.parent.fragment.itemList.setEnabled(true);
    }
}
