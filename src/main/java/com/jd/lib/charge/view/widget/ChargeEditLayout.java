/*
 * Builds an input row from charge_edit_layout, holding a title, an auto-complete text field and a
 * cancel icon. An InputTextWatcher on the field passes each edit to the registered
 * ChargeInputListener and shows the cancel icon only while text is present; tapping the icon
 * empties the field. Clicking the field or giving it focus logs a debug line and sends a click
 * event through JDMtaUtils.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * 输入布局
 * 
 */
public final class ChargeEditLayout extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

	private Context context;
	
	ChargeInputListener inputListener;
	
	private TextView titleView;
	
	private ChargeAutoCompleteEditText inputView;
	
	SimpleDraweeView cancelButton;
	
	/**
	 * 输入文本框变化侦听器
	 */
	public interface ChargeInputListener {
		/**
		 * 输入文本框内容变化
		 */
		void onInputChanged(String input);
	}
	
	public void setInputListener(ChargeInputListener inputListener) {
		this.inputListener = inputListener;
	}
	
	/**
	 * 构造方法
	 */
	public ChargeEditLayout(Context context) {
		super(context);
		this.context = context;
		// Attaching with true makes this layout the parent, so the findViewById calls below find
		// the inflated children.
		LayoutInflater.from(context).inflate(R.layout.charge_edit_layout, this, true);
		
		titleView = (TextView)findViewById(R.id.lib_game_charge_input_txt);
		inputView = (ChargeAutoCompleteEditText)findViewById(R.id.lib_game_charge_input_qq);

		inputView.setDropDownBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.charge_auto_complete_text_bg));

		inputView.setBackgroundDrawable(null);
		// The click and focus listeners both go to this class, which tells the field and the
		// cancel icon apart by view id.
		inputView.setOnClickListener(this);
		inputView.setOnFocusChangeListener(this);
		
		cancelButton = (SimpleDraweeView)findViewById(R.id.lib_game_cancle_iv);
		
		cancelButton.setOnClickListener(this);
		inputView.addTextChangedListener(new InputTextWatcher(this));
	}

	/**
	 * 设置输入历史
	 */
	public void setSuggestions(List<String> histories) {
		if (histories != null && histories.size() > 0) {
			// Keeps at most the first three entries, e.g. five histories give the first three; a
			// null or empty list leaves the previous completions as they were.
			if (histories.size() > 3) {
				histories = histories.subList(0, 3);
			}
			
			inputView.setCompletions(histories);
		}
	}
	
	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	/**
	 * 设置输入框提示
	 */
	public void setHint(String hint) {
		inputView.setHint(hint);
	}
	
	/**
	 * 获取输入框中的内容
	 */
	public String getInputText() {
		return inputView.getText().toString();
	}
	
	/**
	 * 设置输入框中的内容
	 */
	public void setInputText(String text) {
		inputView.setText(text);
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.lib_game_cancle_iv) {
			// Clearing the text runs InputTextWatcher, which reports the empty string and hides
			// this button.
			inputView.setText("");
		} else if (view.getId() == R.id.lib_game_charge_input_qq) {
			Log.d("Charge-ChargeEditLayout", "GameCharge_AccountInput");
			JDMtaUtils.onClickWithPageId(context,"GameCharge_AccountInput","ChargeEditLayout","Charge_HomeMain");
		}
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		Log.d("Charge-ChargeEditLayout", "onFocusChange()...hasFocus = " + hasFocus);
		// Gaining focus sends the same event as a click on the field, and losing focus sends
		// nothing.
		if (hasFocus) {
			Log.d("Charge-ChargeEditLayout", "GameCharge_AccountInput");
			JDMtaUtils.onClickWithPageId(context,"GameCharge_AccountInput","ChargeEditLayout","Charge_HomeMain");
		}
	}
	
}
