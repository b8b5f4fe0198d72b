/*
 * Forwards a tap on a game service row to the adapter's listener. The listener is read at click
 * time, so one set after binding still receives the tap; nothing happens when none is set.
 */
package com.jd.lib.charge.adapter;

import android.view.View;

import com.jd.lib.charge.entity.game.GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean;

final class GameServiceClickListener implements View.OnClickListener {

  final GameServiceAdapter adapter;
  final ElementDataBean item;

  GameServiceClickListener(GameServiceAdapter adapter, ElementDataBean item) {
    this.adapter = adapter;
    this.item = item;
  }

	@Override
  public void onClick(View v) {
    if ( adapter.listener != null ) {
      adapter.listener.onServiceSelected(item);
    }
  }
}
