/*
 * When run, shows a short toast asking the user to check the network and retry; it changes nothing
 * else.
 */
package com.jd.lib.charge.other;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 游戏列表请求失败提示（页面保持加载状态）
 */
final class NetErrorToastRunnable implements Runnable {

    final GameListHttpListener listener;

    NetErrorToastRunnable(GameListHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ToastUtils.shortToast("网络异常，请检查网络设置后重试");
    }
}
