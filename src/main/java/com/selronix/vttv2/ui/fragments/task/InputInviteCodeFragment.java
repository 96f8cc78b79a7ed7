package com.selronix.vttv2.ui.fragments.task;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.task.IInputInvideCodeView;
import com.selronix.vttv2.api.presenter.task.InputInvideCodePresesenter;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.api.response.UserInfo;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.events.TaskStateChanggeEvent;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写邀请码：已有师傅时显示师傅，否则输入邀请人的邀请码领取奖励。
 */
public class InputInviteCodeFragment extends BaseMvpFragment<InputInvideCodePresesenter> implements IInputInvideCodeView {

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "填写邀请码");
        FragmentContainerActivity.launch(activity, InputInviteCodeFragment.class, args);
    }

    private View topUserLayout;
    private ImageView topPicImg;
    private TextView topNameText;
    private View inputLayout;
    private EditText codeEdit;

    @Override
    protected InputInvideCodePresesenter createPresenter() {
        return new InputInvideCodePresesenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_input_invite_code;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        topUserLayout = rootView.findViewById(R.id.top_user_layout);
        topPicImg = (ImageView) rootView.findViewById(R.id.top_pic_img);
        topNameText = (TextView) rootView.findViewById(R.id.top_name_text);
        inputLayout = rootView.findViewById(R.id.input_layout);
        codeEdit = (EditText) rootView.findViewById(R.id.invite_code_edit);
        rootView.findViewById(R.id.btnOk).setOnClickListener(v -> okClick());
        presenter.getTop();
    }

    private void okClick() {
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ViewUtil.showMessage(3, "请输入邀请码");
            return;
        }
        presenter.addInvite(code);
    }

    @Override
    public void showTopUser(UserInfo info) {
        if (info == null || TextUtils.isEmpty(info.getNickname())) {
            topUserLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            return;
        }
        topNameText.setText("我的师傅：" + info.getNickname());
        GlideApp.with(_mActivity).asBitmap().load(AppContext.imgUrl(info.getPortrait()))
                .placeholder(R.drawable.ic_def_pic).circleCrop().into(topPicImg);
        topUserLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);
    }

    @Override
    public void addInviteResult(ProfitResponse profitResponse) {
        if (!profitResponse.isSuccess()) {
            ViewUtil.showMessage(3, profitResponse.getRtnMsg());
            return;
        }
        ViewUtil.showMessage(2, profitResponse.getRtnMsg());
        EventBus.getDefault().post(new TaskStateChanggeEvent());
        presenter.getTop();
    }
}
