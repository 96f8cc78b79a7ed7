/*
 * Lets a user work through a list of web-browsing keywords one at a time and report each finished
 * visit for a reward. On setup it shows the task's remark as one line per TextView and asks the
 * presenter for task data. onWebTaskProcess stores the keyword list and refreshes the counters,
 * button and toolbar. Each OK tap advances index and opens WebPageViewActivity in task mode for
 * the next entry. When that page finishes it posts a BaiduSearchTaskEvent, which onEvent labels
 * with the current keyword's name and hands to the presenter, and a successful profit reply
 * triggers another data request.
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

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.task.IWebTaskView;
import com.selronix.vttv2.api.presenter.task.WebPageTaskItemData;
import com.selronix.vttv2.api.presenter.task.WebTaskPresesenter;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.bean.TaskItemData;
import com.selronix.vttv2.events.BaiduSearchTaskEvent;
import com.selronix.vttv2.utils.ToastUtil;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskWebPageActivity extends BaseMvpActivity<WebTaskPresesenter> implements IWebTaskView {
    @BindView(R.id.okBtn)
    Button okBtn;
    @BindView(R.id.textLayout)
    LinearLayout textLayout;
    @BindView(R.id.toolbar)
    Toolbar tool_bar;
    @BindView(R.id.pressNumTxt)
    TextView pressNumTxt;//已添加的数量
    @BindView(R.id.maxNumTxt)
    TextView maxNumTxt;//最大的数值，为0是不限

    /**
     * 总关键词
     */
    private List<WebPageTaskItemData.WebPageTag> mWebPageTagList = new ArrayList<>();

    /**
     * 用于记录当前处理的关键词
     */
    private int index = -1;

    private int flag = 0;

    /**
     * Latest task data from the presenter; null until the first onWebTaskProcess call, and
     * okBtnClick and setUp both refuse to act while it is null.
     */
    WebPageTaskItemData mData;

    public static void launch(Activity boundActivity, TaskItemData data) {
        Intent intent = new Intent(boundActivity, TaskWebPageActivity.class);
        // The item travels as a Serializable extra and is read back under the same "data" key in
        // setupViews.
        intent.putExtra("data", data);
        boundActivity.startActivity(intent);
    }

    @OnClick(R.id.okBtn)
    void okBtnClick() {
        if (mData == null) {
            ToastUtil.info(this, "请返回重试...").show();
            return;
        }

        // Once the server-supplied button label contains the completion marker 已完成, no further
        // page is opened.
        if (mData.getBtn().contains("已完成"))
            return;
        // index starts at -1, so the first tap opens entry 0; it is incremented before the bounds
        // check, so with 3 entries the fourth tap leaves it at 3 and shows the no-task toast.
        index++;
        if (index >= mWebPageTagList.size()) {
            ToastUtil.info(this, "暂时没有新的浏览任务，请稍后再来...").show();
            return;
        }

        // The final true marks the page as a task, so it shows its timed tip and posts a
        // BaiduSearchTaskEvent when it closes.
        WebPageViewActivity.launch(this, mWebPageTagList.get(index).getUrl(), mData.getName(),
                mWebPageTagList.get(index).getMsg(), true);
    }

    //返回该任务所有关键字
    @Override
    public void onWebTaskProcess(WebPageTaskItemData data) {
        if (data != null) {
            if (data.getUrls() != null) {
                // A null url list keeps the previous list; index is not reset here, so after a
                // refresh the next tap continues from the following position.
                mWebPageTagList = data.getUrls();
            }
        }
        // mData is stored even when null, in which case setUp returns without touching the views.
        this.mData = data;
        setUp();
    }

    @Override
    public void onWebProfit(ProfitResponse profitResponse) {
        // After a successful report a fresh task request is sent, whose reply runs setUp again; a
        // failure only shows the server's message.
        if (profitResponse.isSuccess()) {
            //利润记录完以后重新记录一次
            presenter.WebTaskProcess(1);

            ViewUtil.showProfitMessage(this, profitResponse);
        } else {
            ToastUtil.warning(this, profitResponse.getRtnMsg()).show();
        }
    }


    @Override
    protected WebTaskPresesenter createPresenter() {
        return new WebTaskPresesenter(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        TaskItemData task = (TaskItemData) getIntent().getSerializableExtra("data");

        // The reply to this request arrives later through onWebTaskProcess.
        presenter.WebTaskProcess(0);
        // Each newline-separated part of the remark becomes its own 15sp TextView with a 10px top
        // margin; removeAllViews first clears any earlier lines.
        String[] strings = task.getRemark().split("\n");
        textLayout.removeAllViews();
        for (String string : strings) {
            TextView textView = new TextView(this);
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_child));
            textView.setTextSize(15);
            textView.setText(string);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 0);//4个参数按顺序分别是左上右下
            textView.setLayoutParams(layoutParams);
            textLayout.addView(textView);
        }
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Receives the event posted by WebPageViewActivity.finish; index still points at the entry
     * whose page was just closed, so that entry's name is attached before reporting.
     */
    @Subscribe
    public void onEvent(BaiduSearchTaskEvent event) {
        //记录下搜到的标签
        event.setTag(mWebPageTagList.get(index).getName());
        presenter.reportWebTaskProfit(event);
    }

    private void setUp() {
        if (mData == null) return;
        okBtn.setText(mData.getBtn());
        // A max of zero or below is shown as the unlimited label.
        maxNumTxt.setText(mData.getMax() <= 0 ? "不限量" : mData.getMax() + "");
        pressNumTxt.setText(mData.getNum() + "");
        initToolbar(tool_bar, mData.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_web;
    }


}
