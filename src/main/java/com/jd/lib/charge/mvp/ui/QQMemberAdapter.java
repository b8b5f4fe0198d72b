/*
 * Grid of QQ member types with one Button per bean, inflated from lib_game_charge_dialog_item and
 * labelled with brandName. setData replaces the list and the display mode together, then redraws.
 * In the main list a recently charged bean gets a suffix; in the more-types dialog it does not. A
 * tap goes through MemberClickListener to the QQMemberView set with setListener.
 */
package com.jd.lib.charge.mvp.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.qq.QQMemberBean;

import java.util.List;

/**
 * QQ会员类型格子：一格一个会员类型（名称），点选交给 QQMemberView.onMemberSelected。
 */
public final class QQMemberAdapter extends RecyclerView.Adapter<QQMemberAdapter.MemberHolder> {
    private final Context context;
    private List<QQMemberBean> members;
    private boolean moreDialog;
    /**
     * Package-private so MemberClickListener can reach it; while null, taps do nothing.
     */
    QQMemberView listener;

    public QQMemberAdapter(Context context) {
        this.context = context;
    }

    public void setListener(QQMemberView listener) {
        this.listener = listener;
    }

    /** moreDialog: the list of the "more types" dialog (no recent mark). */
    public void setData(List<QQMemberBean> members, boolean moreDialog) {
        this.members = members;
        this.moreDialog = moreDialog;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lib_game_charge_dialog_item, parent, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        QQMemberBean bean = members.get(position);
        // A null name becomes empty, so the button never reads "null" or "null(最近充值)".
        String text = bean.brandName == null ? "" : bean.brandName;
        // Example: brandName "超级会员" with recentCharged "1" outside the dialog shows "超级会员(最近充值)".
        // A null recentCharged fails the equals check and adds nothing.
        if (!moreDialog && "1".equals(bean.recentCharged)) {
            text += "(最近充值)";
        }
        holder.button.setText(text);
        holder.button.setOnClickListener(new MemberClickListener(this, bean));
    }

    public static final class MemberHolder extends RecyclerView.ViewHolder {
        final Button button;

        MemberHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.lib_game_charge_dialog_item_tv);
        }
    }
}
