/*
 * Runs the WeChat login and account-binding screen, with the "bind" extra choosing the mode. In
 * login mode a ticked terms checkbox must come before phone or WeChat login. sendWxReq starts
 * WeChat authorization, and the result comes back later through onResp (fed by api.handleIntent in
 * setupViews) or through onNewIntent and handleIntent. The returned auth code goes to
 * presenter.bind or presenter.login, and the presenter answers through the IWxLoginView callbacks
 * further down. EventBus is registered in setupViews and unregistered in onDestroy, so
 * onLoginSuccess only receives events while the activity is alive.
 */
package com.selronix.vttv2.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.login.IWxLoginView;
import com.selronix.vttv2.api.presenter.login.WxLoginPresenter;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.OAuth2TokenResponse;
import com.selronix.vttv2.api.response.UserBindInfoResponse;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.events.LoginEvent;
import com.selronix.vttv2.events.UserCashInfoChangeEvent;
import com.selronix.vttv2.events.WechatBindEvent;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;
import com.selronix.vttv2.ui.fragments.login.LockedUserFragment;
import com.selronix.vttv2.ui.fragments.login.PhoneLoginFragment;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.ViewUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 微信回调
 */
public class WXEntryActivity extends BaseMvpActivity<WxLoginPresenter> implements IWXAPIEventHandler, IWxLoginView {

    /**
     * Passed both when the IWXAPI is created and when the app is registered with it.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Created once in setupViews and detached in onDestroy; sendWxReq and onDestroy dereference it
     * without a null check, so setupViews must have run first.
     */
    private IWXAPI api;

    /**
     * Decides which layout is shown and whether a returned auth code goes to presenter.bind or
     * presenter.login.
     */
    private boolean bind;

    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_wx_login;
    }

    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.protocolCheckbox)
    CheckBox protocolCheckbox;
    @BindView(R.id.bindLayout)
    LinearLayout bindLayout;
    @BindView(R.id.nicknameTxt)
    TextView nicknameTxt;
    @BindView(R.id.wechatPic)
    ImageView wechatPic;
    @BindView(R.id.realnameTxt)
    TextView realnameTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    public static void launch(Context context, boolean fromBindWechat) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        // The key "bind" must match the one read in setupViews, where a missing extra means login
        // mode.
        intent.putExtra("bind", fromBindWechat);
        context.startActivity(intent);
    }

    @OnClick(R.id.protocolTxt)
    void toProtocol() {
        QappWebViewFragment.launch(this, "用户条款", AppContext.PROTOCOL_URL);
    }

    @OnClick(R.id.closeImg)
    void closeThis() {
        finish();
        Log.i("TAG", "closeThis: 被点击了");
    }

    @OnClick(R.id.loginPhoneImg)
    void toPhoneLogin() {
        // Phone login and WeChat login share this gate: an unticked checkbox shows a type-3
        // message and stops the action.
        if (!protocolCheckbox.isChecked()) {
            ViewUtil.showMessage(3, "您必须点击勾选同意用户条款后方能继续！");
            return;
        }
        PhoneLoginFragment.launch(this);
    }

    @OnClick(R.id.loginWechatImg)
    void toWechatLogin() {
        if (!protocolCheckbox.isChecked()) {
            ViewUtil.showMessage(3, "您必须点击勾选同意用户条款后方能继续！");
            return;
        }
        Log.i("TAG", "toWechatLogin: loginWechatImg");
        sendWxReq();
    }

    /**
     * Only sends the request and returns; the auth code arrives asynchronously in onResp or
     * onNewIntent. In bind mode the "前往绑定 >" link also calls this.
     */
    void sendWxReq() {
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string is fixed and is not compared against anything when the response comes
        // back.
        req.state = "wechat_qt_app_login";
        api.sendReq(req);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Registered first so onLoginSuccess can receive a LoginEvent posted while this screen is
        // open.
        EventBus.getDefault().register(this);

        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
            api.registerApp(WECHAT_APP_ID);
            // A result WeChat hands to a fresh instance reaches onResp once, from here.
            api.handleIntent(getIntent(), this);
        }

        bind = getIntent().getBooleanExtra("bind", false);

        // In bind mode the bind layout replaces the login layout, and the bind info request fills
        // it later through getBindInfoSuccess.
        if (bind) {
            initToolbar(toolbar, "绑定微信");
            loginLayout.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);
            presenter.getBindInfo();
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);
            // Only login mode sets the white status bar.
            StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("", req.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an ERR_OK SendAuth.Resp forwards its code. Cancel and denial close the screen, and
        // any other error code does nothing, leaving the screen open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp instanceof SendAuth.Resp) {
                    if (bind)
                        presenter.bind(((SendAuth.Resp) resp).code);
                    else
                        presenter.login(((SendAuth.Resp) resp).code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // send cancel
                doFinish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                doFinish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Results that arrive while the activity already exists come in here.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Rebuilds the auth response straight from the intent extras instead of going through api.
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        // An empty or missing code closes the screen before errCode is checked, so the failure
        // message shows only for a non-empty code with a non-OK errCode.
        if (TextUtils.isEmpty(resp.code)) {
            doFinish();
            return;
        }

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (bind)
                    presenter.bind(resp.code);
                else
                    presenter.login(resp.code);
                break;
            default:
                ViewUtil.showMessage(0, "微信登陆失败，请重试");
                break;
        }
    }

    @Override
    public void onWxLoginSuccess(OAuth2TokenResponse response) {
        // On success the user details are stored and LOGIN_SUCCESS is posted before the screen
        // closes.
        if (response.isSuccess()) {
            ViewUtil.showMessage(2, response.getRtnMsg());
            AppContext.login(response.getUserDetails());
            // With EventBus's default posting thread mode this also reaches onLoginSuccess here,
            // which calls finish as well.
            EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_SUCCESS));
            doFinish();
        } else {
            // On failure any login state is cleared. getUserDetails must be non-null here because
            // its locked flag is read to decide whether to open the locked-user screen.
            AppContext.logout();
            ViewUtil.showMessage(3, response.getRtnMsg());
            if (response.getUserDetails().getLocked()) {
                LockedUserFragment.launch(this);
            }
        }
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    public void onBindSuccess(BaseResponse response) {
        if (response.isSuccess()) {
            EventBus.getDefault().post(new WechatBindEvent());
            // Refetching the bind info makes getBindInfoSuccess show the newly bound account,
            // where the user is then asked for a real name.
            presenter.getBindInfo();
            ViewUtil.showMessage(1, "微信绑定成功，请填写实名信息用于提现");
        } else {
            // show message
            ViewUtil.showMessage(0, response.getRtnMsg());
        }
    }

    @Override
    public void alterWechatRealnameSuccess(BaseResponse response) {
        if (response.isSuccess()) {
            ViewUtil.showMessage(2, "修改成功");
            // Posts a UserCashInfoChangeEvent, then closes the screen.
            EventBus.getDefault().post(new UserCashInfoChangeEvent());
            finish();
        } else {
            ViewUtil.showMessage(0, response.getRtnMsg());
        }
    }

    @Override
    public void getBindInfoSuccess(UserBindInfoResponse response) {
        // A null bound account means none is linked yet, so the nickname text becomes a link that
        // starts WeChat authorization.
        if (response.getBindWechat() != null) {
            GlideApp.with(this).asBitmap().load(AppContext.imgUrl(response.getBindWechat().getPic())).circleCrop().into(wechatPic);
            nicknameTxt.setText(response.getBindWechat().getNickname());
            realnameTxt.setText(response.getBindWechat().getRealname());
        } else {
            nicknameTxt.setText("前往绑定 >");
            nicknameTxt.setOnClickListener((v) -> {
                sendWxReq();
            });
        }
    }

    @OnClick(R.id.btnOk)
    void submitOkClicker() {
        // The empty check uses the raw text and the length limits use the trimmed text. A trimmed
        // length of 2 to 12 passes, but the untrimmed string is what is sent. For example, "   "
        // gives "too short", and " 张三 " passes and is sent with its spaces.
        String realname = realnameTxt.getText().toString();
        if (TextUtils.isEmpty(realname)) {
            ViewUtil.showMessage(3, "姓名不可为空");
        } else if (realname.trim().length() < 2) {
            ViewUtil.showMessage(3, "姓名似乎太短了点");
        } else if (realname.trim().length() > 12) {
            ViewUtil.showMessage(3, "姓名文字似乎太长了点");
        } else {
            presenter.alterWechatRealname(realname);
        }
    }

    // 登陆成功 结束宿主Activity
    @Subscribe
    public void onLoginSuccess(LoginEvent event) {
        // Only LOGIN_SUCCESS closes the screen; other statuses are ignored.
        switch (event.status) {
            case LoginEvent.LOGIN_SUCCESS:
                finish();
                break;
        }
    }

    @Override
    protected WxLoginPresenter createPresenter() {
        return new WxLoginPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on setupViews having created api.
        api.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
