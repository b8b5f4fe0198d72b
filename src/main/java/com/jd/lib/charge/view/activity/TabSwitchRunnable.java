/*
 * Switches the content area to a web tab. It sets the presenter's charge type to 6 for tab id 3 or
 * to 4 otherwise and hides chargeButtonLayout. It then shows an error toast for an empty url,
 * opens the url with login for id 3, or places a CommonMFragment for the url into
 * fragment_container.
 */
package com.jd.lib.charge.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.navigator.ChargeNavigator;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Tab切换
 */
final class TabSwitchRunnable implements Runnable {

    final ChargeActivity activity;
    final PczConfig.TabListBean tab;

    TabSwitchRunnable(ChargeActivity activity, PczConfig.TabListBean tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void run() {
        if (tab.id == 3) {
            ((ChargePresenter) activity.getPresenter()).setChargeType(6);
        } else {
            ((ChargePresenter) activity.getPresenter()).setChargeType(4);
        }

        activity.chargeButtonLayout.setVisibility(View.GONE);
        // The transaction is begun in every case but committed only in the fragment branch.
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        if (TextUtils.isEmpty(tab.url)) {
            ToastUtils.showToast("系统异常，请稍后再试");
        } else {

            if (tab.id == 3) {
                ((ChargeNavigator) activity.getNavigator()).openUrlWithLogin(activity, tab.url);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", tab.url);
                bundle.putBoolean("isTopBarGone", true);

                // The tag comes from the tab's hashCode, so the same tab object always yields the
                // same tag for findMFragment, e.g. hash 42 gives "M_FRAGMENT_TAG_42".
                String tag = "M_FRAGMENT_TAG_" + tab.hashCode();
                CommonMFragment attached = activity.findMFragment(tag);
                attached.setArguments(bundle);

                transaction.replace(R.id.fragment_container, attached, tag);
                // commitAllowingStateLoss lets the replace go through even after the activity has
                // saved its state, where a plain commit would throw.
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
