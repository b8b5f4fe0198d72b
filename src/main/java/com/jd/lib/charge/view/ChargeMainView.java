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

    void showNumber(String str);

    void clearInput();

    void showEmpty();

    void showBanners(List<Banner.BannersListBean> bannersList, boolean autoPlayable);

    void showTabs(List<PczConfig.TabListBean> the_list);

    void showMessage(String message);

    void showPczConfig(PczConfig config);

    void hideSoftInput();

    void showWarning(String warningText);

    void setLoading(boolean isLoading);

    void openPayPage(int requestCode, int viewIndex, ChargeCallback callback);

    void onRefreshDone();

    void showPayResult(boolean isSucc, boolean isRechargeSucc, String title, String desc, String msg);

    void hideContent();

    void showError(String errMsg);

    void onBack();

    void onNetworkError();

}
