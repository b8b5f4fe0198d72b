/*
 * Runnable run after sign-in on a web channel. It reads the activity's tabItem and does nothing
 * when that is null. An empty url shows a toast. Otherwise id 3 opens the url through
 * jumpWithLogin, and any other id shows a headerless web fragment in fragment_container.
 */
package com.jd.lib.charge.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.jd.lib.charge.R;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * After sign-in on a web channel: shows its page as the signed-in branch of onCreate does
 * (id 3 as a separate page, other ids embedded).
 */
final class LoginCallback implements Runnable {
    final ChargeChannelActivity activity;

    LoginCallback(ChargeChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.tabItem == null) {
            return;
        }
        // navType is set before the url check, so it changes even when only the toast follows: id
        // 3 gives 6, any other id gives 4.
        activity.navType = activity.tabItem.id == 3 ? 6 : 4;
        if (TextUtils.isEmpty(activity.tabItem.url)) {
            ToastUtils.showToast("系统异常，请稍后再试");
        } else if (activity.tabItem.id == 3) {
            activity.jumpWithLogin(activity.tabItem.url);
        } else {
            Bundle bundleDefault = new Bundle();
            bundleDefault.putString("url", activity.tabItem.url);
            bundleDefault.putBoolean("isTopBarGone", true);
            // The tag comes from the tab's hashCode, so the same tab looks up and replaces under
            // the same tag.
            String mFragmentTag = "M_FRAGMENT_TAG_" + activity.tabItem.hashCode();
            CommonMFragment commonMFragment = activity.findMFragment(mFragmentTag);
            commonMFragment.setArguments(bundleDefault);
            FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, commonMFragment, mFragmentTag);
            // Unlike commit, commitAllowingStateLoss does not throw when the activity has already
            // saved its state; the change may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
