/*
 * Shows the task screen: three 3-column grids of task items (novice, day and spark lists) and a
 * sign-in button, driven by a TaskPresenter that reports back through the ITaskView callbacks.
 * setupViews registers with EventBus, builds the grids and adapters, and asks whether today is
 * already signed. onLazyInitView then requests the task lists, which arrive in
 * showTaskProcessData. A tap on sign-in calls addSign, and a successful signResult rechecks the
 * sign state, which stops or starts a looping zoom animation on the button. Login and task-state
 * events trigger the same rechecks, and onDestroy unregisters from EventBus.
 */
package com.selronix.vttv2.ui.fragments.task;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.task.ITaskView;
import com.selronix.vttv2.api.presenter.task.TaskPresenter;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.TaskResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.bean.TaskItemData;
import com.selronix.vttv2.events.LoginEvent;
import com.selronix.vttv2.events.TaskStateChanggeEvent;
import com.selronix.vttv2.ui.activity.task.TaskItemOpenActivity;
import com.selronix.vttv2.ui.activity.task.TaskSearchActivity;
import com.selronix.vttv2.ui.activity.task.TaskWebPageActivity;
import com.selronix.vttv2.ui.adapter.TaskItemAdapter;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskMainFragment extends BaseMvpFragment<TaskPresenter> implements ITaskView {

    private TaskResponse compleData;
    @BindView(R.id.noviceRecyclerView)
    RecyclerView noviceRecyclerView;
    @BindView(R.id.dayRecyclerView)
    RecyclerView dayRecyclerView;
    @BindView(R.id.sparkRecyclerView)
    RecyclerView sparkRecyclerView;
    @BindView(R.id.noviceView)
    LinearLayout noviceView;

    @BindView(R.id.sign_btn)
    Button sign_btn;
    private TaskItemAdapter noviceAdapter;
    private TaskItemAdapter dayAdapter;
    private TaskItemAdapter sparkAdapter;
    /**
     * Null until onCheckSign first reports an unsigned day; each such report replaces it with a
     * freshly loaded animation.
     */
    private Animation animation;

    public static TaskMainFragment newInstance() {
        TaskMainFragment fragment = new TaskMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens this fragment inside FragmentContainerActivity, passing the screen heading as the
     * "title" argument.
     */
    public static void launch(Activity context) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "任务中心");
        FragmentContainerActivity.launch(context, TaskMainFragment.class, args);
    }

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive events
        // only between these two calls.
        EventBus.getDefault().register(this);
        // With 3 columns, 7 items lay out in rows of 3, 3 and 1. Nested scrolling is off so the
        // grids do not scroll on their own inside the surrounding layout.
        GridLayoutManager noviceLayoutManager = new GridLayoutManager(_mActivity, 3);
        noviceRecyclerView.setLayoutManager(noviceLayoutManager);
        noviceRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager dayLayoutManager = new GridLayoutManager(_mActivity, 3);
        dayRecyclerView.setLayoutManager(dayLayoutManager);
        dayRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager sparkLayoutManager = new GridLayoutManager(_mActivity, 3);
        sparkRecyclerView.setLayoutManager(sparkLayoutManager);
        sparkRecyclerView.setNestedScrollingEnabled(false);
        // Creates the adapters before onLazyInitView asks for the lists that showTaskProcessData
        // feeds into them.
        initTaskView();
        // The answer comes back through onCheckSign, which sets the button text, its enabled state
        // and the animation.
        presenter.nowSignCheck();
    }

    /**
     * Creates one adapter per grid. Each click handler first sends a logged-out user to
     * WXEntryActivity instead of opening the task.
     */
    protected void initTaskView() {
        noviceAdapter = new TaskItemAdapter(_mActivity);
        noviceRecyclerView.setAdapter(noviceAdapter);
        noviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AppContext.isLogein()) {
                    WXEntryActivity.launch(_mActivity, false);
                } else {
                    // The item is cast to TaskItemData, the element type these adapters receive
                    // through setNewData.
                    TaskItemData itemData = (TaskItemData) adapter.getItem(position);
                    TaskItemOpenActivity.launch(_mActivity, itemData);
                }

            }
        });
        dayAdapter = new TaskItemAdapter(_mActivity);
        dayRecyclerView.setAdapter(dayAdapter);
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AppContext.isLogein()) {
                    WXEntryActivity.launch(_mActivity, false);
                } else {
                    TaskItemData itemData = (TaskItemData) adapter.getItem(position);
                    TaskItemOpenActivity.launch(_mActivity, itemData);
                }
            }
        });
        sparkAdapter = new TaskItemAdapter(_mActivity);
        sparkRecyclerView.setAdapter(sparkAdapter);
        sparkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AppContext.isLogein()) {
                    WXEntryActivity.launch(_mActivity, false);
                } else {
                    TaskItemData itemData = (TaskItemData) adapter.getItem(position);
                    // Spark items are routed by key: "taskSearch" opens the search task and
                    // records a recommend_article click event, "taskWebpage" opens the web page
                    // task, and any other key, null included, opens the general task screen.
                    if ("taskSearch".equals(itemData.getKey())) {
                        TaskSearchActivity.launch(_mActivity, itemData);
                        UmengEventUtils.umengEventClick(_mActivity, "recommend_article");
                    } else if ("taskWebpage".equals(itemData.getKey())) {
                        TaskWebPageActivity.launch(getActivity(), itemData);
                    } else {
                        TaskItemOpenActivity.launch(_mActivity, itemData);
                    }
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The reply comes back through showTaskProcessData; a TaskStateChanggeEvent sends the same
        // request again later.
        presenter.getTaskPpopress();
    }

    @Override
    public void showTaskProcessData(TaskResponse taskBase) {
        this.compleData = taskBase;
        // On failure a message is shown and every grid keeps the data it already had.
        if (!taskBase.isSuccess()) {
            ViewUtil.showMessage(0, "数据异常，请重新打开再试");
            return;
        }
        // Once the novice tasks are completed, the novice section is hidden. Nothing in this class
        // sets it visible again.
        if (taskBase.isOneCompleted()) {
            noviceView.setVisibility(View.GONE);
        } else {
            noviceAdapter.setNewData(taskBase.getNoviceTaskList());
        }
        // setNewData replaces each list as a whole, so repeated refreshes do not append items.
        dayAdapter.setNewData(taskBase.getDayTaskList());
        sparkAdapter.setNewData(taskBase.getSparkList());
    }

    /**
     * 检查当日是否签到按钮状态改变回调
     * @param result 结果
     */
    @Override
    public void onCheckSign(BaseResponse result) {
        // Success means today is already signed. Removing the listener stops the loop in
        // ReStartAnimationListener from restarting the animation, and the button is disabled with
        // the signed text.
        if (result.isSuccess()) {
            if (animation != null) {
                animation.setAnimationListener(null);
                animation.reset();
            }
            sign_btn.setText("今日已签到");
            sign_btn.setEnabled(false);
        } else {
            // Not yet signed: a new zoom animation is loaded and started and made to loop, and the
            // button is enabled so signClicker can be reached.
            animation = AnimationUtils.loadAnimation(_mActivity, R.anim.img_zoom_anim);
            animation.setAnimationListener(new ReStartAnimationListener());
            sign_btn.startAnimation(animation);
            sign_btn.setText("立即签到");
            sign_btn.setEnabled(true);
        }
    }

    @Override
    public void signResult(ProfitResponse profitResponse) {
        // After a successful sign the profit is shown and the state is checked again, so
        // onCheckSign can switch the button to its signed state.
        if (profitResponse.isSuccess()) {
            ViewUtil.showProfitMessage(_mActivity, profitResponse);
            presenter.nowSignCheck();
        } else {
            // On failure the response's message is shown with type 3, and the button is left as it
            // was.
            ViewUtil.showMessage(3, profitResponse.getRtnMsg());
        }
    }

    @OnClick(R.id.sign_btn)
    void signClicker() {
        // A logged-out user is sent to login instead; onLoginSuccess rechecks the sign state once
        // login succeeds.
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(_mActivity, false);
            return;
        }
        presenter.addSign();
    }

    // 签到动画
    private class ReStartAnimationListener implements Animation.AnimationListener {
        public ReStartAnimationListener() {
        }

        public void onAnimationEnd(Animation anim) {
            anim.reset();
            anim.setAnimationListener(new ReStartAnimationListener());
            anim.start();
        }

        public void onAnimationRepeat(Animation anim) {
        }

        public void onAnimationStart(Animation anim) {
        }
    }


    @Subscribe
    public void onLoginSuccess(LoginEvent event) {
        // Only the LOGIN_SUCCESS status triggers a recheck. event.status must not be null, or
        // equals throws.
        if (event.status.equals(LoginEvent.LOGIN_SUCCESS)) {
            presenter.nowSignCheck();
        }
    }

    @Subscribe
    public void onEvent(TaskStateChanggeEvent event) {
        presenter.getTaskPpopress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the event delivery that setupViews started.
        EventBus.getDefault().unregister(this);
    }
}
