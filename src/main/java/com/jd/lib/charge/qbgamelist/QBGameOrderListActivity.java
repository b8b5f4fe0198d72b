/*
 * Order list screen that hosts a single GameOrderListFragment, using the fragment's class name as
 * its tag. onCreate shows an existing fragment found under that tag or adds a new one into the
 * listview_real_order container. refreshOrders finds the fragment by the same tag and forwards the
 * refresh to it.
 */
package com.jd.lib.charge.qbgamelist;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.jd.lib.charge.R;
import com.weltetia.common.BaseActivity;

public class QBGameOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageId("QQGameTool_OrderListMain");
        setContentView(R.layout.lib_game_charge_orderlist);

        ImageView imageView = (ImageView) findViewById(R.id.title_back);
        imageView.setOnClickListener(new TitleBackListener(this));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String tag = GameOrderListFragment.class.getName();
        // The tag lookup finds a fragment the manager already holds, for example after the
        // activity is recreated, so a second copy is not added.
        GameOrderListFragment fragment = (GameOrderListFragment) fm.findFragmentByTag(tag);
        if (fragment != null) {
            ft.show(fragment);
        } else {
            fragment = new GameOrderListFragment();
            ft.add(R.id.listview_real_order, fragment, tag);
        }
        ft.commit();
    }

    /**
     * 刷新订单
     */
    public final void refreshOrders() {
        FragmentManager fm = getSupportFragmentManager();
        String tag = GameOrderListFragment.class.getName();
        GameOrderListFragment fragment = (GameOrderListFragment) fm.findFragmentByTag(tag);
        // Does nothing when no fragment with that tag exists.
        if (fragment != null) {
            fragment.refreshList();
        }
    }

}
