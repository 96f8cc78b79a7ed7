/*
 * Runs the prize-draw screen. setupViews asks the presenter for the wheel data and the draw
 * record. A tap on go requests a draw, and the reply gives the wheel its winning slot and starts
 * the spin; when the animation ends, the ticket from that reply is shown in LuckDrawDialog and the
 * record is fetched again. LuckNum, DrawNum and mTicket are shared between the presenter callbacks
 * and the click handler, and a draw goes ahead only while DrawNum is nonzero and LuckNum is not
 * -1. Each record reply with lamp lines starts a timer that cycles those lines in the TextSwitcher
 * every four seconds.
 */
package com.selronix.vttv2.ui.activity.users;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.member.ILuckDrawView;
import com.selronix.vttv2.api.presenter.member.LuckDrawPresenter;
import com.selronix.vttv2.api.response.DrawRecord;
import com.selronix.vttv2.api.response.DrawRecordResponse;
import com.selronix.vttv2.api.response.LuckDrawBaseResponse;
import com.selronix.vttv2.api.response.Ticket;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.ui.adapter.DrawRecordAdapter;
import com.selronix.vttv2.ui.widget.GridViewLuckDraw;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 抽奖
 */
@SuppressLint("Registered")
public class LuckDrawActivity extends BaseMvpActivity<LuckDrawPresenter> implements ILuckDrawView {

    /**
     * Wheel of prizes; the server's winning slot index is handed to it before it spins.
     */
    @BindView(R.id.luckpan)
    GridViewLuckDraw luckpan;
    /**
     * Starts a draw. It is made unclickable while a request and spin are pending, and
     * onOpenGetDataError or onAnimEnd makes it clickable again.
     */
    @BindView(R.id.go)
    TextView go;
    @BindView(R.id.ticketNum)
    TextView mTicketNum;
    @BindView(R.id.tv_draw_rule)
    TextView mDrawRule;

    /**
     * Marquee of lamp lines; its two child views come from AnimationRandomImpl, installed in
     * newsMessage.
     */
    @BindView(R.id.tv_random_draw)
    TextSwitcher tvRandomDraw;
    @BindView(R.id.draw_record_recycle)
    RecyclerView drawRecordRecycle;

    /**
     * LuckNum is the slot index from the latest server reply, and -1 blocks drawing. DrawNum is
     * the ticket count shown in mTicketNum; it starts at 0, so drawing is blocked until a reply
     * sets a nonzero count.
     */
    private int LuckNum,DrawNum;
    private String LuckMess;
    /**
     * Prize from the latest draw reply, held until onAnimEnd passes it to the dialog.
     */
    private Ticket mTicket;
    private DrawRecordAdapter mDrawRecordAdapter;
    /**
     * The adapter receives this list once at setup; later records arrive through setNewData.
     */
    private List<DrawRecord> mDrawRecords = new ArrayList<>();
    /**
     * Kept so onDestroy can dismiss a result dialog that is still attached.
     */
    private LuckDrawDialog dialog;

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK on the intent before starting this screen from the given
     * activity.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, LuckDrawActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected LuckDrawPresenter createPresenter() {
        return new LuckDrawPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luck_draw;
    }

    /**
     * Supplies each view the TextSwitcher alternates between: a single-line, white, 14sp TextView
     * that is cut with an ellipsis at the end and centred in the switcher's FrameLayout.
     */
    private class AnimationRandomImpl implements ViewSwitcher.ViewFactory {

        @Override
        public View makeView() {
            TextView textView = new TextView(LuckDrawActivity.this);
            textView.setSingleLine();
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            textView.setLayoutParams(lp);
            return textView;
        }
    }

    /**
     * Two requests go out first, and their replies land in onGetDataSuccess and
     * onDrawRecordSuccess. TextSwitcher.setText writes into the views made by the factory, so
     * newsMessage must have run before a record reply sets marquee text.
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        //透明状态栏
        setStatusBarFullTransparent();

        //获取抽奖数据
        presenter.getLuckDrawData();
        //获取抽奖记录数据
        presenter.getDrawRecord();
        //动态设置中奖跑马
        newsMessage();
        //抽奖记录列表
        drawRecordRecycle.setLayoutManager(new LinearLayoutManagerFixed(this));
        drawRecordRecycle.setAdapter(mDrawRecordAdapter = new DrawRecordAdapter(this, mDrawRecords));
        //动画结束回调
        luckpan.setOnLuckPanAnimEndListener(new GridViewLuckDraw.OnLuckPanAnimEndListener() {
            @Override
            public void onAnimEnd(int position, String str) {

                // The button is free again after every spin; a reply without a ticket opens no
                // result dialog.
                go.setClickable(true);
                if (null != mTicket) {
                    luckpan.setmLuckPosition(LuckNum);
                    dialog = new LuckDrawDialog();
                    dialog.setProfitResponse(mTicket);
                    dialog.show(getSupportFragmentManager(), "");

                    // Stops the running marquee timer before getDrawRecord, whose reply starts a
                    // new one, so two timers do not advance the same switcher.
                    if (subscribe != null && !subscribe.isUnsubscribed()) {
                        subscribe.unsubscribe();
                        subscribe = null;
                    }

                    presenter.getDrawRecord();
                }
            }
        });

    }

    /**
     * Shared handler for the back and go views; LuckDrawActivity_ViewBinding wires both to it.
     */
    @OnClick({R.id.btn_back, R.id.go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.go:
                // These guards stop a draw with no ticket or no valid slot.
                if (DrawNum==0){
                    ToastUtil.info(this,"您已没有抽奖券了").show();
                    return;
                }
                if (LuckNum==-1){
                    ToastUtil.info(this,"请返回重试").show();
                    return;
                }
                // Blocks repeated taps until onAnimEnd re-enables the button; the previous
                // draw's ticket is dropped so only this draw's reply can fill it.
                go.setClickable(false);
                mTicket = null;
                presenter.getOpenDrawData();
                break;
        }
    }

    /**
     * Reply to the first data request. It sets the rule text, the wheel items and the slot index,
     * and it sets the ticket count when data is present; it does not start the wheel.
     */
    @Override
    public void onGetDataSuccess(LuckDrawBaseResponse response) {
        if (response != null) {
            mDrawRule.setText(response.getRemark());
            luckpan.setmLuckStr(response.getItems());//抽奖数据
            LuckNum=response.getIndex();
            // A reply without data (such as a refused one) leaves the ticket count at none.
            if (null!=response.getData()) {
                mTicketNum.setText("您还有" + response.getData().getTicketNum()+"张抽奖券");
                DrawNum=response.getData().getTicketNum();
                LuckMess=response.getData().getRtnMsg();
            }
        }
    }

    /**
     * Reply to a draw. The wheel is given the winning index and starts spinning at once, while the
     * prize stays in mTicket until onAnimEnd shows it.
     */
    @Override
    public void onOpenGetDataSuccess(LuckDrawBaseResponse response) {
        if (response != null) {
            // LuckNum is overwritten even when getData() is null, so the count and message can lag
            // behind the index.
            LuckNum=response.getIndex();//服务器返回的中奖位置
            luckpan.setmLuckNum(LuckNum);
            luckpan.startAnim();
            if (null!=response.getData()) {
                mTicket=response.getData().getTicket();
                mTicketNum.setText("您还有" + response.getData().getTicketNum()+"张抽奖券");
                DrawNum=response.getData().getTicketNum();
                LuckMess=response.getData().getRtnMsg();
            }
        }
    }

    /**
     * A failed draw request starts no spin, so onAnimEnd never runs; the button is made clickable
     * again here instead.
     */
    @Override
    public void onOpenGetDataError() {
        go.setClickable(true);
    }

    /**
     * Shows the first lamp line at once, and the timer then moves on to the next line every 4000
     * ms. A null or empty lamp list leaves the marquee untouched, and a null or empty record list
     * leaves the adapter's contents as they were.
     */
    @Override
    public void onDrawRecordSuccess(DrawRecordResponse response) {
        if (response != null) {
            if (response.getLamp() != null && !response.getLamp().isEmpty()) {
                mStrings = response.getLamp();
                tvRandomDraw.setText(mStrings.get(0));
                // The interval runs on the io scheduler and each tick is delivered on the main
                // thread, where views may be touched. Ticks that arrive while the main thread is
                // busy are dropped, not queued.
                subscribe = Observable.interval(4000, TimeUnit.MILLISECONDS)
                        .onBackpressureDrop()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long tick) {
                                index = ++index % mStrings.size();
                                tvRandomDraw.setText(mStrings.get(index));
                                if (index == mStrings.size()) {
                                    index = 0;
                                }
                            }
                        });
            }
            //显示抽奖记录
            if (response.getList() != null && !response.getList().isEmpty()) {
                // Replaces the adapter's rows with the new record list.
                mDrawRecordAdapter.setNewData(response.getList());
                mDrawRecordAdapter.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Marquee state: the current line position, the lines from the last record reply and the
     * running timer, which onDestroy stops.
     */
    private int index = 0;
    private List<String> mStrings;
    private Subscription subscribe;

    private void newsMessage() {
        tvRandomDraw.setFactory(new AnimationRandomImpl());
    }

    /**
     * On Lollipop and later, content is laid out behind a status bar coloured transparent. On
     * KitKat only the translucent-status flag is set, and earlier versions are left unchanged.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Stops the marquee timer and dismisses a result dialog that is still added, before the base
     * class runs its own teardown. Dismissing with state loss allowed avoids the exception a
     * normal dismiss throws once state has been saved.
     */
    @Override
    protected void onDestroy() {
        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        if (dialog!=null&&dialog.isAdded()){
            dialog.dismissAllowingStateLoss();
            dialog=null;
        }
        super.onDestroy();
    }
}
