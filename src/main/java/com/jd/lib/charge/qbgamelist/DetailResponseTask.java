/*
 * Turns an order-detail response into the detail screen. If the JSON carries a non-empty
 * errorMessage, run shows it as a toast and disables chargeButton. Otherwise it parses "result"
 * into activity.order, which every later step reads, as do the click listeners created here
 * through this task. It then fills the text fields, decrypts the game account, and shows or hides
 * the price, district, card and marquee sections according to the order's values. Last, it picks
 * the charge button's listener and builds the recommend view once.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.qbgamelist.entity.GameOrder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class DetailResponseTask
  implements Runnable
{
  final DetailHttpListener listener;
  final HttpResponse response;
  
  DetailResponseTask(DetailHttpListener httpListener, HttpResponse httpResponse)
  {
    listener = httpListener;
    response = httpResponse;
  }
  
  @Override
  public final void run()
  {
    // A null JSON object skips both branches below, so the screen stays as it was.
    JDJSONObject json = response.getFastJsonObject();
    Log.d("GameChargeDetailActivity", "--> QQChargeType , json = " + json);
    if ((json != null) && (json.getString("errorMessage") != null) && (!"".equals(json.getString("errorMessage"))))
    {
      ToastUtils.shortToast(json.getString("errorMessage"));
      listener.activity.chargeButton.setEnabled(false);
    }
    else if (json != null)
    {
      try
      {
        // If parsing throws, a toast appears only while the network is up, and the method returns
        // before touching any view. activity.order keeps its earlier value.
        listener.activity.order = GameOrder.getGameOrder(json.getJSONObject("result"));
      }
      catch (Exception e)
      {
        if (NetUtils.isNetworkAvailable()) {
          ToastUtils.shortToast("系统繁忙，别着急，稍后再试试");
        }
        return;
      }
      // getGameOrder may yield null, in which case no view is updated.
      if (listener.activity.order != null)
      {
        // Only the exact string "0" shows the cancel button and reports its exposure with the
        // order id; any other value, including null, hides it.
        if ("0".equals(listener.activity.order.isCancel))
        {
          listener.activity.cancelButton.setVisibility(View.VISIBLE);
          JDMtaUtils.onClickWithPageId(listener.activity, "QQGameChargeOrder_CancelOrderExpo", "GameChargeDetailActivity", "" + listener.activity.order.orderId, "QQGameTool_OrderDetailMain");
        }
        else
        {
          listener.activity.cancelButton.setVisibility(View.GONE);
        }
        // line4View is hidden on every load and shown again below only for card orders that carry
        // card infos.
        listener.activity.lay3Layout.setOnClickListener(new DongDongClickListener(this));
        listener.activity.line4View.setVisibility(View.GONE);
        listener.activity.orderIdText.setText(String.valueOf(listener.activity.order.orderId));
        listener.activity.orderStatusText.setText(listener.activity.order.orderStatusStr);
        listener.activity.skuIdText.setText(String.valueOf(listener.activity.order.skuId));
        listener.activity.orderNameText.setText(listener.activity.order.title);
        listener.activity.numberText.setText("" + listener.activity.order.buyNum);
        try
        {
          SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          // created is parsed as epoch milliseconds. A non-numeric or null value throws, the catch
          // swallows it, and orderTimeText keeps its previous text.
          long createdMillis = Long.parseLong(listener.activity.order.created);
          String createdText = format.format(new Date(createdMillis));
          listener.activity.orderTimeText.setText(createdText);
        }
        catch (Exception e) {}
        // the game account arrives Base64-encoded and DES-encrypted
        try
        {
          TextView accountText = listener.activity.confirmAccountText;
          // A null gameAccount throws NullPointerException here, and the catch below handles it.
          byte[] encrypted = Base64.decode(listener.activity.order.gameAccount.getBytes("UTF-8"));
          SecureRandom random = new SecureRandom();
          byte[] keyBytes = "".getBytes();
          DESKeySpec spec = new DESKeySpec(keyBytes);
          SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
          Cipher cipher = Cipher.getInstance("DES");
          // Mode 2 is Cipher.DECRYPT_MODE.
          cipher.init(2, key, random);
          byte[] decrypted = cipher.doFinal(encrypted);
          // The decrypted bytes are decoded with the platform default charset.
          accountText.setText(new String(decrypted));
        }
        catch (Exception e)
        {
          // Any failure in decoding or decryption is only printed. confirmAccountText keeps its
          // old text, and the remaining fields still get filled.
          e.printStackTrace();
        }
        // totalPrice is truncated to int before formatting; for example, 12.9 becomes "12" and
        // then goes to formatPriceText.
        listener.activity.orderPriceText.setText("" + ChargeUtil.formatPriceText(String.valueOf((int)listener.activity.order.totalPrice)));
        String payTypes = "";
        // A zero amount hides that price row. jBeanPay is compared as a long, while couponPay and
        // onlinePay are compared against 0.0.
        if (listener.activity.order.jBeanPay == 0L)
        {
          listener.activity.orderSubPriceLayout.setVisibility(View.GONE);
        }
        else
        {
          payTypes = "" + "";
          listener.activity.orderSubPriceText.setText("" + ChargeUtil.formatPriceText(String.valueOf(listener.activity.order.jBeanPay)));
        }
        if (listener.activity.order.couponPay == 0.0)
        {
          listener.activity.couponPriceLayout.setVisibility(View.GONE);
        }
        else
        {
          payTypes = payTypes + "";
          listener.activity.couponPriceText.setText("" + ChargeUtil.formatPriceText(String.valueOf((int)listener.activity.order.couponPay)));
        }
        if (listener.activity.order.onlinePay != 0.0) {
          payTypes = payTypes + "";
        }
        // payTypeText is set only when payTypes is non-empty, and its last character is cut off
        // before display.
        if (payTypes.length() > 0) {
          listener.activity.payTypeText.setText(payTypes.substring(0, payTypes.length() - 1));
        }
        // onlinePay is truncated the same way and always shown, even when it is zero.
        listener.activity.payPriceText.setText("" + ChargeUtil.formatPriceText(String.valueOf((int)listener.activity.order.onlinePay)));
        // A null or blank district hides confirmTypeLayout; otherwise the district is shown in
        // quValueText.
        if ((listener.activity.order.district != null) && (!"".equals(listener.activity.order.district.trim())))
        {
          listener.activity.quNameText.setText("");
          listener.activity.quValueText.setText(listener.activity.order.district);
          listener.activity.confirmTypeLayout.setVisibility(View.VISIBLE);
        }
        else
        {
          listener.activity.confirmTypeLayout.setVisibility(View.GONE);
        }
        // chargeType 1 overrides the district choice above. It hides the type and account rows,
        // shows card infos with line4View when any exist, and shows the marquee. Any other type
        // hides the marquee.
        if (listener.activity.order.chargeType == 1)
        {
          listener.activity.confirmTypeLayout.setVisibility(View.GONE);
          listener.activity.confirmAccountLayout.setVisibility(View.GONE);
          if ((listener.activity.order.cardInfos != null) && (listener.activity.order.cardInfos.size() > 0))
          {
            GameChargeDetailActivity.showCardInfos(listener.activity, listener.activity.order.cardInfos);
            listener.activity.line4View.setVisibility(View.VISIBLE);
          }
          else
          {
            listener.activity.line4View.setVisibility(View.GONE);
          }
          listener.activity.marqueeLayout.setVisibility(View.VISIBLE);
        }
        else
        {
          listener.activity.marqueeLayout.setVisibility(View.GONE);
        }
        if ("".equals(GameChargeDetailActivity.getStatusText(listener.activity.order.orderStatus)))
        {
          listener.activity.orderStatusText.setVisibility(View.GONE);
          listener.activity.completeIcon.setVisibility(View.VISIBLE);
        }
        else
        {
          // In this branch orderStatusText keeps whatever visibility it had; only phonePayText is
          // set.
          listener.activity.phonePayText.setText("");
        }
        if ("".equals(GameChargeDetailActivity.getActionText(listener.activity.order.orderStatus)))
        {
          listener.activity.chargeButton.setVisibility(View.GONE);
        }
        else
        {
          // The button's text picks the pay or order-again listener. If neither comparison
          // matches, the button keeps whatever listener it had before.
          listener.activity.chargeButton.setVisibility(View.VISIBLE);
          listener.activity.chargeButton.setText(GameChargeDetailActivity.getActionText(listener.activity.order.orderStatus));
          if (listener.activity.chargeButton.getText().equals("")) {
            listener.activity.chargeButton.setOnClickListener(new GotoPayClickListener(this));
          } else if (listener.activity.chargeButton.getText().equals("")) {
            listener.activity.chargeButton.setOnClickListener(new OrderAgainClickListener(this));
          }
        }
        listener.activity.noHttpText.setVisibility(View.GONE);
        // The recommend view is built only on the first successful load. Later reloads reuse it,
        // and ScrollToTopClickListener depends on it existing.
        if (listener.activity.recommendView == null) {
          GameChargeDetailActivity.initRecommendView(listener.activity);
        }
      }
    }
  }
}
