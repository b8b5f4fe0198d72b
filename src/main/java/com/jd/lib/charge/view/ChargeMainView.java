/*
 * View contract for the main charge screen. On top of IBaseUI it covers title, subtitle and hint
 * text, banners and tabs, config display, clearing input and hiding the soft keyboard, the loading
 * state, warnings and messages, and several confirmation dialogs. onBack and onNetworkError are
 * notifications that the view receives.
 */
package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.Banner;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.presenter.ChargeCallback;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface ChargeMainView extends IBaseUI {

    void showTitle(CharSequence charSequence);

    void showHint(String str);

    void setSubtitle(CharSequence charSequence);

    void showSimilarConfirmDialog(String similarNumber);

    void clearInput();

    void updateTab();

    void showBanners(List<Banner.BannersListBean> bannersList, boolean autoPlayable);

    void showTabs(List<PczConfig.TabListBean> the_list);

    void showMessage(String message);

    void showPczConfig(PczConfig config);

    void hideSoftInput();

    void showWarning(String warningText);

    void setLoading(boolean isLoading);

    /**
     * The result of the custom input comes back through the ChargeCallback, not through a return
     * value.
     */
    void showCustomInputDialog(int index, int min, ChargeCallback callback);

    void updateGuide();

    void showSafetyDialog(boolean isShortPwdActive, boolean isLongPwdActive, String findPasswordUrl, String openUrl, String payResultTip);

    void showJingCouponLargeDialog();

    void showStrangeConfirmDialog(String phoneNumber);

    void onBack();

    void onNetworkError();

}
