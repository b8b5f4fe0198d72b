/*
 * Inflates charge_game_service_layout into a row with a name, a content text and an icon. The
 * constructor's type picks the icon, 1 for the more icon and 0 for the arrow. The same type
 * decides which GameServiceListener callback a click anywhere on the row fires through
 * GameServiceClickListener.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;

public final class GameServiceItemView extends RelativeLayout {
	
	/**
	 * Package-visible so GameServiceClickListener can read it when clicked; it may be null.
	 */
	GameServiceListener listener;
	
	private TextView nameView;
	
	private TextView contentView;
	
	private SimpleDraweeView arrowView;
	
	public String getContentText() {
		return contentView.getText().toString();
	}

	public interface GameServiceListener {
		void onArrowClick();
		void onMoreClick();
	}
	
	public GameServiceItemView(Context context, int type) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.charge_game_service_layout, this, true);
		
		nameView = (TextView)findViewById(R.id.lib_game_charge_name_2);
		contentView = (TextView)findViewById(R.id.lib_game_charge_text_2);
		arrowView = (SimpleDraweeView)findViewById(R.id.lib_game_charge_arrow_2);
		
		// Any other type leaves the icon's background as inflated, and clicks then call no
		// callback.
		if (type == 1) {
			arrowView.setBackgroundResource(R.drawable.lib_game_charge_more);
		} else if (type == 0) {
			arrowView.setBackgroundResource(R.drawable.lib_game_charge_arrow);
		}
		
		this.setOnClickListener(new GameServiceClickListener(this, type));
	}
	
	public void setName(String name) {
		nameView.setText(name);
	}
	
	public void setContentText(String text) {
		contentView.setText(text);
	}
	
	public void setListener(GameServiceListener listener) {
		this.listener = listener;
	}
	
}
