/*
 * Settings screen that opens the account, feedback, about and terms screens, logs out, checks for
 * updates, clears the cache and picks a text size. setupViews fills in the app version and cache
 * size, then builds the text-size bottom sheet once for later clicks. Each size button closes the
 * sheet, records a choice from 1 to 3 and opens a confirm dialog. On confirmation a changed value
 * is stored under "textszie" and the app exits; an unchanged value only shows a toast.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selronix.vttv2.App;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BaseFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.events.LoginEvent;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;
import com.selronix.vttv2.ui.fragments.member.UserInfoFragment;
import com.selronix.vttv2.ui.helper.CheckVersionHelper;
import com.selronix.vttv2.utils.AppManager;
import com.selronix.vttv2.utils.CacheDataUtil;
import com.selronix.vttv2.utils.PreferenceUtils;
import com.selronix.vttv2.utils.ToastUtil;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetingsFragment extends BaseFragment {

    /**
     * Opens this fragment in the container activity with its title in the arguments.
     */
    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "设置");
        FragmentContainerActivity.launch(activity, SetingsFragment.class, args);
    }

    @BindView(R.id.tv_version)
    TextView version;
    @BindView(R.id.tv_cache)
    TextView cache;




    @OnClick(R.id.account_layout)
    public void userInfoClicker(){
        UserInfoFragment.launch(_mActivity);
    }

    @OnClick(R.id.feedback_layout)
    public void contactClick(){
        FeedBackFragment.launch(_mActivity);
    }


    @OnClick(R.id.aboutus_layout)
    public void myItemClick() {
        AboutUsFragment.launch(_mActivity);
    }

    @OnClick(R.id.proc_layout)
    public void protocolClick(){
        QappWebViewFragment.launch(_mActivity,"用户条款", AppContext.PROTOCOL_URL);
    }

    /**
     * Leaves the screen first, then clears the login state, then posts a LOGOUT LoginEvent so
     * subscribers can react.
     */
    @OnClick(R.id.btn_exitlogin)
    public void exitLoginClick() {
        _mActivity.onBackPressed();
        AppContext.logout();
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGOUT));
    }


    @OnClick(R.id.version_layout)
    public void checkVersionClick() {
        //检测版本升级
        CheckVersionHelper checkVersionHelper = new CheckVersionHelper(_mActivity);
        checkVersionHelper.checkLastVersion(true);
    }

    /**
     * Both the button and its row trigger this. The cache is cleared synchronously on the calling
     * thread, and the loading dialog is closed only after a fixed 2000 ms timer fires on the main
     * thread.
     */
    @OnClick({R.id.btn_cache,R.id.cache_layout})
    public void clearCacheClick(){
        //清理缓存
        ToastUtil.showLoadingDialog(_mActivity);
        CacheDataUtil.clearAllCache(_mActivity);

        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                ToastUtil.dismissLoadingDialog();
                try {
                    // Success is judged by the size string starting with "0"; a result such as
                    // "1.2MB" closes the dialog with no message and leaves the label unchanged.
                    if (CacheDataUtil.getTotalCacheSize(_mActivity).startsWith("0")){
                        ViewUtil.showMessage(1, "清理完成");

                        try {
                            cache.setText(CacheDataUtil.getTotalCacheSize(_mActivity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Holds the latest choice (1 small, 2 standard, 3 big); each button sets it before passing it
     * to WarnDialog.
     */
    private int textSize = 0;//字体大小

    @OnClick(R.id.text_layout)
    public void changeTextSize(){
        // Relies on initView having built the dialog during setupViews.
        TextSizeDialog.show();
    }




    /**
     * Each lookup has its own try block, so a failed version lookup still lets the cache size and
     * the dialog set up.
     */
    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        try {
            version.setText(_mActivity.getPackageManager().getPackageInfo(_mActivity.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            cache.setText(CacheDataUtil.getTotalCacheSize(_mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
    }

    /**
     * Inflates the sheet once and wires its three buttons. The listeners read TextSizeDialog only
     * when clicked, by which time the assignment below has run.
     */
    private void initView() {
        //获取对话框视图
        View v = View.inflate(_mActivity, R.layout.item_textsize_dialog, null);
        TextView btnSmall = (TextView) v.findViewById(R.id.btn_small);
        TextView btnStand = (TextView) v.findViewById(R.id.btn_stand);
        TextView btnBig = (TextView) v.findViewById(R.id.btn_big);
        btnSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextSizeDialog.dismiss();
                textSize = 1;
                WarnDialog(textSize);
            }
        });
        btnStand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextSizeDialog.dismiss();
                textSize = 2;
                WarnDialog(textSize);
            }
        });
        btnBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextSizeDialog.dismiss();
                textSize = 3;
                WarnDialog(textSize);
            }
        });
        //底部显示对话框
        TextSizeDialog = new BottomSheetDialog(_mActivity);
        TextSizeDialog.setContentView(v);
        //点击对话框外部时消失


        TextSizeDialog.setCanceledOnTouchOutside(true);


    }

    private BottomSheetDialog TextSizeDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    /**
     * Only calls super.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Asks for confirmation before a size change. On confirm, the stored value (default 0) is
     * compared with size. Example: with 2 stored, choosing 2 shows "unchanged" and stops, while
     * choosing 3 stores 3, finishes the activity and exits the app. Because of the default 0, the
     * first choice of any size counts as a change.
     */
    private void WarnDialog(final int size) {
        new MaterialDialog.Builder(_mActivity)
                .title("提示")
                .titleGravity(GravityEnum.CENTER)
                .content("是否确定这样设置字体？")
                .contentGravity(GravityEnum.CENTER)
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.tab_unselect))
                .negativeColor(getResources().getColor(R.color.tab_unselect))
                .contentColor(getResources().getColor(R.color.tab_unselect))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.cancel();
                        int textSzie = PreferenceUtils.getPrefInt(App.getContext(), "textszie", 0);
                        if (textSzie==size){
                            ToastUtil.info(_mActivity,"设置未改变").show();
                            return;
                        }
                        PreferenceUtils.setPrefInt(App.getContext(), "textszie", size);
                        _mActivity.finish();
                        AppManager.getAppManager().AppExit(App.getContext());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
