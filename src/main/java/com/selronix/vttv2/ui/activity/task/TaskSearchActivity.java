/*
 * Runs the search task: shows the task from the intent, asks SearchTaskPresesenter for progress,
 * hot keywords and search URLs, and shows the current keyword. The button opens
 * BaiduSearchWebViewActivity with a random search URL plus that keyword. When a search finishes, a
 * BaiduSearchTaskEvent arrives over EventBus; the screen moves to the next keyword and asks the
 * presenter to report profit, and a successful report reloads progress. The EventBus registration
 * made in setupViews is removed in onDestroy.
 */
package com.selronix.vttv2.ui.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.task.ISearchTaskView;
import com.selronix.vttv2.api.presenter.task.SearchTaskPresesenter;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.bean.SearchTaskItemData;
import com.selronix.vttv2.bean.TaskItemData;
import com.selronix.vttv2.events.BaiduSearchTaskEvent;
import com.selronix.vttv2.ui.widget.ProgressWebView;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索任务
 */
public class TaskSearchActivity extends BaseMvpActivity<SearchTaskPresesenter> implements ISearchTaskView {

    @BindView(R.id.webView)
    ProgressWebView mWebView;

    @BindView(R.id.tips_text)
    TextView tips_text;

    @BindView(R.id.okBtn)
    Button okBtn;

    @BindView(R.id.textLayout)
    LinearLayout textLayout;

    @BindView(R.id.toolbar)
    Toolbar tool_bar;

    @BindView(R.id.pressNumTxt)
    TextView pressNumTxt;

    @BindView(R.id.maxNumTxt)
    TextView maxNumTxt;

    /**
     * Replaced in onTaskProcess by a SearchTaskItemData; the keyword check in okBtnClick passes
     * only after that has run, so the cast there sees the subclass.
     */
    private TaskItemData data;

    /**
     * Kept from the last non-empty list; an empty or null list from the server does not clear it.
     */
    private List<String> keywords;

    /**
     * Position in the keyword rotation, kept across progress reloads.
     */
    private int index = 0;

    public static void launch(Activity activity, TaskItemData data) {
        Intent intent = new Intent(activity, TaskSearchActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @OnClick(R.id.okBtn)
    void okBtnClick() {
        // Unlike the task screen, a completed task just ignores the press and stays open.
        if (data.getBtn().contains("已完成")) {
            return;
        }
        if (keywords == null || keywords.isEmpty()) {
            ViewUtil.showMessage(1, "请稍候，搜索热词正在加载中...");
            return;
        }
        // Shadows the field: the search uses the text on screen, the keyword at index.
        String keywords = tips_text.getText().toString();

        String[] searchUrls = ((SearchTaskItemData) data).getSearchUrls();
        if (searchUrls == null || searchUrls.length == 0) {
            ViewUtil.showMessage(1, "当前任务已暂停，请稍后重试...");
            return;
        }
        // A uniform random pick; with 3 URLs the index is 0, 1 or 2. The keyword is appended to
        // the URL as raw text.
        int searchIndex = new Random().nextInt(searchUrls.length);

        BaiduSearchWebViewActivity.launch(this, searchUrls[searchIndex] + keywords, keywords, true);
        UmengEventUtils.umengTaskEventClick(this, "search");
    }

    @Override
    public void onTaskProcess(SearchTaskItemData data) {
        this.data = data;
        if (data.getKeyWord() != null && !data.getKeyWord().isEmpty()) {
            keywords = data.getKeyWord();
        }
        if (keywords != null && !keywords.isEmpty()) {
            // index keeps its place in the rotation; a shorter new list wraps it back to the first
            // word, as onEvent does.
            index = index >= keywords.size() ? 0 : index;
            tips_text.setText(keywords.get(index));
        }
        // Flag 1 refreshes the button, counts and toolbar without rebuilding the remark lines.
        setUp(1);
    }

    @Override
    public void onProfit(ProfitResponse response) {
        if (response.isSuccess()) {
            // Reloads progress with 1 when keywords are already held, otherwise with the same 0
            // that setupViews sends.
            presenter.searchTaskProcess(keywords != null && !keywords.isEmpty() ? 1 : 0);
            ViewUtil.showProfitMessage(this, response);
        } else {
            ViewUtil.showMessage(3, response.getRtnMsg());
        }
    }

    @Override
    protected SearchTaskPresesenter createPresenter() {
        return new SearchTaskPresesenter(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        data = (TaskItemData) getIntent().getSerializableExtra("data");
        presenter.searchTaskProcess(0);
        setUp(0);
        // Guards against registering twice, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Expects keywords to be loaded already. With 3 keywords and index 2, the increment gives 3,
     * which wraps to 0.
     */
    @Subscribe
    public void onEvent(BaiduSearchTaskEvent event) {
        // 轮换到下一个搜索热词
        index++;
        index = index >= keywords.size() ? 0 : index;
        tips_text.setText(keywords.get(index));
        presenter.reportTaskProfit(event);
    }


    /**
     * Flag 0 also rebuilds the remark lines; any other value refreshes only the button, counts and
     * toolbar.
     */
    private void setUp(int flag) {
        if (data == null) return;

        switch (flag) {
            case 0: {
                String remark = data.getRemark();
                String[] split = remark.split("\n");
                textLayout.removeAllViews();
                for (String str : split) {
                    TextView textView = new TextView(this);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_light_black));
                    textView.setTextSize(15);
                    textView.setText(str);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 10, 0, 0);
                    textView.setLayoutParams(params);
                    textLayout.addView(textView);
                }
                break;
            }
        }
        okBtn.setText(data.getBtn());
        maxNumTxt.setText((data.getMax()) <= 0 ? "不限量" : data.getMax() + "");
        pressNumTxt.setText(data.getNum() + "");
        initToolbar(tool_bar, data.getName());
    }

    private void initWebView(String url) {
        mWebView.setTask(true);
        mWebView.loadUrl(url, AppContext.getHttpHeader());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later search events from reaching this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_task;
    }
}
