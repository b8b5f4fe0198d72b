/*
 * One tappable row in the charge form that shows a level title and the current choice, and opens a
 * choice dialog over its list. Rows share one views list and one viewHost. LevelClickListener
 * decides what a tap does, and LevelSelectCallback applies the chosen item to this row and to the
 * rows after it. selectedName identifies the row within that chain, and offsetDp stacks nested
 * rows.
 */
package com.jd.lib.charge.directbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.directbuy.model.DataLists;

import java.util.ArrayList;

public final class LevelSelectorView extends RelativeLayout {

    /**
     * Compared with paramNames and with the sub level names of parent rows, so it must be set
     * before the row joins the chain. It starts empty.
     */
    public String selectedName;
    public String selectedId;
    public int level;
    /**
     * Index of the current choice, handed to the dialog as its starting position.
     */
    public int selectedIndex;
    /**
     * Takes the value of dataList when the dialog opens.
     */
    private ArrayList<DataLists> levelList;
    private RelativeLayout itemLayout;
    private TextView titleView;
    TextView subtitleView;
    private SimpleDraweeView arrowView;
    public String levelType;
    /**
     * Vertical offset in dp. Each nested row adds 47.5 to its parent's value.
     */
    public float offsetDp;
    private OnCountChangeListener callback;
    Context context;
    TriggerListener backListener;
    ArrayList<View> views;
    ChargeActivityCallback viewHost;
    ArrayList<DataLists> dataList;

    public LevelSelectorView(Context context, String label, ArrayList<View> views, TriggerListener backListener, ChargeActivityCallback viewHost) {
        super(context);
        this.selectedName = "";
        this.selectedId = "";
        this.selectedIndex = 0;
        this.levelList = new ArrayList<DataLists>();
        this.dataList = new ArrayList<DataLists>();
        this.levelType = "game_level";
        this.offsetDp = 0f;
        // One callback object receives every pick from this row's dialogs.
        this.callback = new LevelSelectCallback(this);
        this.context = context;
        this.backListener = backListener;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lib_game_charge_mysel, this);
        this.itemLayout = (RelativeLayout) this.findViewById(R.id.lib_game_charge_item_2);
        this.titleView = (TextView) this.findViewById(R.id.lib_game_charge_name_2);
        this.subtitleView = (TextView) this.findViewById(R.id.lib_game_charge_text_2);
        this.arrowView = (SimpleDraweeView) this.findViewById(R.id.lib_game_charge_arrow_2);

        this.itemLayout.setOnClickListener(new LevelClickListener(this, viewHost, backListener, label));
        this.views = views;
        this.viewHost = viewHost;
    }

    public void setLevelList(ArrayList<DataLists> list) {
        // Stores the reference itself. A null list is allowed: LevelClickListener then shows its
        // toast, and expand opens nothing.
        this.dataList = list;
    }

    /**
     * Returns the title, not the chosen value shown in the subtitle.
     */
    public String getSelectedText() {
        return this.titleView.getText().toString();
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        this.subtitleView.setText(subtitle);
    }

    public void updateArrow(String name) {
        // Rows named paramNames[2] or paramNames[3] get the arrow drawable, and every other row
        // gets the "more" drawable.
        if(!DirectBuyPresenter.paramNames[2].equals(name) && !DirectBuyPresenter.paramNames[3].equals(name)) {
            this.arrowView.setBackgroundResource(R.drawable.lib_game_charge_more);
        }
        else {
            this.arrowView.setBackgroundResource(R.drawable.lib_game_charge_arrow);
        }
    }

    protected void expand(String label) {
        int index = this.selectedIndex;
        this.levelList = this.dataList;
        // A null or empty list opens no dialog. The dialog is only constructed here, and no
        // reference to it is kept.
        if(this.levelList != null && this.levelList.size() > 0) {
            new ChargeSelectDialog(this.context, this.levelList, label, index, this.levelType, this.callback);
        }
    }
}
