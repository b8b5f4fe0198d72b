/*
 * Game server picker: it lists the server entries passed in the Intent under "elementData". When
 * the user picks one, it posts a ChargeEvent on the default EventBus and closes. The event carries
 * the "formListPosition" it was launched with, so the subscriber can tell which form field the
 * choice belongs to. The chosen entry travels in the event's Bundle, and the back button closes
 * the screen without posting anything.
 */
package com.jd.lib.charge.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.game.GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean;
import com.jd.lib.charge.adapter.GameServiceAdapter;
import com.jd.lib.charge.view.widget.GridDividerDecoration;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ChargeGameServiceActivity extends BaseActivity implements View.OnClickListener, GameServiceAdapter.GameServiceListener {

	/**
	 * 表单列表的位置
	 */
	private int formListPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_game_service);
		// Stays null when there is no Intent or no "elementData" extra, and is then passed to
		// setItems as null.
		ArrayList<ElementBean.ElementDataBean> dataBeenList = null;
		if (getIntent() != null) {
			dataBeenList = getIntent().getParcelableArrayListExtra("elementData");
			formListPosition = getIntent().getIntExtra("formListPosition", 0);
		}
		SimpleDraweeView mLeftTitle = ( SimpleDraweeView) findViewById(R.id.title_back);
		mLeftTitle.setOnClickListener(this);

		TextView mTitleText = ((TextView)findViewById(R.id.titleText));
		mTitleText.setText("选择区服");

		RecyclerView gameServiceRecyclerView = ( RecyclerView) findViewById(R.id.recycler_view);
		gameServiceRecyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		gameServiceRecyclerView.setLayoutManager(layoutManager);
		gameServiceRecyclerView.addItemDecoration(new GridDividerDecoration(this));
		GameServiceAdapter gameServiceAdapter = new GameServiceAdapter(this);
		gameServiceAdapter.setListener(this);
		gameServiceRecyclerView.setAdapter(gameServiceAdapter);
		gameServiceAdapter.setItems(dataBeenList);
	}

	@Override
	public final void onServiceSelected(ElementBean.ElementDataBean dataBean) {
		Log.d("Charge-ChargeGameServiceActivity", "onGameAreaSelected()" +
				"...dataBean = " + (dataBean == null ? "null" : "k: " + dataBean.k +", v: " + dataBean.v));
		// The analytics click is recorded only for a non-null entry, using its v value; the event
		// below is posted either way.
		if (dataBean != null) {
			JDMtaUtils.onClickWithPageId(this,"GameCharge_DistrictCheck",
					"ChargeGameServiceActivity",dataBean.v, "Charge_HomeMain");
		}

		/**
		 * 选择区服
		 */
		ChargeEvent event =  new ChargeEvent("type_game_service_selected", formListPosition);
		// The entry goes into the Bundle under the same key as the event type, possibly as null.
		Bundle bundle = new Bundle();
		bundle.putParcelable("type_game_service_selected", dataBean);
		event.setBundle(bundle);
		EventBus.getDefault().post(event);
		// Finishing after posting returns the user to the screen that subscribes to the event.
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back){
			finish();
		}
	}
}
