/*
 * Lists game service elements as single text rows in a RecyclerView. Taps go through
 * GameServiceClickListener to the registered GameServiceListener, and no selection is kept.
 * setItems replaces the list and rebinds, and a null list shows no rows.
 */
package com.jd.lib.charge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.game.GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean;

import java.util.List;

public final class GameServiceAdapter
	extends RecyclerView.Adapter<GameServiceAdapter.GameServiceViewHolder> {

  private Context context;
  private List<ElementDataBean> items;

  GameServiceListener listener;

	@Override
  public GameServiceViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.charge_game_service_item, parent, false);
    return new GameServiceViewHolder(view);
  }

	@Override
  public void onBindViewHolder(GameServiceViewHolder holder, int position) {
    // No null check is needed for the list here, because getItemCount returns 0 when it is null
    // and no bind happens.
    final ElementDataBean item = items.get(position);
    String content = item.dataBeanV;
    // The label is dataBeanV, with "-" and v added only when v is non-empty. For example, "A" and
    // "B" give "A-B", while an empty v leaves "A".
    if ( item.v != null ) {
      if (!TextUtils.isEmpty(item.v)) {
        String value = item.v;
        content = content + "-" + value;
      }
    }
    holder.nameText.setText(content);
    // The click is attached to the text view rather than the whole row.
    holder.nameText.setOnClickListener(new GameServiceClickListener(this, item));
  }

	@Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

	public GameServiceAdapter(Context context) {
    this.context = context;
  }

  public void setListener(GameServiceListener listener) {
    this.listener = listener;
  }

  public void setItems(List<ElementDataBean> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public static final class GameServiceViewHolder extends RecyclerView.ViewHolder {

    TextView nameText;

    public GameServiceViewHolder(View itemView) {
      super(itemView);
      nameText = (TextView) itemView.findViewById(R.id.text);
    }
  }

  /**
   * Receives the element behind a tapped row.
   */
  public interface GameServiceListener {
    void onServiceSelected(ElementDataBean element);
  }
}
