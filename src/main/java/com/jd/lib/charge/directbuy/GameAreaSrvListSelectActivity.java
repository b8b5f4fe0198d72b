/*
 * Reads the area-server entries from the intent and shows each entry's v text as one row. Tap
 * handling is left to AreaSrvItemClickListener, which receives this activity.
 */
package com.jd.lib.charge.directbuy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.directbuy.model.DataLists;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

/**
 * 游戏区服选择页: lists the flattened "区-服" entries passed as "lists" (request 400). A tap returns
 * "areaSrvName" and "areaSrvId" through AreaSrvItemClickListener; back returns no result.
 */
public class GameAreaSrvListSelectActivity extends BaseActivity {

    /**
     * Starts empty, so a missing "lists" extra shows an empty list instead of failing.
     */
    ArrayList<DataLists> areaSrvLists = new ArrayList<>();
    Activity hostContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = this;
        setContentView(R.layout.lib_game_charge_areasrv_select);
        ArrayList<DataLists> lists = getIntent().getParcelableArrayListExtra("lists");
        if (lists != null) {
            areaSrvLists = lists;
        }
        ArrayList<String> names = new ArrayList<>();
        // names keeps the order of areaSrvLists, so a row position also indexes the matching
        // DataLists.
        for (DataLists item : areaSrvLists) {
            names.add(item.v);
        }
        ListView listView = (ListView) findViewById(R.id.lib_game_charge_game_listview);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.lib_game_charge_areasrv_item, R.id.lib_game_txt, names));
        listView.setOnItemClickListener(new AreaSrvItemClickListener(this));
    }
}
