package com.selronix.vttv2.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A RecyclerView holder that saves a looked-up child view so later requests skip findViewById.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public SuperViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails only where the result is used. An
     * id that is not found is stored as null and searched for again on the next call.
     */
    public <T extends View> T getView(int viewId){
        View view = views.get(viewId);
        if (view == null){
            view = itemView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (T) view;
    }

}
