/*
 * The all-categories page's view contract: one call delivers the tabs to display.
 */
package com.jd.lib.charge.mvp.ui;

import com.jd.lib.charge.entity.PczConfig;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 全部分类页面：展示分类列表
 */
public interface CategoryView extends IBaseUI {

    void showCategoryTabs(List<PczConfig.TabListBean> tabs);
}
