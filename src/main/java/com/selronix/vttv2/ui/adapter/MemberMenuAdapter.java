/*
 * Binds member menu entries: each row shows an entity's name and tips text, plus its icon loaded
 * by Glide from the entity's icon value.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.AppMenuEntity;

import java.util.List;

/**
 * 会员模块
 */

public class MemberMenuAdapter extends BaseQuickAdapter<AppMenuEntity, BaseViewHolder> {

    private Context mContext;

    public MemberMenuAdapter(Context context, List<AppMenuEntity> data) {
        super(R.layout.item_member_menu, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AppMenuEntity data) {
        //判断内容
        if (data == null) {
            // A null entry returns before any view is touched, so the recycled row keeps whatever
            // it last showed.
            return;
        }
        TextView menuText = holder.getView(R.id.iv_name);
        TextView tipsText =  holder.getView(R.id.iv_tips);

        menuText.setText(data.getName());
        tipsText.setText(data.getTips());

        Glide.with(this.mContext).load(data.getIcon()).into((ImageView) holder.getView(R.id.iv_icon));
        getItemCount();
        getParentPosition(data);
    }


}
