/*
 * Binds task rows, each with an icon from the CDN, a name, a tips line and an optional mark badge.
 * The class also holds a click callback, set through setItemClicker, whose interface receives a
 * row's task data.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.bean.TaskItemData;

public class TaskItemAdapter extends BaseQuickAdapter<TaskItemData, BaseViewHolder> {
    private Context mContext;

    public TaskItemAdapter(Context mContext) {
        super(R.layout.item_task_row);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskItemData item) {
        // The icon path from the item is added straight onto AppContext.CDN_SERVER, so it must be
        // relative to that base.
        Glide.with(mContext)
                .load(AppContext.CDN_SERVER + item.getIcon())
                .into((ImageView) helper.getView(R.id.nameImge));
        Log.i(TAG, "convert: " + AppContext.CDN_SERVER);
        helper.setText(R.id.nameText,item.getName());
        helper.setText(R.id.maxNumTxt,item.getTips());
        helper.setText(R.id.markTxt,item.getMark());
        // The badge container is hidden when the mark is null or empty, and it is set every time
        // so recycled rows match their item.
        helper.setVisible(R.id.markItem, !TextUtils.isEmpty(item.getMark()));

    }

    public void setItemClicker(TaskItemClicker taskItemClicker) {
        mTaskItemClicker = taskItemClicker;
    }

    private TaskItemClicker mTaskItemClicker;

    /**
     * Implementers receive the task data of the row that was clicked.
     */
    public interface TaskItemClicker {
        void click(TaskItemData taskItemData);
    }
}
