/*
 * Shows a screen-wide dialog at the bottom of the screen with a grid of option buttons, used for
 * one of three lists picked by the type string: levels, card types or products. The constructor
 * builds and shows the dialog at once and installs one of three BaseAdapter inner classes. Each
 * adapter's getView records its button in the shared selectedButtons list, highlights the button
 * at selectedIndex, and wires a cell delegate plus a button listener. The item listeners reach
 * selectedIndex, selectedButtons, listener and dialog through the adapter's owner field. They
 * update the selection, notify the OnCountChangeListener and dismiss the dialog.
 */
package com.jd.lib.charge.directbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jd.lib.charge.R;
import com.jd.lib.charge.directbuy.model.DataLists;
import com.jd.lib.charge.other.GameProduct;
import com.jd.lib.charge.other.SerializableIndex;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 三个选择列表都采用该类
 */
public final class ChargeSelectDialog {

	/**
	 * Used to inflate views and read colors, and read by ProductItemClickListener to send tracking
	 * events.
	 */
	Context context;
	/**
	 * Package-private so the close listener and the item listeners can dismiss it after a choice.
	 */
	Dialog dialog;
	private GridView gridView = null;
	private LevelAdapter levelAdapter;
	private ProductAdapter productAdapter;
	private CardTypeAdapter cardTypeAdapter;

    private ImageView closeButton;// 关闭弹框按钮

	// 三个不同的集合，分别对应三种列表类型
	private ArrayList<GameProduct> products = null;
	private ArrayList<DataLists> levels = null;
	private ArrayList<SerializableIndex> cardTypes = null;

	/**
	 * Receives the chosen position after a tap; it may be null, and the listeners check for that.
	 */
	OnCountChangeListener listener = null;
	private String title = null;// 充值数量 选择面额等
	/**
	 * The position that getView highlights; the item listeners overwrite it with the tapped
	 * position before notifying the listener.
	 */
	int selectedIndex = 0;// 默认第几项
	private int quantity = 0 ;
	// 记录列表中显示的选项按钮
	ArrayList<Button> selectedButtons = new ArrayList<Button>();

	/**
	 * "game_level" selects the level list and "game_type" the card-type list; any other value uses
	 * the product list, where ProductAdapter branches on this value again to build labels.
	 */
	String type = "";// 用来区分三个集合类型的参数

	/* 充值数量是否按十倍显示 */
	private boolean quantityMode = false;

	/**
	 * The constructor shows the dialog itself, so callers need no separate show call; postion
	 * becomes the initial selectedIndex.
	 */
	public ChargeSelectDialog(Context context, ArrayList<DataLists> levels, String title, int postion,
			String type, OnCountChangeListener listener) {

		this.context = context;
		this.levels = levels;
		this.title = title;
		this.selectedIndex = postion;
		this.listener = listener;
		this.type = type;
		dialog = new Dialog(this.context, R.style.GameChargeSelectDialog);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.GameChargeSelectDialogMystyle);
		dialog.setCanceledOnTouchOutside(true);// 点击空白处取消
		// Inflated without a parent, so the width and height come from the LayoutParams passed to
		// setContentView below.
		View view = LinearLayout.inflate(this.context, R.layout.lib_game_charge_select_business_dialog,
				null);

		gridView = (GridView) view.findViewById(R.id.lib_game_charge_dialog_listview);

		// 关闭弹框
		closeButton = (ImageView) view.findViewById(R.id.dialog_close);
		closeButton.setOnClickListener(new ChargeDialogCloseListener(this));

		// Only the matching adapter is created; the other two adapter fields stay null.
		if ("game_level".equals(this.type)) {

			levelAdapter = new LevelAdapter(this.context, this.levels);
			gridView.setAdapter(levelAdapter);
		} else if("game_type".equals(this.type)){

			cardTypeAdapter = new CardTypeAdapter(this.context,cardTypes);
			gridView.setAdapter(cardTypeAdapter);
		}
		else {
			productAdapter = new ProductAdapter(this.context, this.products);
			gridView.setAdapter(productAdapter);
		}
		// 弹框宽度与屏幕同宽
		int dimension = DPIUtil.getWidth();
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(dimension, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, lParams);

		dialog.show();
	}

	/**
	 * Binds DataLists items to grid buttons that show each item's v text.
	 */
	public final class LevelAdapter extends BaseAdapter {
		// 外部弹框实例，供列表项点击事件使用
		final ChargeSelectDialog owner = ChargeSelectDialog.this;
		Context context;
		private ArrayList<DataLists> items;

		@Override
		public final Object getItem(int i) {
			return getItemAt(i);
		}

		public LevelAdapter(Context context2, ArrayList<DataLists> items2) {
			this.context = context2;
			this.items = items2;
		}

		@Override
		public final int getCount() {
			// A null list is treated as empty, so the grid shows no cells.
			return items == null ? 0 : items.size();
		}

		private DataLists getItemAt(int position) {
			// A null list yields a fresh DataLists; otherwise the position must lie within
			// items.size(), or ArrayList throws.
			return items == null ? new DataLists() : items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int i, View view, ViewGroup viewgroup) {

			LevelHolder holder = null;
			// A recycled cell keeps its LevelHolder in the view tag, which avoids another
			// findViewById on each bind.
			if (null == view) {
				view = RelativeLayout.inflate(context, R.layout.lib_game_charge_dialog_item, null);
				holder = new LevelHolder();
				holder.button = (Button) view.findViewById(R.id.lib_game_charge_dialog_item_tv);
				view.setTag(holder);
			} else {
				holder = (LevelHolder) view.getTag();
			}

			// Every bind appends the button with no duplicate check, so a recycled Button can be
			// listed several times; the item listeners walk this list to clear highlights.
			selectedButtons.add(holder.button);

			holder.button.setText(getItemAt(i).v);
			Button button = holder.button;
			// A tap on the cell is forwarded to the button, so cell and button taps run the same
			// listener.
			view.setOnClickListener(new LevelItemClickDelegate(this, button));

			// A new listener is made on each bind because a recycled button can be showing a
			// different position than before.
			holder.button.setOnClickListener(new LevelItemClickListener(this, i, button));

			// The highlight is rebuilt on every bind, since a recycled view keeps the selected
			// state and color of its last position.
			if (selectedIndex != i) {
				holder.button.setSelected(false);
				ColorStateList colors = context.getResources().getColorStateList(
						R.color.lib_game_charge_dialog_item_text_default);
				holder.button.setTextColor(colors);
			} else {
				holder.button.setSelected(true);
				ColorStateList colors = context.getResources().getColorStateList(
						R.color.lib_game_charge_dialog_item_text_press);
				holder.button.setTextColor(colors);
			}
			return view;
		}

		final class LevelHolder {
			Button button;
		}
	}

	/**
	 * Binds SerializableIndex items to grid buttons labelled from their index value.
	 */
	public final class CardTypeAdapter extends BaseAdapter {
		// 外部弹框实例，供列表项点击事件使用
		final ChargeSelectDialog owner = ChargeSelectDialog.this;
		Context context;
		private ArrayList<SerializableIndex> items;

		@Override
		public final Object getItem(int i) {
			return getItemAt(i);
		}

		public CardTypeAdapter(Context context2, ArrayList<SerializableIndex> items2) {
			this.context = context2;
			this.items = items2;
		}

		@Override
		public final int getCount() {
			return items == null ? 0 : items.size();
		}

		private SerializableIndex getItemAt(int position) {
			return items == null ? new SerializableIndex() : items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int i, View view, ViewGroup viewgroup) {

			CardTypeHolder holder = null;
			if (null == view) {
				view = RelativeLayout.inflate(context, R.layout.lib_game_charge_dialog_item, null);
				holder = new CardTypeHolder();
				holder.button = (Button) view.findViewById(R.id.lib_game_charge_dialog_item_tv);
				view.setTag(holder);
			} else {
				holder = (CardTypeHolder) view.getTag();
			}

			selectedButtons.add(holder.button);

			SerializableIndex serializableIndex = getItemAt(i);
			// index 1 shows 卡密 and index 2 shows 直充; any other value gives an empty label.
			holder.button.setText(serializableIndex.index == 1 ? "卡密" : (serializableIndex.index == 2 ? "直充" : "") );
			Button button = holder.button;
			view.setOnClickListener(new CardTypeItemClickDelegate(this, button));
			holder.button.setOnClickListener(new CardTypeItemClickListener(this, i, button));

			if (selectedIndex != i) {
				holder.button.setSelected(false);
				ColorStateList colors = context.getResources().getColorStateList(
						R.color.lib_game_charge_dialog_item_text_default);
				holder.button.setTextColor(colors);
			} else {
				holder.button.setSelected(true);
				ColorStateList colors = context.getResources().getColorStateList(
						R.color.lib_game_charge_dialog_item_text_press);
				holder.button.setTextColor(colors);
			}
			return view;
		}

		final class CardTypeHolder {
			Button button;
		}
	}

	/**
	 * Binds GameProduct items to grid buttons whose label format depends on the dialog's type.
	 */
	public final class ProductAdapter extends BaseAdapter {
		// 外部弹框实例，供列表项点击事件使用
		final ChargeSelectDialog owner = ChargeSelectDialog.this;
		Context context;
		private ArrayList<GameProduct> items;
		@Override
		public final Object getItem(int i) {
			return getItemAt(i);
		}

		public ProductAdapter(Context context2, ArrayList<GameProduct> items2) {
			this.context = context2;
			this.items = items2;
		}

		@Override
		public final int getCount() {
			return items == null ? 0 : items.size();
		}

		private GameProduct getItemAt(int position) {
			return items == null ? new GameProduct() : items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int i, View view, ViewGroup viewgroup) {

			ProductHolder holder = null;
			if (null == view) {
				view = RelativeLayout.inflate(context, R.layout.lib_game_charge_dialog_item, null);
				holder = new ProductHolder();
				holder.button = (Button) view.findViewById(R.id.lib_game_charge_dialog_item_tv);
				view.setTag(holder);
			} else {
				holder = (ProductHolder) view.getTag();
			}

			selectedButtons.add(holder.button);

			// Three types show brandName directly; qq_denomination and game_denomination build
			// labels below, and any other type sets no text here.
			if ("game_type1".equals(type) || "qq_type".equals(type)
					|| "qq_type1".equals(type)) {
				holder.button.setText(getItemAt(i).brandName);
			} else if("qq_denomination".equals(type)){
				// A non-empty brandName takes precedence over the computed quantity label.
				if (TextUtils.isEmpty(getItemAt(i).brandName)) {
					if ("充值数量".equals(title)) {
						if (quantityMode) {
							// Labels are relative to the first item: this item's sortIndex divided
							// by item 0's sortIndex. For example, 50 over 10 gives 5, which
							// becomes 50 when quantityMode is set.
							holder.button.setText(getItemAt(i).sortIndex / getItemAt(0).sortIndex * 10 + "个");
						} else {
							holder.button.setText(getItemAt(i).sortIndex / getItemAt(0).sortIndex + "个");
						}
					} else {
						// When the title is not 充值数量, the same ratio is shown with 个月 instead of
						// 个.
						holder.button.setText(getItemAt(i).sortIndex / getItemAt(0).sortIndex + "个月");
					}
				} else {
					holder.button.setText(getItemAt(i).brandName);
				}
			}  else if("game_denomination".equals(type)){
				// Game denominations show the raw sortIndex followed by 元.
				holder.button.setText(getItemAt(i).sortIndex+"元");
			}
			Button button = holder.button;
			view.setOnClickListener(new ProductItemClickDelegate(this, button));
			// The argument order here is button and then position, unlike the level and card-type
			// listeners.
			holder.button.setOnClickListener(new ProductItemClickListener(this, button, i));

			if (selectedIndex != i) {
				holder.button.setSelected(false);
				ColorStateList colors = context.getResources().getColorStateList(
						R.color.lib_game_charge_dialog_item_text_default);
				holder.button.setTextColor(colors);

			} else {
				holder.button.setSelected(true);
				ColorStateList colors = context.getResources().getColorStateList(
						R.color.lib_game_charge_dialog_item_text_press);
				holder.button.setTextColor(colors);
			}
			return view;
		}

		final class ProductHolder {
			Button button;
		}
	}

}
