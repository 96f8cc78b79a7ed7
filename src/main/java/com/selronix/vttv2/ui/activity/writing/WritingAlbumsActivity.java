/*
 * Editor for publishing an image album: a title plus an ordered list of picture rows, each a
 * WritingSelectionAlbums view held in albumsContainer. Pictures picked in ImageGridActivity arrive
 * as ImageSingleSelectedEvent tagged with TAG and are added as new rows using the OSS service
 * built in the background at startup. Removal events delete a row and renumber the rest. When
 * launched with a non-zero id, the existing album is fetched, its title and rows replace the form,
 * and that request object is reused on publish. publish collects each row's request item and sends
 * them, with the pushing flag blocking a second send until addSuccess.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.oss.AliyunOssServiceFectory;
import com.selronix.vttv2.api.oss.OssService;
import com.selronix.vttv2.api.presenter.writing.IWritingAlbumsView;
import com.selronix.vttv2.api.presenter.writing.WritingAlbumsPresenter;
import com.selronix.vttv2.api.request.WritingAlbumsAddRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ReadWritingPostResponse;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.events.ImageSingleSelectedEvent;
import com.selronix.vttv2.events.WritingSelectionRemoveEvent;
import com.selronix.vttv2.ui.activity.ImageGridActivity;
import com.selronix.vttv2.ui.fragments.writing.MyWritingFragment;
import com.selronix.vttv2.ui.fragments.writing.WritingSelectionAlbums;
import com.selronix.vttv2.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布图集：标题 + 多张图片（第一张为封面），每张可写描述；id 非空且非 0 时编辑已有图集。
 */
public class WritingAlbumsActivity extends BaseMvpActivity<WritingAlbumsPresenter> implements IWritingAlbumsView {

    /**
     * Passed to the image picker and checked on selection events, so picks made for other screens
     * are ignored.
     */
    private static final String TAG = "writingAlbums";

    private EditText titleEdit;
    private LinearLayout albumsContainer;
    private TextView rightText;

    /**
     * Assigned by a background task; it stays null until that task finishes, and new images are
     * refused while it is null.
     */
    private OssService ossService;
    /**
     * Holds the loaded album when editing, otherwise is created on first publish; only its title
     * and items are overwritten before sending.
     */
    private WritingAlbumsAddRequest request;
    /**
     * True from sending until addSuccess, so a repeated tap cannot publish twice.
     */
    private boolean pushing = false;

    public static void launch(Context context, Long id) {
        Intent intent = new Intent(context, WritingAlbumsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected WritingAlbumsPresenter createPresenter() {
        return new WritingAlbumsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing_albums;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initToolbar((Toolbar) findViewById(R.id.toolbar), "发布图集");
        titleEdit = (EditText) findViewById(R.id.album_title_edit);
        albumsContainer = (LinearLayout) findViewById(R.id.albums_container);
        rightText = (TextView) findViewById(R.id.right_text);
        rightText.setOnClickListener(v -> publish());
        findViewById(R.id.add_img_btn).setOnClickListener(v -> ImageGridActivity.start(this, false, TAG));
        initOssService();

        // A missing or null extra reads as 0, so only a real id loads an existing album.
        long id = getIntent().getLongExtra("id", 0);
        if (id != 0) {
            presenter.getAblums(id);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void initOssService() {
        // The OSS client is built off the main thread, and the field is assigned inside
        // doInBackground itself.
        new AsyncTask<Void, Void, OssService>() {
            @Override
            protected OssService doInBackground(Void... params) {
                ossService = AliyunOssServiceFectory.initOSS(WritingAlbumsActivity.this);
                return ossService;
            }
        }.execute();
    }

    @Subscribe
    public void onImageSelected(ImageSingleSelectedEvent event) {
        if (!TAG.equals(event.getTagger())) {
            return;
        }
        if (ossService == null) {
            ViewUtil.showMessage(3, "请稍后..");
            return;
        }
        // Rows are numbered from 1, so the new row gets the current count plus one.
        int index = albumsContainer.getChildCount() + 1;
        albumsContainer.addView(new WritingSelectionAlbums(this, event.getImageItem(), ossService, index));
    }

    @Subscribe
    public void onRemoveEvent(WritingSelectionRemoveEvent e) {
        if (e.mView != null || e.index < 1 || e.index > albumsContainer.getChildCount()) {
            return;
        }
        // Indexes are 1-based, so index n removes child n-1; the remaining rows are then
        // renumbered from 1 so later removal events address the right child.
        albumsContainer.removeViewAt(e.index - 1);
        for (int i = 0; i < albumsContainer.getChildCount(); i++) {
            ((WritingSelectionAlbums) albumsContainer.getChildAt(i)).setIndex(i + 1);
        }
    }

    @Override
    public void getSuccess(ReadWritingPostResponse<WritingAlbumsAddRequest> response) {
        if (response == null || !response.isSuccess() || response.getWritingPostRequest() == null) {
            return;
        }
        request = response.getWritingPostRequest();
        titleEdit.setText(request.getTitle());
        albumsContainer.removeAllViews();
        List<WritingAlbumsAddRequest.AlbumsItem> items = request.getItems();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            WritingAlbumsAddRequest.AlbumsItem item = items.get(i);
            albumsContainer.addView(new WritingSelectionAlbums(this, item.getPic(), item.getDigest(), i + 1));
        }
    }

    /**
     * Checks in order that nothing is already sending, the title is not blank, there is at least
     * one row, and every row has a request item. Any row without one aborts the whole publish with
     * a message, so nothing is sent until every row is ready.
     */
    private void publish() {
        if (pushing) {
            ViewUtil.showMessage(3, "请稍后..");
            return;
        }
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ViewUtil.showMessage(3, "请输入标题");
            return;
        }
        int count = albumsContainer.getChildCount();
        if (count == 0) {
            ViewUtil.showMessage(3, "请添加图片");
            return;
        }
        List<WritingAlbumsAddRequest.AlbumsItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WritingAlbumsAddRequest.AlbumsItem item = ((WritingSelectionAlbums) albumsContainer.getChildAt(i)).getRequestItem();
            if (item == null) {
                ViewUtil.showMessage(3, "图片还未上传完成,请稍候.");
                return;
            }
            items.add(item);
        }
        if (request == null) {
            request = new WritingAlbumsAddRequest();
        }
        request.setTitle(title);
        request.setItems(items);
        // Set just before the request so a second tap during sending is rejected.
        pushing = true;
        rightText.setText("发布中.");
        presenter.add(request);
    }

    @Override
    public void addSuccess(BaseResponse response) {
        pushing = false;
        rightText.setText("发布");
        if (!response.isSuccess()) {
            ViewUtil.showMessage(0, response.getRtnMsg());
            return;
        }
        ViewUtil.showMessage(2, response.getRtnMsg());
        MyWritingFragment.launch(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
