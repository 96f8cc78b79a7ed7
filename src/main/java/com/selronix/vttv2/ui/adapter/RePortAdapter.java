/*
 * Lists report options as text rows, each with an icon that marks whether it is the one selected
 * row. convert picks the icon by comparing the row's adapter position with checkedPosition, and
 * select moves that position and redraws every row. Selecting row 2 gives it icon_report_select,
 * and row 0 goes back to icon_report.
 */
package com.selronix.vttv2.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.GlideApp;

import java.util.List;

public class RePortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row starts selected until select is called.
     */
    private int checkedPosition;
    public RePortAdapter(@Nullable List<String> data) {
        super(R.layout.item_report_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.rb_report,item);
        // This compares against the adapter position, not an index into the data list.
        if(helper.getAdapterPosition() == checkedPosition){
            GlideApp.with(mContext).asBitmap().load(R.drawable.icon_report_select).into((ImageView) helper.getView(R.id.iv_report));
        }else{
            GlideApp.with(mContext).asBitmap().load(R.drawable.icon_report).into((ImageView) helper.getView(R.id.iv_report));
        }
    }


    public void select(int position){
        checkedPosition = position;
        // A full refresh is needed because both the old and the new selected row must be re-bound
        // to swap their icons.
        notifyDataSetChanged();
    }
}
