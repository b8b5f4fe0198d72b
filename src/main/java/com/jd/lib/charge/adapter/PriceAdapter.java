/*
 * Fills a price grid in one of two modes: mode 0 shows phone-credit SKUs from a PczPriceList, and
 * mode 1 shows data-plan products from an RscFlowProduct. setPriceList and setFlowProduct switch
 * the mode and redraw. getItemViewType returns the mode, so onCreateViewHolder inflates the
 * matching layout for every cell. Each bound cell gets a PhonePriceClickListener or
 * FlowPriceClickListener, which read priceList, the selected positions, customEnabled and listener
 * from this adapter, report to PriceListener and update the highlight. setPhonePosition and
 * setFlowPosition do not redraw on their own.
 */
package com.jd.lib.charge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.entity.PczPriceList;
import com.jd.lib.charge.entity.RscFlowProduct;
import com.jd.lib.charge.view.widget.RotateTextView;

import java.util.List;

public final class PriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 for phone prices, 1 for data plans. The mode doubles as the view type, so all cells share
     * one layout at any time.
     */
    private int mode = 0;
    PczPriceList priceList;      //  话费
    private RscFlowProduct flowProduct;     //  流量
    /**
     * -1 means no cell is highlighted; PhonePriceClickListener writes this field on a normal price
     * tap.
     */
    int phonePosition = -1;      //  选择话费的位置
    /**
     * -1 means no cell is highlighted. FlowPriceClickListener reads -10 as a request to clear the
     * highlight on the next tap.
     */
    int flowPosition = -1;   //  选择流量的位置.
    /**
     * Recomputed from priceList.provider by setPriceList; a null price list keeps the previous
     * value.
     */
    boolean customEnabled;    //  是否支持自定义.

    private Context context;
    PriceListener listener;

    /**
     * Labels indexed by cell position, shown when a SKU has no facePrice of its own.
     */
    String[] faceLabels;     //  备用的面值显示

    public PriceAdapter(Context context) {
        this.context = context;
        this.faceLabels = ChargeDialogUtils.DEFAULT_FACE_VALUES;
    }

    public void setListener(PriceListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when context is null or the view type is neither mode. getItemViewType only
        // produces those two types.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (context != null) {
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.charge_phone_price_item, parent, false);
                    holder = new PhoneViewHolder(view);
                    break;
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.charge_flow_price_item, parent, false);
                    holder = new FlowViewHolder(view);
                    break;
                default:
                    break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhoneViewHolder) {
            PhoneViewHolder phoneHolder = (PhoneViewHolder) holder;
            // Backgrounds follow the three-per-group layout. Cell 0, cells 1 and 2, cells 3 and 6,
            // and all remaining cells each get their own drawable.
            if (position == 0) {
                phoneHolder.rootView.setBackgroundResource(R.drawable.lib_phone_charge_button);
            } else if (position == 1 || position == 2) {
                phoneHolder.rootView.setBackgroundResource(R.drawable.lib_phone_charge_button2);
            } else if (position == 3 || position == 6) {
                phoneHolder.rootView.setBackgroundResource(R.drawable.lib_phone_charge_button3);
            } else {
                phoneHolder.rootView.setBackgroundResource(R.drawable.lib_phone_charge_button4);
            }
            // A missing list, or fewer SKUs than cells, leaves entity null, which draws a blank,
            // disabled, unselected cell.
            PczPriceList.SkuListEntity entity = null;
            if (priceList != null) {
                List<PczPriceList.SkuListEntity> skuList = priceList.getSkuList();
                if (skuList != null && skuList.size() > position) {
                    entity = skuList.get(position);
                }
            }
            if (entity == null) {
                phoneHolder.priceText.setText("");
                phoneHolder.salePriceText.setText("");
                phoneHolder.rootView.setEnabled(false);
                phoneHolder.titleView.setVisibility(View.GONE);
                phoneHolder.rootView.setSelected(false);
            } else {
                // The ad replaces the SKU text only at position 8, the last of the nine phone
                // cells, and only when adContent, faceType and urlLink are all non-empty.
                // PhonePriceClickListener applies the same test to decide whether to open urlLink.
                if (priceList.cfsData != null && !TextUtils.isEmpty(priceList.cfsData.adContent)
                        && !TextUtils.isEmpty(priceList.cfsData.faceType) && !TextUtils.isEmpty(priceList.cfsData.urlLink) && position >= 8) {
                    phoneHolder.priceText.setText(priceList.cfsData.faceType);
                    phoneHolder.salePriceText.setText(priceList.cfsData.adContent);
                    phoneHolder.rootView.setEnabled(true);
                    phoneHolder.priceText.setEnabled(true);
                    phoneHolder.salePriceText.setEnabled(true);
                } else {
                    String facePriceString = entity.facePrice;
                    // For this fallback, faceLabels needs an entry for every cell index up to 8.
                    if (TextUtils.isEmpty(facePriceString)) {
                        //  备用的面值显示
                        phoneHolder.priceText.setText(faceLabels[position] + "元");
                    } else {
                        // Digits-only face prices get a yuan suffix, so "50" becomes "50元"; other
                        // text, such as the custom label, is shown unchanged.
                        if (TextUtils.isDigitsOnly(facePriceString)) {
                            phoneHolder.priceText.setText(facePriceString + "元");
                        } else {
                            phoneHolder.priceText.setText(facePriceString);
                        }
                    }
                    // jdPrice is formatted by ChargeUtil.formatFenAsYuan, and an empty result or
                    // "0.00" hides the sale line. A non-empty facevalName then overrides whatever
                    // the sale line was given.
                    String jdPrice = ChargeUtil.formatFenAsYuan(entity.jdPrice);
                    if (TextUtils.isEmpty(jdPrice) || "0.00".equals(jdPrice)) {
                        phoneHolder.salePriceText.setText("");
                        phoneHolder.salePriceText.setVisibility(View.GONE);
                    } else {
                        phoneHolder.salePriceText.setText("售" + jdPrice + "元");
                        phoneHolder.salePriceText.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(entity.facevalName)) {
                        phoneHolder.salePriceText.setText(entity.facevalName);
                        phoneHolder.salePriceText.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(entity.titleName)) {
                        phoneHolder.titleView.setVisibility(View.GONE);
                    } else {
                        phoneHolder.titleView.setText(entity.titleName);
                        phoneHolder.titleView.setVisibility(View.VISIBLE);
                    }
                    //  可用状态.
                    phoneHolder.rootView.setEnabled(true);
                    // Custom SKUs are always enabled. Other SKUs need flag set and a non-empty
                    // facePrice; otherwise the whole cell is disabled and its click listener does
                    // not fire.
                    if (entity.custom) {
                        phoneHolder.priceText.setEnabled(true);
                        phoneHolder.salePriceText.setEnabled(true);
                    } else if (entity.flag && !TextUtils.isEmpty(entity.facePrice)) {
                        phoneHolder.rootView.setEnabled(true);
                        phoneHolder.priceText.setEnabled(true);
                        phoneHolder.salePriceText.setEnabled(true);
                    } else {
                        phoneHolder.rootView.setEnabled(false);
                        phoneHolder.priceText.setEnabled(false);
                        phoneHolder.salePriceText.setEnabled(false);
                    }

                    //  选中状态.
                    if (phonePosition == position) {
                        phoneHolder.rootView.setSelected(true);
                    } else {
                        phoneHolder.rootView.setSelected(false);
                    }
                }
            }
            // The listener is attached even for a null entity, and PhonePriceClickListener ignores
            // taps in that case.
            phoneHolder.rootView.setOnClickListener(new PhonePriceClickListener(this, entity, position));
        } else {  //  流量. 流量最多显示9个, 3个为1组.
            FlowViewHolder flowHolder = (FlowViewHolder) holder;
            if (position == 0) {
                flowHolder.rootView.setBackgroundResource(R.drawable.lib_phone_charge_button);
            } else if (position == 1 || position == 2) {
                flowHolder.rootView.setBackgroundResource(R.drawable.lib_phone_charge_button2);
            } else if (position == 3 || position == 6) {
                flowHolder.rootView.setBackgroundResource(R.drawable.lib_phone_charge_button3);
            } else {
                flowHolder.rootView.setBackgroundResource(R.drawable.lib_phone_charge_button4);
            }

            // A cell past the end of faceProducts is padding added by getItemCount and is drawn
            // blank and disabled.
            RscFlowProduct.FaceProductsBean tipProductsBean = null;
            if (flowProduct != null) {
                List<RscFlowProduct.FaceProductsBean> faceProducts = flowProduct.faceProducts;
                if (faceProducts != null) {
                    if (faceProducts.size() > position) {
                        tipProductsBean = faceProducts.get(position);
                    }
                }
            }
            if (flowPosition == position) {
                flowHolder.rootView.setSelected(true);
            } else {
                flowHolder.rootView.setSelected(false);
            }

            boolean isSpecial = false;
            if (tipProductsBean == null) {
                flowHolder.rootView.setEnabled(false);
                flowHolder.priceText.setText("");
                flowHolder.salePriceText.setVisibility(View.GONE);
                flowHolder.couponImage.setVisibility(View.GONE);
            } else {
                String price = null;
                // Only the first product's price is shown; a bean with no products gets no sale
                // line.
                if (tipProductsBean.products != null && tipProductsBean.products.size() > 0) {
                    price = tipProductsBean.products.get(0).price;
                }
                int faceAmount = tipProductsBean.faceAmount;
                isSpecial = tipProductsBean.isSpecial;
                // Special packs show a label instead of a price. With faceAmount above 0 the
                // formatted size takes the main text and the label goes in the sale line;
                // otherwise the label takes the main text and the sale line is hidden.
                if (isSpecial) {
                    if (faceAmount > 0) {
                        flowHolder.priceText.setText(ChargeUtil.formatDataSize(faceAmount));
                        flowHolder.salePriceText.setText("特色特惠包");
                        flowHolder.salePriceText.setVisibility(View.VISIBLE);
                    } else {
                        flowHolder.priceText.setText("特色特惠包");
                        flowHolder.salePriceText.setVisibility(View.GONE);
                    }
                } else {
                    flowHolder.priceText.setText(ChargeUtil.formatDataSize(faceAmount));
                    if (TextUtils.isEmpty(price)) {
                        flowHolder.salePriceText.setText("");
                        flowHolder.salePriceText.setVisibility(View.GONE);
                    } else {
                        flowHolder.salePriceText.setText("售" + ChargeUtil.formatAmountString(price) + "元");
                        flowHolder.salePriceText.setVisibility(View.VISIBLE);
                    }
                }
                if (tipProductsBean.havDiscount) {
                    flowHolder.couponImage.setVisibility(View.VISIBLE);
                } else {
                    flowHolder.couponImage.setVisibility(View.GONE);
                }
                // Here a set flag means disabled, the opposite of the phone SKU flag above.
                if (tipProductsBean.flag) {  //  置灰
                    flowHolder.rootView.setEnabled(false);
                    flowHolder.priceText.setEnabled(false);
                    flowHolder.salePriceText.setEnabled(false);
                } else {
                    flowHolder.rootView.setEnabled(true);
                    flowHolder.priceText.setEnabled(true);
                    flowHolder.salePriceText.setEnabled(true);
                }
            }

            // isSpecial is passed on so FlowPriceClickListener can keep special cells from taking
            // the highlight.
            boolean finalIsSpecial = isSpecial;
            flowHolder.rootView.setOnClickListener(new FlowPriceClickListener(this, tipProductsBean, finalIsSpecial, position));
        }
    }

    /**
     * Caches the views of one phone-credit cell; titleView shows the optional titleName tag.
     */
    static final class PhoneViewHolder extends RecyclerView.ViewHolder {
        public PhoneViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            salePriceText = (TextView) itemView.findViewById(R.id.tv_sale_price);
            titleView = (RotateTextView) itemView.findViewById(R.id.titleName);
        }

        View rootView;
        TextView priceText;
        TextView salePriceText;
        RotateTextView titleView;
    }

    static final class FlowViewHolder extends RecyclerView.ViewHolder {
        public FlowViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            couponImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_coupon);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            salePriceText = (TextView) itemView.findViewById(R.id.tv_sale_price);
        }

        View rootView;
        SimpleDraweeView couponImage;    //  优惠券
        TextView priceText;
        TextView salePriceText;
    }

    /**
     * Switches to phone mode and redraws; the highlighted phonePosition is kept as it was.
     */
    public void setPriceList(PczPriceList priceList) {
        this.mode = 0;
        this.priceList = priceList;
        if (priceList != null) {
            customEnabled = ChargeUtil.isTypeThree(priceList.provider);
        }
        notifyDataSetChanged();
    }

    public void setPhonePosition(int phonePosition) {
        this.phonePosition = phonePosition;
    }

    public void setFlowPosition(int flowPosition) {
        this.flowPosition = flowPosition;
    }

    /**
     * Switches to data-plan mode and redraws; flowPosition is kept as it was.
     */
    public void setFlowProduct(RscFlowProduct flowProduct) {
        this.mode = 1;
        this.flowProduct = flowProduct;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Phone mode always shows nine cells, blank ones included. Flow mode rounds the product
        // count up to a multiple of three, capped at nine. 4 products give 6 cells, 10 give 9 so
        // the tenth is not shown, 0 products give 3 blank cells, and a null list gives none.
        int count = 0;
        switch (mode) {
            case 0:
                count = 9;
                break;
            case 1:
                if (flowProduct == null) {
                    count = 0;
                } else {
                    List<RscFlowProduct.FaceProductsBean> faceProducts = flowProduct.faceProducts;
                    if (faceProducts == null) {
                        count = 0;
                    } else {
                        int size = faceProducts.size();
                        if (size <= 3) {
                            count = 3;
                        } else if (size <= 6) {
                            count = 6;
                        } else {
                            count = 9;
                        }
                    }
                }
                break;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return mode;
    }
}
