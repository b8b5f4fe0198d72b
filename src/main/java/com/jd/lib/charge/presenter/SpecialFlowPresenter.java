/*
 * Drives the special flow-package picker. searchSpecialProduct sends areaCode and mutCode through
 * SpecialProductInteractor, and the result comes back as a ChargeEvent handled on the main thread,
 * which either fills the view or leaves it empty. The selected product is held until confirm posts
 * it on EventBus. Both confirm and cancel log a click that records whether a product is selected.
 */
package com.jd.lib.charge.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.FlowProduct;
import com.jd.lib.charge.entity.SpecialProduct;
import com.jd.lib.charge.interactor.SpecialProductInteractor;
import com.jd.lib.charge.view.EmptyFlowProductView;
import com.jd.lib.charge.view.FlowProductView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public final class SpecialFlowPresenter extends BasePresenter<FlowProductView>
{
	private FlowProduct selectedProduct;
	private Activity activity;
	private SpecialProductInteractor model;
	
	/**
	 * The activity is used for click logging and must implement IMyActivity, or
	 * searchSpecialProduct throws a ClassCastException.
	 */
	public SpecialFlowPresenter(Activity activity)
	{
		this.activity = activity;
		model = new SpecialProductInteractor();
	}
    @Override
    protected IBaseUI createNullObject()
    {
        return new EmptyFlowProductView();
    }

    @Override
    protected void onAttach(IBaseUI ui)
    {

    }

    @Override
    protected void onDetach(IBaseUI ui)
    {

    }

    @Override
    protected void onSuspend()
    {

    }

    @Override
    public void onEvent(BaseEvent event)
    {

    }

    public void onEventMainThread(BaseEvent event)
    {
    	// Only ChargeEvent instances are handled; other types and null are ignored.
    	if(event != null && event instanceof ChargeEvent)
    	{
    		ChargeEvent chargeEvent = (ChargeEvent) event;
    		Bundle data = chargeEvent.getBundle();
    		String type = chargeEvent.getType();
			switch(type)
			{
			case "type_search_special_product":
				SpecialProduct sp = data.getParcelable("type_search_special_product");
				// A null or empty product list shows the loading view and stops refreshing instead
				// of listing products.
				if(sp != null && sp.specialProducts != null && sp.specialProducts.size() > 0)
				{
					getUI().showFlowProducts(sp.specialProducts);
					getUI().setRefreshing(true);
					getUI().setLoadingVisible(false);
				}
				else
				{
					getUI().setRefreshing(false);
					getUI().setLoadingVisible(true);
				}
				break;
			}
    	}
    }
    public void setSelectedProduct(FlowProduct product)
    {
    	this.selectedProduct = product;
    }
    public FlowProduct getSelectedProduct()
    {
    	return selectedProduct;
    }
    public void searchSpecialProduct(int areaCode,int mutCode)
    {
    	JSONObject params = new JSONObject();
		// A failure while filling params is printed, and the search still runs with whatever was
		// added.
		try
		{
			params.put("areaCode", areaCode);
			params.put("mutCode", mutCode);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    	model.searchSpecialProduct((IMyActivity) activity, "searchSpecialProduct", params);
    }
    public void confirm()
    {
		// The click parameter is "1" when a product is selected and "0" otherwise.
		String activity_param = selectedProduct == null ? "0" : "1";
    	JDMtaUtils.onClickWithPageId(activity, "DiscountPackage_Confirm", "ChargeSpecialFlowPresenter", activity_param, "DiscountPackage_Main");
		ChargeEvent event = new ChargeEvent("type_special_flow_product_selected");
		Bundle data = new Bundle();
		// The product may be null, and it is posted under a key equal to the event type.
		data.putParcelable("type_special_flow_product_selected", selectedProduct);
		event.setBundle(data);
		EventBus.getDefault().post(event);
    	
    }
    /**
     * Only the click is logged; no event is posted and the selection is kept.
     */
    public void cancel()
    {
		String activity_param = selectedProduct == null ? "0" : "1";
    	JDMtaUtils.onClickWithPageId(activity, "DiscountPackage_Cancel", "ChargeSpecialFlowPresenter", activity_param, "DiscountPackage_Main");
    }
}
