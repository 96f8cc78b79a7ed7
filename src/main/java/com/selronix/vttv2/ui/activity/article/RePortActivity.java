/*
 * Lets the user choose a reason from a server-sent list and send it with typed text for the post
 * id in the intent. ongetReportMess fills the list and preselects the first reason, and each tap
 * on a row changes rePortTitle. The report button sends the id, the reason and the text through
 * RePortPresenter and closes the screen. onReportMess shows the server's message on success.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.IReportView;
import com.selronix.vttv2.api.presenter.article.RePortPresenter;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.base.BaseResult;
import com.selronix.vttv2.ui.adapter.RePortAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class RePortActivity extends BaseMvpActivity<RePortPresenter> implements IReportView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_text)
    EditText mEitleText;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * Extra key shared by start and setupViews.
     */
    public static final String PostId = "postid";
    /**
     * Post being reported; 0 when the extra is missing.
     */
    private long IdPost;
    /**
     * Chosen reason: null until a non-empty list arrives, then the first item or the last one
     * tapped.
     */
    private String rePortTitle;
    private RePortAdapter mRePortAdapter;
    List<String> mStringList = new ArrayList<>();

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, RePortActivity.class);
        intent.putExtra(PostId, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(mToolbar, "举报");
        IdPost = getIntent().getLongExtra(PostId, 0);
        recycle.setLayoutManager(new LinearLayoutManagerFixed(this));
        mRePortAdapter = new RePortAdapter(mStringList);
        recycle.setAdapter(mRePortAdapter);
        mRePortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRePortAdapter.select(position);
                // After a tap, mStringList refers to the adapter's current data, which is where
                // the reason text is read from.
                mStringList = mRePortAdapter.getData();
                rePortTitle = mStringList.get(position);
            }
        });
        presenter.getReportMess();
    }


    @OnClick(R.id.btn_report_mess)
    public void onViewClicked() {
        // Sends whatever rePortTitle holds at this moment, and finishes without waiting for
        // onReportMess.
        presenter.pushReport(IdPost, rePortTitle, mEitleText.getText().toString());
        finish();
    }

    @Override
    public void ongetReportMess(List<String> data) {
        // Null or empty data leaves the list and the selection unchanged.
        if (data != null) {
            if (!data.isEmpty()) {
                mRePortAdapter.setNewData(data);
                // The first reason is highlighted and chosen, so a report can be sent without a
                // tap.
                mRePortAdapter.select(0);
                rePortTitle = data.get(0);
            }
        }
    }

    @Override
    public void onReportMess(BaseResult data) {
        // Only a successful result shows a message; a failure shows nothing.
        if (data.isSuccess()){
            ViewUtil.showMessage(2,data.getMsg());
        }
    }

    @Override
    protected RePortPresenter createPresenter() {
        return new RePortPresenter(this);
    }
}
