/*
 * Screen that shows every charge category in a two-column grid. onCreate attaches this view to the
 * presenter, sets up the back button, title and adapter, and only then asks the presenter to load
 * categories. The presenter answers through showCategoryTabs, which hands the list to the adapter;
 * taps on cells go to CategoryClickListener, and the back button finishes the activity.
 */
package com.jd.lib.charge.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.mvp.CategoryPresenter;
import com.jd.lib.charge.mvp.adapter.CategoryAdapter;
import com.jd.lib.charge.mvp.navigator.CategoryNavigator;
import com.jd.lib.charge.mvp.ui.CategoryView;
import com.jd.lib.charge.entity.PczConfig;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

import java.util.List;

public class ChargeAllCategoriesActivity extends MvpBaseActivity<CategoryPresenter, CategoryNavigator> implements View.OnClickListener, CategoryView {
    private RecyclerView categoryList;
    private CategoryAdapter categoryAdapter;

    @Override
    protected int createLayout() {
        return R.layout.activity_charge_all_categories;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CategoryPresenter(this);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return new CategoryNavigator(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Charge_Classification");
        isUseBasePV = true;
        getPresenter().attachUI(this);
        SimpleDraweeView titleBack = (SimpleDraweeView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.titleText);
        title.setText("全部分类");

        categoryList = (RecyclerView) findViewById(R.id.recycler_view);
        categoryList.setNestedScrollingEnabled(false);
        categoryAdapter = new CategoryAdapter(this);
        // Two columns scrolling vertically from the top, with nested scrolling turned off above.
        categoryList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        categoryAdapter.setOnItemClickListener(new CategoryClickListener(this));
        categoryList.setAdapter(categoryAdapter);

        // Called last so that categoryAdapter already exists if the presenter delivers results
        // straight into showCategoryTabs; before the adapter is built that call would hit a null
        // field.
        getPresenter().loadCategories();
    }

    //把数据传递到界面
    @Override
    public final void showCategoryTabs(List<PczConfig.TabListBean> tabs) {
        categoryAdapter.setData(tabs);
    }

    /**
     * Progress callbacks are no-ops, so this screen shows no loading indicator while categories
     * load.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        }
    }
}
