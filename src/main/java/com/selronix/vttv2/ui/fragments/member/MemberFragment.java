/*
 * Drives the member tab, showing either a logged-in header (portrait, nickname, fans count, invite
 * ID, profit and balance) or a logged-out prompt, with a server-supplied menu list below. The
 * fragment asks MemberPresenter for message count, profit, collection count, bind info and menus,
 * and the presenter answers through the IMemberView callbacks at the end, which fill the views.
 * Login state is read from AppContext, and changes arrive as EventBus events; the fragment
 * registers in setupViews and unregisters in onDestroy. Tapping the portrait opens an image
 * picker, uploads the chosen file to OSS under a date-based key, then asks the presenter to set
 * the portrait to the matching CDN URL. Most click handlers check login first and send a
 * logged-out user to WXEntryActivity.
 */
package com.selronix.vttv2.ui.fragments.member;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.githang.statusbar.StatusBarCompat;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.oss.AliyunOssServiceFectory;
import com.selronix.vttv2.api.oss.OssService;
import com.selronix.vttv2.api.presenter.member.IMemberView;
import com.selronix.vttv2.api.presenter.member.MemberPresenter;
import com.selronix.vttv2.api.remote.model.AppMenuEntity;
import com.selronix.vttv2.api.response.GetAppMenuResponse;
import com.selronix.vttv2.api.response.UserBindInfoResponse;
import com.selronix.vttv2.api.response.UsersProfitResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.events.AlterPicEvent;
import com.selronix.vttv2.events.ImageSingleSelectedEvent;
import com.selronix.vttv2.events.LoginEvent;
import com.selronix.vttv2.events.MainFragmentSelectedEvent;
import com.selronix.vttv2.events.TabMsgNumEvent;
import com.selronix.vttv2.ui.activity.ImageGridActivity;
import com.selronix.vttv2.ui.activity.users.LuckDrawActivity;
import com.selronix.vttv2.ui.activity.writing.WritingMainActivity;
import com.selronix.vttv2.ui.adapter.MemberMenuAdapter;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;
import com.selronix.vttv2.ui.fragments.cash.CashMainFragment;
import com.selronix.vttv2.ui.fragments.cash.ProfitDetailFragment;
import com.selronix.vttv2.ui.fragments.invite.FansListFragment;
import com.selronix.vttv2.ui.fragments.login.BindPhoneNumberDialog;
import com.selronix.vttv2.ui.fragments.login.BindWechatDialog;
import com.selronix.vttv2.ui.fragments.login.PhoneLoginFragment;
import com.selronix.vttv2.ui.fragments.settings.FeedBackFragment;
import com.selronix.vttv2.ui.fragments.settings.SetingsFragment;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.selronix.vttv2.utils.Utils;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Banner;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;

public class MemberFragment extends BaseMvpFragment<MemberPresenter> implements IMemberView {
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.bannerView)
    Banner bannerView;
    @BindView(R.id.notLoginView)
    LinearLayout notLoginView;
    @BindView(R.id.loginedView)
    RelativeLayout loginedView;
    @BindView(R.id.userPicImg)
    ImageView userPicImg;
    @BindView(R.id.nicknameTxt)
    TextView nicknameTxt;
    @BindView(R.id.moneyTxt)
    TextView moneyTxt;
    @BindView(R.id.now_profitTxt)
    TextView nowprofitTxt;
    @BindView(R.id.tv_msg_num)
    TextView tv_msg_num;

    @BindView(R.id.invite_id)
    TextView invite_id;

    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;

    @BindView(R.id.tv_fav_num)
    TextView tv_fav_num;
    @BindView(R.id.qq_group_text)
    TextView qq_group_text;
    @BindView(R.id.profitTxt)
    TextView profitTxt;

    @BindView(R.id.version_text)
    TextView version_text;


    @BindView(R.id.openQQGroup)
    LinearLayout openQQGroup;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Written by the background thread in initOssService and read on the main thread in onEvent,
     * so volatile makes that write visible to the later read.
     */
    volatile OssService ossService;
    private static final String TAG = "member";

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member;
    }



    public static MemberFragment newInstance() {
        return new MemberFragment();
    }


    /**
     * Picks the logged-in or logged-out layout from AppContext.isLogein(). The logged-in branch
     * fires three presenter requests, schedules the bind check and builds the OSS client. The
     * menu, QQ group text and version line are set in both cases.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Pull-to-refresh reloads the counts and profit but not the bind info or menu; it is
        // enabled only while logged in.
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getMsgNum();
                presenter.getUerProfit();
                presenter.getCollectionNum();
            }
        });
        if (AppContext.isLogein()) {
            //logined
            notLoginView.setVisibility(View.GONE);
            loginedView.setVisibility(View.VISIBLE);
            GlideApp.with(this).asBitmap().load(AppContext.imgUrl(AppContext.user.getPortrait())).circleCrop().into(userPicImg);
            nicknameTxt.setText(AppContext.user.getNickname());
            // Appending an empty string turns the fans count into text for setText.
            tv_fans_num.setText(AppContext.user.getFansNum() + "");
            invite_id.setText("ID:"+AppContext.user.getInvite());
            Log.i(TAG, "setupViews: "+ AppContext.user.getFansNum());
            presenter.getUerProfit();
            presenter.getMsgNum();
            presenter.getCollectionNum();
            checkBindInfo();
            initOssService();
        } else {
            // A logged-out user gets no pull-to-refresh and the default portrait drawable.
            mSrl.setRefreshing(false);
            mSrl.setEnabled(false);
            GlideApp.with(this).asBitmap().load(R.drawable.ic_def_pic).circleCrop().into(userPicImg);
            notLoginView.setVisibility(View.VISIBLE);
            loginedView.setVisibility(View.GONE);
        }
        // Menus are requested whether or not the user is logged in; doAction enforces login when
        // an item is tapped.
        rendererMenu();
        qq_group_text.setText("QQ群：" + AppContext.getQqGroup());
        // getPackageInfo declares a checked exception; if it fails, the version line keeps its
        // layout text.
        try {
            version_text.setText(getString(R.string.app_name) + " V" + _mActivity.getPackageManager().getPackageInfo(_mActivity.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the OSS client off the main thread. No onPostExecute is overridden, so the only
     * result is the write to ossService.
     */
    @SuppressLint("StaticFieldLeak")
    private void initOssService() {
        new AsyncTask<Void, Void, OssService>() {

            @Override
            protected OssService doInBackground(Void... voids) {
                ossService = AliyunOssServiceFectory.initOSS(_mActivity);
                return ossService;
            }
        }.execute();
    }

    @OnClick(R.id.noLoginTxt)
    void toLogin() {
        WXEntryActivity.launch(getActivity(), false);
    }

    @OnClick(R.id.settingView)
    void settingClicker() {
        if (!AppContext.isLogein()) {
            notLogin();
            return;
        }
        UserInfoFragment.launch(_mActivity);
    }

    /**
     * Calls getBindInfo after a one-second delay. Login is checked both before scheduling and when
     * the timer fires, so a logout within that second drops the request. RxJava's timer emits on
     * its computation scheduler, so getBindInfo is called off the main thread.
     */
    private void checkBindInfo() {
        if (!AppContext.isLogein())
            return;
        Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (!AppContext.isLogein())
                    return;
                presenter.getBindInfo();
            }
        });
    }

    /**
     * Clears the badge here and posts a zero TabMsgNumEvent so other subscribers reset their count
     * before the message screen opens.
     */
    @OnClick({R.id.msgView, R.id.tv_msg_num})
    void toMsgView() {
        if (!AppContext.isLogein()) {
            notLogin();
            return;
        }
        tv_msg_num.setText("0");
        EventBus.getDefault().post(new TabMsgNumEvent(0));
        MessageFragment.launch(_mActivity);
    }

    @OnClick({R.id.postCollectionbView, R.id.tv_fav_num})
    void toCollectionView() {
        if (!AppContext.isLogein()) {
            notLogin();
            return;
        }
        PostCollectionFragment.launch(_mActivity);
    }

    @OnClick({R.id.toFansListView, R.id.tv_fans_num})
    void toFansListView() {
        if (!AppContext.isLogein()) {
            notLogin();
            return;
        }
        FansListFragment.launch(_mActivity);
    }

    @OnClick(R.id.moneyView)
    void toCashClicker() {
        if (!AppContext.isLogein()) {
            notLogin();
            return;
        }

        CashMainFragment.launch(_mActivity);
    }

    /**
     * Neither this nor the WeChat handler checks login, since both start a login.
     */
    @OnClick(R.id.mePhoneImg)
    void mePhoneImgClicker() {
        PhoneLoginFragment.launch(_mActivity);
    }

    @OnClick(R.id.meWechatImg)
    void meWechatClicker() {
        WXEntryActivity.launch(_mActivity, false);
    }

    @OnClick(R.id.openQQGroup)
    void openQQGroupClick() {
        Utils.openQQGroup(_mActivity, AppContext.getQqGroupKey());
    }


    /**
     * From Android M on, WRITE_EXTERNAL_STORAGE is requested at runtime through AndPermission, and
     * the picker opens only if it is granted. On older versions the permission is granted at
     * install, so the picker opens directly. The "member" tag lets onEvent recognise the picker's
     * answer.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.userPicImg)
    void userPicImgClicker() {
        if (!AppContext.isLogein()) {
            notLogin();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(_mActivity)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RuntimeRationale())
                    .onGranted(new Action<List<String>>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAction(List<String> permissions) {
                            ImageGridActivity.start(_mActivity, false, "member");
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            ViewUtil.showMessage(3, "没有您的授权，APP无法进行头像更换");
                        }
                    })
                    .start();
        } else {
            ImageGridActivity.start(_mActivity, false, "member");
        }
    }

    /**
     * Image picks from other screens carry other tags and are ignored. The picked image is shown
     * in the portrait at once, before the upload finishes.
     */
    @Subscribe
    public void onEvent(ImageSingleSelectedEvent event) {
        if (!"member".equals(event.getTagger()))
            return;
        File file = new File(event.getImageItem().getPath());
        GlideApp.with(this).asBitmap().load(AppContext.imgUrl(event.getImageItem().getPath())).circleCrop().into(userPicImg);
        String imageName = file.getName();
        // Takes the text after the last dot, e.g. "IMG_1.jpg" gives "jpg". With no dot,
        // lastIndexOf returns -1, so the whole name becomes the extension.
        String ext = imageName.substring(imageName.lastIndexOf(".") + 1);

        String fileName = Utils.imageName() + "." + ext;
        // The object key is "img/", a date folder from Utils.yyMMdd, then a fresh name from
        // Utils.imageName with the original extension.
        final String remote = "img/" + Utils.yyMMdd() + "/" + fileName;
        // ossService is filled in by the AsyncTask from initOssService for a user logged in when
        // the view was set up; otherwise, or before that task has finished, it is built here.
        if (ossService == null) ossService = AliyunOssServiceFectory.initOSS(_mActivity);
        // The portrait is changed on the server only after the upload succeeds, using CDN_SERVER
        // joined to the same key. A failed upload just shows a message, and the local preview
        // stays in place.
        ossService.asyncPutImage(remote, file.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //上传成功
                presenter.alterPortrait(AppContext.CDN_SERVER + "/" + remote);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Log.d("", "上传异常");
                ViewUtil.showMessage(0, "头像上传失败，请稍后重试");
            }
        });
    }


    /**
     * LOGIN_SUCCESS repeats most of the logged-in setup from setupViews: it re-enables refresh,
     * reloads the menu and the three counts, schedules the bind check, fills the header and turns
     * the status bar white. LOGOUT sets the status bar back to the primary color, hides the header
     * and writes zero values into the profit, balance and collection views. Any other status
     * changes nothing.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event.status.equals(LoginEvent.LOGIN_SUCCESS)) {
            mSrl.setEnabled(true);
            mSrl.setRefreshing(false);
            rendererMenu();
            presenter.getMsgNum();
            presenter.getUerProfit();
            presenter.getCollectionNum();
            checkBindInfo();

            nicknameTxt.setText(AppContext.user.getNickname());
            tv_fans_num.setText(AppContext.user.getFansNum() + "");
            invite_id.setText("ID:"+AppContext.user.getInvite());
            notLoginView.setVisibility(View.GONE);
            loginedView.setVisibility(View.VISIBLE);

            StatusBarCompat.setStatusBarColor(_mActivity, ContextCompat.getColor(_mActivity, R.color.tt_white), false);
        }
        if (event.status.equals(LoginEvent.LOGOUT)) {
            StatusBarCompat.setStatusBarColor(_mActivity, ContextCompat.getColor(_mActivity, R.color.colorPrimary), false);
            mSrl.setEnabled(false);
            mSrl.setRefreshing(false);
            notLoginView.setVisibility(View.VISIBLE);
            loginedView.setVisibility(View.GONE);
            profitTxt.setText("0花豆");
            moneyTxt.setText("￥0.00");
            tv_fav_num.setText("0");
        }
    }

    @Subscribe
    public void onAlterPic(AlterPicEvent event) {
        // TextUtils.isEmpty also covers null, so an event without a URL leaves the current
        // portrait.
        if (!TextUtils.isEmpty(event.picUrl))
            GlideApp.with(this).asBitmap().load(event.picUrl).circleCrop().into(userPicImg);
    }

    //user menu

    private MemberMenuAdapter adapter;

    /**
     * Only prepares the list; the items arrive later in onGetMenuSuccess, which sets the adapter.
     */
    private void rendererMenu() {
        recyclerView.setLayoutManager(new LinearLayoutManagerFixed(_mActivity));
        recyclerView.setNestedScrollingEnabled(false);
        presenter.getMenus();

    }

    /**
     * Dispatches on the item's type and href. "openweb" opens the href with an ACTION_VIEW intent;
     * the later checks cannot match that type. "web" opens the href in QappWebViewFragment. "app"
     * maps the href to a built-in screen, and an unknown href shows a message. Any other type does
     * nothing.
     */
    private void doAction(AppMenuEntity entity) {
        if (!AppContext.isLogein()) {
            notLogin();
            return;
        }
        if ("openweb".equals(entity.getType())) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(entity.getHref()));
            _mActivity.startActivity(intent);
        }
        if ("web".equals(entity.getType())) {
            QappWebViewFragment.launch(_mActivity, entity.getName(), entity.getHref());
            return;
        }
        if ("app".equals(entity.getType())) {
            //system module
            if ("task".equals(entity.getHref())) {
                // "task" and "invite" do not open a screen; they post MainFragmentSelectedEvent
                // with index 1 or 2 for a subscriber to switch tabs.
                EventBus.getDefault().post(new MainFragmentSelectedEvent(1));
            } else if ("writing".equals(entity.getHref())) {
                WritingMainActivity.launch(_mActivity);
            } else if ("invite".equals(entity.getHref())) {
                EventBus.getDefault().post(new MainFragmentSelectedEvent(2));
            } else if ("profit".equals(entity.getHref())) {
                ProfitDetailFragment.launch(_mActivity);
            } else if ("cash".equals(entity.getHref())) {
                CashMainFragment.launch(_mActivity);
            } else if ("draw".equals(entity.getHref())) {
                LuckDrawActivity.launch(_mActivity);
            }
            else if ("feedback".equals(entity.getHref())) {
                FeedBackFragment.launch(_mActivity);
            }
            else if ("setings".equals(entity.getHref())) {
                SetingsFragment.launch(_mActivity);
            } else {
                ViewUtil.showMessage(0, "暂不支持此功能，请到应用商店更新APP");
            }
        }
    }

    private void notLogin() {
        WXEntryActivity.launch(_mActivity, false);
    }

    /**
     * Pairs with the register call in setupViews, so the bus stops delivering events to this
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a positive count updates the badge and the tab event. A zero leaves the previous text,
     * such as the "0" set in toMsgView.
     */
    @Override
    public void onGetMsgNum(int num) {
        if (num > 0) {
            tv_msg_num.setText("" + num);
            EventBus.getDefault().post(new TabMsgNumEvent(num));
        }
    }

    /**
     * As with messages, a zero count leaves the view unchanged; only LOGOUT writes "0" here.
     */
    @Override
    public void onGetCollectionNum(int num) {
        if (num > 0) {
            tv_fav_num.setText("" + num);
        }
    }

    /**
     * On a successful response, stops the refresh spinner and fills the active and current amounts
     * in points and the balance in RMB.
     */
    @Override
    public void onGetUserProofitSuccess(UsersProfitResponse response) {
        if (response.isSuccess()) {
            mSrl.setRefreshing(false);
            profitTxt.setText(response.getActive_money() + "花豆");
            nowprofitTxt.setText(response.getNow_money()+"花豆");
            moneyTxt.setText("￥" + response.getActive_money_rmb());
        }
    }

    /**
     * A new adapter replaces the old one on each menu response.
     */
    @Override
    public void onGetMenuSuccess(GetAppMenuResponse response) {
        adapter = new MemberMenuAdapter(_mActivity, response.getAppMenus());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's first parameter is also named adapter, so the field is reached through
            // MemberFragment.this.
            AppMenuEntity appMenuEntity = MemberFragment.this.adapter.getItem(position);
            doAction(appMenuEntity);
        });
    }

    /**
     * Also refreshes the fans count from the response's user info. A missing WeChat binding shows
     * its dialog and returns, so at most one dialog appears per call. The phone check reads
     * AppContext.user, not the response. Neither dialog can be cancelled.
     */
    @Override
    public void onGetBindInfo(UserBindInfoResponse response) {
        tv_fans_num.setText(response.getUserInfo().getFansNum() + "");
        if (response.getBindWechat() == null) {
            final BindWechatDialog dialog = new BindWechatDialog();
            dialog.setCancelable(false);
            FragmentTransaction transaction = getFragmentManager()
                    .beginTransaction();
            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialog.show(transaction, "bindwechat");
            return;
        }
        if (AppContext.user != null && TextUtils.isEmpty(AppContext.user.getPhoneNumber())) {
            final BindPhoneNumberDialog dialog = new BindPhoneNumberDialog();
            dialog.setCancelable(false);
            FragmentTransaction transaction = getFragmentManager()
                    .beginTransaction();
            transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialog.show(transaction, "bindPhoneNumber");
        }
    }
}
