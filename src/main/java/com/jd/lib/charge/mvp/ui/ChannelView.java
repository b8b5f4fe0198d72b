/*
 * The channel page's view contract: one call delivers the other categories for its bottom grid.
 */
package com.jd.lib.charge.mvp.ui;

import com.jd.lib.charge.entity.PczConfig;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 独立频道页面：底部的其他分类入口
 */
public interface ChannelView extends IBaseUI {

    void showBottomTabs(List<PczConfig.TabListBean> tabs);
}
