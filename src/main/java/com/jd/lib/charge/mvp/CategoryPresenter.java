/*
 * Supplies the category screen with its business tabs, from the page config held in the shared
 * ChargeConfig or, when that is missing or filters down to no categories, from a fresh
 * queryPczConfig request. loadCategories either shows the cached config at once or sets waiting
 * and asks the interactor. The answer arrives as a ChargeEvent on the main thread, where it is
 * stored in ChargeConfig for other pages and passed through categoriesOf before reaching the view.
 * A failed answer shows a toast and an empty list, so the view still receives a result.
 */
package com.jd.lib.charge.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.interactor.ChargeInteractor;
import com.jd.lib.charge.mvp.ui.CategoryView;
import com.jd.lib.charge.mvp.ui.EmptyCategoryView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.frame.IMyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类：分类来自页面配置（queryPczConfig）的 allBusiEntries，没有时用 tabList；
 * 首页已加载的配置（ChargeConfig）直接使用。
 */
public final class CategoryPresenter extends BasePresenter<CategoryView> {

    private final Activity activity;
    private final ChargeInteractor model = new ChargeInteractor();
    /**
     * True only between a request made here and its answer, so config answers of the same event
     * type that other pages asked for are ignored.
     */
    private boolean waiting;

    public CategoryPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected IBaseUI createNullObject() {
        return new EmptyCategoryView();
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

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Clearing waiting before reading the payload means a second event of this type is ignored
        // too.
        if (event instanceof ChargeEvent && "type_query_pcz_config_success".equals(event.getType()) && waiting) {
            waiting = false;
            Bundle data = event.getBundle();
            PczConfig config = data == null ? null : (PczConfig) data.getParcelable("type_query_pcz_config_success");
            if (config == null) {
                getUI().showToast("网络异常，请稍后再试");
                getUI().showCategoryTabs(new ArrayList<PczConfig.TabListBean>());
                return;
            }
            // Stored in the shared singleton so the home and channel pages can reuse it without
            // another request.
            ChargeConfig.getInstance().setPczConfig(config);
            getUI().showCategoryTabs(categoriesOf(config));
        }
    }

    public void loadCategories() {
        PczConfig config = ChargeConfig.getInstance().getPczConfig();
        // A cached config whose entries all get filtered out counts as missing, so a fresh one is
        // requested.
        if (config != null && !categoriesOf(config).isEmpty()) {
            getUI().showCategoryTabs(categoriesOf(config));
            return;
        }
        waiting = true;
        model.requestPczConfig((IMyActivity) activity, "queryPczConfig");
    }

    /**
     * The categories to show: allBusiEntries (else tabList), without entries that have no name or
     * that are web pages without an address.
     */
    public static List<PczConfig.TabListBean> categoriesOf(PczConfig config) {
        List<PczConfig.TabListBean> out = new ArrayList<PczConfig.TabListBean>();
        List<PczConfig.TabListBean> all = config.getAllBusiEntries();
        if (all == null || all.isEmpty()) {
            all = config.getTabList();
        }
        if (all != null) {
            for (PczConfig.TabListBean tab : all) {
                if (tab == null || TextUtils.isEmpty(tab.name)) {
                    continue;
                }
                // Example: a tab with type 2 and an empty url is dropped, and one with jumpFlag
                // set and a non-empty url is kept.
                if ((tab.type == 2 || tab.jumpFlag) && TextUtils.isEmpty(tab.url)) {
                    continue;
                }
                out.add(tab);
            }
        }
        return out;
    }
}
