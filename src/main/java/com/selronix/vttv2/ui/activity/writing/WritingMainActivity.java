/*
 * Hub screen for publishing, with five items that open the local post, album, link, video and
 * my-writing screens. Every item except my-writing is gated by the outcome that blockSuccess
 * stores in check and msg; setupViews asks the presenter for that check once. Until blockSuccess
 * runs, check is true, so the gated items open freely. Opening and closing use a matching vertical
 * animation pair set in launch and finish.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.writing.IWritingMainView;
import com.selronix.vttv2.api.presenter.writing.WritingMainPresenter;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseActivity;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.ui.fragments.writing.MyWritingFragment;
import com.selronix.vttv2.utils.ViewUtil;

public class WritingMainActivity extends BaseMvpActivity<WritingMainPresenter> implements IWritingMainView{


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Reason from the last check. A failed check blocks the items only when this is non-empty.
     */
    private String msg = "";
    private boolean check = true;


    /**
     * context must be a BaseActivity, or the cast used for the open animation throws
     * ClassCastException.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WritingMainActivity.class);
        context.startActivity(intent);
        ((BaseActivity) context).overridePendingTransition(R.anim.activity_v_open_anim, 0);
    }

    @OnClick(R.id.localItem)
    void writingLocalItemClick() {
        // Blocks only when the check failed and gave a reason; a failed check with an empty rtnMsg
        // lets the user through. The same rule guards the album, link and video items.
        if(!check && !TextUtils.isEmpty(msg)){
            ViewUtil.showMessage(3, msg);
            return;
        }
        WritingPostActivity.launch(this, null);
    }
    @OnClick(R.id.albumsItem)
    void albumsItemClick() {

        if(!check && !TextUtils.isEmpty(msg)){
            ViewUtil.showMessage(3, msg);
            return;
        }


        WritingAlbumsActivity.launch(this, null);

    }

    @OnClick(R.id.myWritingItem)
    void myWritingItemClick() {
        // Not gated, so the user can always reach their existing writing.
        MyWritingFragment.launch(this);
    }

    @OnClick(R.id.linkItem)
    void linkItemClick() {

        if(!check && !TextUtils.isEmpty(msg)){
            ViewUtil.showMessage(3, msg);
            return;
        }


        ConvertUrlActivity.launch(this);
    }

    @OnClick(R.id.videoItem)
    void videoItemClick() {
        if(!check && !TextUtils.isEmpty(msg)){
            ViewUtil.showMessage(3, msg);
            return;
        }
        WritingVideoActivity.launch(this);
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(mToolbar, "发布");
        // Starts the check; the gate fields change only when blockSuccess is called.
        presenter.blockCheck();

    }

    @Override
    protected WritingMainPresenter createPresenter() {
        return new WritingMainPresenter(this);
    }

    @Override
    public void blockSuccess(BaseResponse data) {
        // On success, a non-empty rtnMsg is shown in a WritingProtocolDialog with a fade, and the
        // items stay open. On failure, rtnMsg is shown as a message.
        if(data.isSuccess()){
            if(!TextUtils.isEmpty(data.getRtnMsg())){
                WritingProtocolDialog pd = new WritingProtocolDialog();
                FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
                fts.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                pd.setTextContext(data.getRtnMsg());
                pd.show(fts, "writingFragment");
            }

        }else {
            ViewUtil.showMessage(3, data.getRtnMsg());
        }
        // Stored after either branch, so a later success lifts an earlier block.
        msg = data.getRtnMsg();
        check = data.isSuccess();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing_main;
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the close animation that pairs with the open animation set in launch.
        overridePendingTransition(R.anim.activity_v_close_anim, 0);
    }

}
