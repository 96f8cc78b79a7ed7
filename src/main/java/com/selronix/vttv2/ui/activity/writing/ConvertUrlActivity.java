/*
 * Screen for converting article links: it lists the user's submitted links page by page, accepts
 * new links, and lets each entry be opened, deleted or passed on for contribution. Links are
 * entered through WritingInputUrlActivity. Text arriving as a WritingInputTextEvent is trimmed and
 * submitted through the presenter, and a successful submit reloads the list from page 0. The
 * adapter's load-more callback advances the shared page counter, and getListSuccess appends each
 * page and tells the adapter whether more remain. The event-bus registration made in setupViews is
 * undone in onDestroy.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.writing.ConvertUrlPresenter;
import com.selronix.vttv2.api.presenter.writing.IConvertUrlView;
import com.selronix.vttv2.api.remote.model.PostContribute;
import com.selronix.vttv2.api.remote.model.PostUrlConvert;
import com.selronix.vttv2.api.response.PostUrlConvertListResponse;
import com.selronix.vttv2.api.response.PostUrlConvertResponse;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.events.WritingInputTextEvent;
import com.selronix.vttv2.ui.activity.article.ArticleDetailActivity;
import com.selronix.vttv2.ui.adapter.ConvertUrlAdapter;
import com.selronix.vttv2.ui.fragments.writing.ContributeFragment;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 链接转换：提交外部文章链接，查看转换结果，删除，投稿。
 */
public class ConvertUrlActivity extends BaseMvpActivity<ConvertUrlPresenter> implements IConvertUrlView {

    private ConvertUrlAdapter adapter;
    /**
     * Zero-based page index, reset by reload and incremented by load-more.
     */
    private int page = 0;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ConvertUrlActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ConvertUrlPresenter createPresenter() {
        return new ConvertUrlPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_url;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initToolbar((Toolbar) findViewById(R.id.toolbar), "链接转换");
        findViewById(R.id.add_url_btn).setOnClickListener(v ->
                WritingInputUrlActivity.launch(this, "请粘贴文章链接", 500));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManagerFixed(this));
        adapter = new ConvertUrlAdapter(this, new ArrayList<PostUrlConvert>());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                presenter.getList(page);
            }
        }, recyclerView);
        adapter.setOpenArticleListener(model -> {
            if (model.getPost() != null) {
                ArticleDetailActivity.start(this, model.getPost());
            }
        });
        adapter.setDeleteArticleListener((model, position) -> deleteConfirm(model, position));
        adapter.setContributeArticleListener(model -> {
            // Builds a pending url-type contribution from the converted post, keyed by this
            // convert record's id, and hands it with the title to the contribute screen.
            PostContribute contribute = new PostContribute();
            contribute.setPost(model.getPost());
            contribute.setWriting_tid(model.getId());
            contribute.setWriting_type(PostContribute.WritingType.url);
            contribute.setState(PostContribute.ContributeState.await);
            ContributeFragment.launch(this, contribute, model.getTitle());
        });
        recyclerView.setAdapter(adapter);
        reload();
    }

    /**
     * Clears the adapter before requesting page 0 so the refreshed list does not append to the old
     * rows.
     */
    private void reload() {
        page = 0;
        adapter.setNewData(new ArrayList<PostUrlConvert>());
        presenter.getList(page);
    }

    /**
     * Confirming removes the row locally at the position captured when the dialog opened and sends
     * the delete request by item id; cancel does nothing.
     */
    private void deleteConfirm(final PostUrlConvert item, final int position) {
        new MaterialDialog
                .Builder(this)
                .positiveText("确定")
                .neutralText("取消")
                .title("确认")
                .content("确定删除这条链接吗？")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        adapter.remove(position);
                        presenter.delete(item.getId());
                        ViewUtil.showMessage(2, "删除成功");
                    }
                })
                .show();
    }

    @Subscribe
    public void onUrlInput(WritingInputTextEvent event) {
        // Blank text is ignored.
        if (TextUtils.isEmpty(event.text)) {
            return;
        }
        presenter.addSubmit(event.text.trim());
    }

    @Override
    public void getListSuccess(PostUrlConvertListResponse response) {
        List<PostUrlConvert> list = response.getList();
        if (list == null || list.isEmpty()) {
            adapter.loadMoreEnd(true);
            return;
        }
        adapter.addData(list);
        if (list.size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void submitSuccess(PostUrlConvertResponse response) {
        if (!response.isSuccess()) {
            ViewUtil.showMessage(3, response.getRtnMsg());
            return;
        }
        ViewUtil.showMessage(2, TextUtils.isEmpty(response.getRtnMsg()) ? "提交成功" : response.getRtnMsg());
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
