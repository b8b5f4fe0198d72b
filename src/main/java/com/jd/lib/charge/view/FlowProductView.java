/*
 * View contract for flow products: a product list plus separate loading and refreshing indicators.
 */
package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.FlowProduct;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface FlowProductView extends IBaseUI {

    void showFlowProducts(List<FlowProduct> result);

    void setLoadingVisible(boolean visible);

    void setRefreshing(boolean refreshing);

}
