/*
 * Builds a selection dialog that is anchored to the bottom of the window and lists strings in a
 * three-column grid. The nested builder collects the title, items, listener and initial selection,
 * and create() wires them into a GameBusinessAdapter inside an inflated layout. The close icon
 * dismisses the dialog through DialogCloseListener. Call the setters before create(), because
 * create() reads the fields only at that time.
 */
package com.jd.lib.charge.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.adapter.GameBusinessAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * A plain Dialog subclass; all of its setup happens in the builder's create().
 */
public final class ChargeSelectDialog extends Dialog {

    public ChargeSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static final class ChargeSelectDialogBuilder {
        private String title;
        private String subtitle;
        private List<String> items;
        private GameBusinessAdapter.GameBusinessListener selectListener;
        /**
         * Selects the first item when setSelectedIndex is not called.
         */
        private int selectedIndex = 0;
        private Context context;
        private View contentView;

        public ChargeSelectDialogBuilder(Context mContext) {
            this.context = mContext;
        }

        public ChargeSelectDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ChargeSelectDialogBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ChargeSelectDialogBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public ChargeSelectDialogBuilder setSelectListener(GameBusinessAdapter.GameBusinessListener selectListener) {
            this.selectListener = selectListener;
            return this;
        }

        public ChargeSelectDialogBuilder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        /**
         * Each call builds a new dialog and replaces contentView with a fresh inflation, so one
         * builder can produce several dialogs with the same settings.
         */
        public ChargeSelectDialog create() {
            ChargeSelectDialog dialog = new ChargeSelectDialog(context, R.style.GameChargeSelectDialog);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.GameChargeSelectDialogMystyle);
            // Tapping outside the content cancels the dialog.
            dialog.setCanceledOnTouchOutside(true);

            contentView = LayoutInflater.from(context).inflate(R.layout.charge_select_business_dialog, null);
            SimpleDraweeView close = (SimpleDraweeView) contentView.findViewById(R.id.dialog_close);
            close.setOnClickListener(new DialogCloseListener(this, dialog));
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view_content);
            // Three columns, matching the span count that ItemSpacingDecoration assumes when it
            // removes the left spacing from the first column.
            final int SPAN_COUNT = 3;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new ItemSpacingDecoration(DPIUtil.dip2px(10)));
            GameBusinessAdapter adapter = new GameBusinessAdapter(context, title);
            adapter.setListener(selectListener);
            recyclerView.setAdapter(adapter);
            adapter.setSelectedPosition(selectedIndex);
            adapter.setItems(items);
            // The content width comes from DPIUtil.getWidth() and the height wraps the grid, so
            // the dialog spans that width along the bottom of the window.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DPIUtil.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(contentView, layoutParams);

            return dialog;
        }
    }

}
