/*
 * A dialog-style activity that shows the QQ member types from index 5 onward in a three-column
 * grid. It reads them from the intent extra "more_member_type" and closes itself when that extra
 * is absent. Picking a type swaps it into slot 4 of the full list and hands that list to the
 * presenter. If the user is logged in, the brand id is synced too, and then the activity finishes.
 */
package com.jd.lib.charge.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.mvp.QQMemberPresenter;
import com.jd.lib.charge.mvp.ui.QQMemberAdapter;
import com.jd.lib.charge.mvp.ui.QQMemberView;
import com.jd.lib.charge.mvp.navigator.QQMemberNavigator;
import com.jd.lib.charge.entity.qq.QQMemberBean;
import com.jd.lib.charge.entity.qq.QRecgInfo;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class QQMemberMoreDialogActivity extends MvpBaseActivity<QQMemberPresenter, QQMemberNavigator>
        implements QQMemberView {

    private RelativeLayout mainLayout;
    private View contentView;
    private TextView titleView;
    private SimpleDraweeView titleRightImage;
    private RecyclerView recyclerView;
    private QQMemberAdapter adapter;

    private ArrayList<QQMemberBean> memberList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing zeros right after super.onCreate turns off the opening transition; onPause does
        // the same for closing.
        overridePendingTransition(0, 0);
        mainLayout = (RelativeLayout) findViewById(R.id.main_view);
        // The view is inflated with a null parent, so the layout params set on the next lines are
        // the ones used when it is added to mainLayout.
        contentView = getLayoutInflater().inflate(R.layout.activity_qq_member_dialog_more, null);
        // Height is 78% of DPIUtil.getHeight(), truncated by the int cast; a height of 2000 gives
        // 1560.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DPIUtil.getHeight() * 0.78));
        contentView.setLayoutParams(layoutParams);
        contentView.setBackgroundResource(R.color.lib_game_charge_white);
        mainLayout.addView(contentView);
        titleView = (TextView) contentView.findViewById(R.id.titleText);
        titleRightImage = (SimpleDraweeView) contentView.findViewById(R.id.titleRight);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        adapter = new QQMemberAdapter(this);
        adapter.setListener(this);


        titleRightImage.setOnClickListener(new TitleRightClickListener(this));
        // Without the list extra there is nothing to show, so the else branch finishes the
        // activity.
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("more_member_type") != null) {
            memberList = getIntent().getParcelableArrayListExtra("more_member_type");
            adapter = new QQMemberAdapter(this);
            adapter.setListener(this);
            // only the member types from index 5 on are listed here
            List<QQMemberBean> list = memberList.subList(5, memberList.size());
            // The sublist is a view backed by memberList, so the swaps made in onMemberSelected
            // show through it. A list with fewer than five entries makes subList throw
            // IndexOutOfBoundsException.
            adapter.setData(list, true);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(adapter);
        } else {
            finish();
        }

        setUseBasePV(false);
    }


    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    /**
     * Face-value, empty-data and progress callbacks of QQMemberView are no-ops on this screen.
     */
    @Override
    public final void onFaceValueUpdated(QRecgInfo.Result.FaceValue faceValue, boolean isShowOtherFaceValue) {

    }

    @Override
    public final void onFaceValueChanged(QRecgInfo.Result.FaceValue faceValue) {

    }

    @Override
    public final void onDataEmpty() {

    }


    @Override
    public final void onMemberSelected(QQMemberBean memberBean) {
        // Records the click with the chosen brand name.
        JDMtaUtils.onClickWithPageId(this, "ChargeMain_QQMemberMoreType_Type",
                "\u5145\u503c\u4e2d\u5fc3\u9996\u9875", memberBean.brandName, "Charge_HomeMain" );
        // the selected type and the entry at index 4 swap places
        int index = memberList.indexOf(memberBean);
        // set returns the entry it replaces. For [A,B,C,D,E,F,G] with G chosen, index is 6, E
        // comes back, and E moves to 6, giving [A,B,C,D,G,F,E]. When index is 4 or less, only slot
        // 4 is overwritten.
        QQMemberBean shown = memberList.set(4, memberBean);
        if (index > 4) {
            memberList.set(index, shown);
        }
        // The presenter receives the whole reordered list, not only the entries shown here.
        getPresenter().updateMemberList(memberList);
        // The brand is synced only for logged-in users; the list update above happens either way.
        if (LoginUserBase.hasLogin()) {
            getPresenter().syncSelectedBrand(memberBean.brandId);
        }
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected int createLayout() {
        // onCreate looks up main_view after super.onCreate, so this layout must provide that id.
        return R.layout.acticity_charge_flow_dialog;
    }


    @Override
    protected BasePresenter createPresenter() {
        return new QQMemberPresenter(this);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return new QQMemberNavigator();
    }

    @Override
    public boolean isRetain() {
        return false;
    }


}
