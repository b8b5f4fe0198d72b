/*
 * Binds each flow order to a list row. The base adapter supplies the row, then getView fills the
 * order id, status, product name and paid amount and picks the button by order status. Status 1
 * shows a pay button wired to ListPayClickListener. Status 4 shows a completion icon and a
 * buy-again button, and any other status shows the status text and a buy-again button. The whole
 * row also opens the detail screen on click.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.flowlist.entity.FlowOrder;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.helper.DesCrypto;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.text.DecimalFormat;
import java.util.List;

final class FlowOrderAdapter extends MySimpleAdapter {
    /**
     * Listeners created here reach the list activity as adapter.loader.activity.
     */
    final FlowListPageLoader loader;

    FlowOrderAdapter(FlowListPageLoader listPageLoader, IMyActivity activity2, List params, int layoutResource, String[] from, int[] to) {
        super(activity2, params, layoutResource, from, to);
        loader = listPageLoader;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = super.getView(position, convertView, parent);
        TextView item_order_id_content = (TextView) view.findViewById(R.id.item_order_id_content);
        TextView item_order_status = (TextView) view.findViewById(R.id.item_order_status);
        TextView item_order_phone = (TextView) view.findViewById(R.id.item_order_phone);
        TextView item_order_name = (TextView) view.findViewById(R.id.item_order_name);
        TextView item_order_money_content = (TextView) view.findViewById(R.id.item_order_money_content);
        Button item_order_btn = (Button) view.findViewById(R.id.item_order_btn);
        ImageView item_order_complete_icon = (ImageView)view.findViewById(R.id.item_order_complete_icon);

        // The button, status and icon are hidden first because a row passed in as convertView may
        // still show another order's state; each status case then turns on only what it needs.
        item_order_btn.setVisibility(View.GONE);
        item_order_status.setVisibility(View.GONE);
        item_order_complete_icon.setVisibility(View.GONE);
        FlowOrder flow;
        flow = (FlowOrder) getItem(position);
        if (flow != null)
        {
            item_order_id_content.setText(String.valueOf(flow.orderId));
            item_order_status.setText(flow.orderStatusName);
            item_order_name.setText(flow.skuName);
            // The amount is shown with two decimals; for example, onlinePay 5.5 is shown as ¥5.50.
            item_order_money_content.setText("¥"+new DecimalFormat("0.00").format(flow.onlinePay));

            // orderStatus picks the row's action; for example, orderStatus 1 with onlinePay 12
            // shows ¥12.00, the pay label and a ListPayClickListener.
            switch (flow.orderStatus){
                case 1:
                    item_order_btn.setText("去支付");
                    // Unpaid rows show the decrypted number without formatPhoneNumber, unlike the
                    // other two cases.
                    item_order_phone.setText(DesCrypto.decrypt(flow.mobile,"YOUR_KEY"));
                    item_order_btn.setVisibility(View.VISIBLE);
                    item_order_status.setVisibility(View.VISIBLE);
                    item_order_complete_icon.setVisibility(View.GONE);

                    item_order_btn.setOnClickListener(new ListPayClickListener(this,flow));
                    break;
                case 4:
                    item_order_phone.setText(ChargeDialogUtils.formatPhoneNumber(DesCrypto.decrypt(flow.mobile,"YOUR_KEY")));
                    item_order_btn.setText("再次购买");
                    item_order_btn.setVisibility(View.VISIBLE);
                    item_order_status.setVisibility(View.GONE);
                    item_order_complete_icon.setVisibility(View.VISIBLE);
                    item_order_btn.setOnClickListener(new ListBuyAgainListener(this,flow));
                    break;
                default:
                    item_order_phone.setText(ChargeDialogUtils.formatPhoneNumber(DesCrypto.decrypt(flow.mobile,"YOUR_KEY")));
                    item_order_btn.setText("再次购买");
                    item_order_btn.setVisibility(View.VISIBLE);

                    item_order_status.setVisibility(View.VISIBLE);
                    item_order_complete_icon.setVisibility(View.GONE);
                    item_order_btn.setOnClickListener(new ListBuyAgainAltListener(this,flow));
                    break;
            }

        }
        // A click on the row opens the detail screen for this order, while clicks on the visible
        // button go to that button's own listener.
        view.setOnClickListener(new ListItemClickListener(this, flow));
        return view;
    }
}
