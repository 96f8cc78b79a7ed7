/*
 * Lets the user pick a local video, previews it, uploads the video file and one frame from it as a
 * thumbnail to object storage through OssService, and then publishes a record holding the title
 * and both remote URLs through the presenter. setupViews starts the storage client on a background
 * thread and registers for EventBus events. Picking a video arrives as an
 * ImageSingleSelectedEvent, whose handler starts playback and calls uploadImg. Upload callbacks
 * post codes 1 (progress), 10 (done) and -1 (failed) to mHandler, which updates the views, while
 * the success callbacks fill videoUrl and thumb. The publish click checks pushing, the title and
 * videoUrl before building the request, and onAddVideo clears pushing and, on success, opens
 * MyWritingFragment and finishes.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.oss.AliyunOssServiceFectory;
import com.selronix.vttv2.api.oss.OssService;
import com.selronix.vttv2.api.presenter.writing.IWritingVideoView;
import com.selronix.vttv2.api.presenter.writing.WritingVideoProsenter;
import com.selronix.vttv2.api.request.WritingVideoRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.bean.ImageItem;
import com.selronix.vttv2.events.ImageSingleSelectedEvent;
import com.selronix.vttv2.events.WritingInputTextEvent;
import com.selronix.vttv2.ui.activity.VideoGridActivity;
import com.selronix.vttv2.ui.fragments.QappWebViewFragment;
import com.selronix.vttv2.ui.fragments.writing.MyWritingFragment;
import com.selronix.vttv2.utils.BitmapUtil;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.utils.Utils;
import com.selronix.vttv2.utils.ViewUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WritingVideoActivity extends BaseMvpActivity<WritingVideoProsenter> implements IWritingVideoView {

    /**
     * Passed to VideoGridActivity.start as the caller tag when a video is picked.
     */
    private static final String TAG="writingVideo";
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.duration_text)
    TextView duration_text;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.addItem)
    RelativeLayout addItem;
    @BindView(R.id.video_item)
    RelativeLayout video_item;
    @BindView(R.id.playImg)
    ImageView playImg;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tips_text)
    TextView tips_text;
    @BindView(R.id.resetUploadButton)
    Button resetUploadButton;

    /**
     * Assigned on a background thread by initOssService; uploadImg and saveBitmapFile need that
     * assignment to have happened before they run.
     */
    OssService ossService;
    /**
     * Stays null until the video upload succeeds; completedClicker refuses to publish while it is
     * null.
     */
    private String videoUrl;
    /**
     * Filled only when the thumbnail upload succeeds, so a request can be built with a null thumb.
     */
    private String thumb;
    private ImageItem mImageItem;

    /**
     * Blocks a second publish while one is in flight: set in completedClicker and cleared in
     * onAddVideo.
     */
    private boolean pushing = false;

    /**
     * The upload callbacks send their results here so that every view change happens on the thread
     * that created this Handler, which is the one that constructs the activity. Code 1 carries a 0
     * to 100 percentage, 10 means the video is uploaded and -1 means it failed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                resetUploadButton.setVisibility(View.GONE);
                tips_text.setText("正在上传中，请稍候...");
                int process =msg.getData().getInt("process");
                progressbar.setProgress(process);
            }
            if (msg.what == 10) {
                progressbar.setVisibility(View.GONE);
                resetUploadButton.setVisibility(View.GONE);
                tips_text.setText("视频已上传完成，可以发布啦.");
                ViewUtil.showMessage(2, "视频已经上传完成，可以发布啦");
            }

            if (msg.what == -1) {
                progressbar.setVisibility(View.GONE);
                // Showing the retry button on failure is the only way back into uploadImg, through
                // the listener set in initVideoPlayer.
                resetUploadButton.setVisibility(View.VISIBLE);
                tips_text.setText("视频上传失败，请重试");
            }
        }
    };

    @OnClick(R.id.playImg)
    void onPlayClick() {
        videoView.start();
        // The play overlay stays hidden during playback; the completion listener in
        // initVideoPlayer shows it again.
        playImg.setVisibility(View.GONE);
    }

    @OnClick(R.id.addItem)
    void addItemClick(){
        VideoGridActivity.start(this,false,TAG);
    }

    @OnClick(R.id.moreTxt)
    void moreClicker(){
        QappWebViewFragment.launch(WritingVideoActivity.this,"用户条款",AppContext.PROTOCOL_URL);
    }

    @OnClick(R.id.titleItem)
    void titleItemClicker(){
        // Sends the current title to be edited; the edited text comes back through
        // onTitleChangEvent as a WritingInputTextEvent.
        WritingInputTitleActivity.launch(WritingVideoActivity.this,title_txt.getText().toString());
    }

    @Override
    protected WritingVideoProsenter createPresenter() {
        return new WritingVideoProsenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing_video;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initOssService();
        initToolbar(toolbar,"");
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initVideoPlayer();
    }

    @Subscribe
    public void onTitleChangEvent(WritingInputTextEvent titleEvent){
        title_txt.setText(titleEvent.text);
    }

    private void initOssService() {
        //异步初始化OSS
        new AsyncTask<Void, Void, OssService>() {
            @Override
            protected OssService doInBackground(Void... params) {
                // Sets the field directly from the worker thread; the value returned from
                // doInBackground is not read anywhere.
                ossService = AliyunOssServiceFectory.initOSS(WritingVideoActivity.this);
                return ossService;
            }
        }.execute();
    }

    @Subscribe
    public void onEvent(ImageSingleSelectedEvent event) {
        // Kept so the retry button can upload the same item again and createRequest can read its
        // size and duration.
        mImageItem = event.getImageItem();
        addItem.setVisibility(View.GONE);
        video_item.setVisibility(View.VISIBLE);
        // Player setup and the upload start 500 ms later on the UI thread, after video_item has
        // been made visible.
        videoView.postDelayed(() -> {
            videoView.setMediaController(new MediaController(this));
            duration_text.setText(event.getImageItem().getVideo_durationStr());
            videoView.setVideoURI(Uri.parse(event.getImageItem().getPath()));
            videoView.start();
            //开始上传视频文件
            uploadImg(event.getImageItem());
        }, 500);
    }

    private void initVideoPlayer() {
        videoView.setOnCompletionListener(mp -> playImg.setVisibility(View.VISIBLE));
        // Retrying uploads the whole file again under a freshly generated remote name, along with
        // a new thumbnail.
        resetUploadButton.setOnClickListener(view -> {
            if (mImageItem != null){
                uploadImg(mImageItem);
            }

        });
    }

    private void uploadImg(ImageItem imageItem) {
        try {
            if (!TextUtils.isEmpty(imageItem.getPath())) {
                File file = new File(imageItem.getPath());
                // Writes to mImageItem instead of the parameter; both callers pass that same
                // object, so the byte length lands on the item that createRequest reads.
                mImageItem.setVideo_length(file.length());
                String originalName = file.getName();
                // Takes the text after the last dot, so "clip.mp4" gives "mp4"; a name with no dot
                // gives lastIndexOf of -1, which plus 1 is 0, so the whole name is used.
                String ext = originalName.substring(originalName.lastIndexOf(".") + 1);
                String description = Utils.imageName();
                String fileName = description + "." + ext;
                // The same remotePath is reused in onSuccess to build the public URL, so the two
                // must stay in step.
                String remotePath = "voice/" + Utils.yyMMdd() + "/" + fileName;
                progressbar.setVisibility(View.VISIBLE);
                ossService.asyncPutImage(remotePath, file.getAbsolutePath(), new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Message m = new Message();
                        m.what = 1;
                        Bundle data = new Bundle();
                        double current = currentSize;
                        double total = totalSize;
                        // Both sizes are converted to double to avoid integer division: 512 of
                        // 2048 bytes gives 0.25, times 100, which is 25. A total of 0 gives NaN,
                        // which the int cast turns into 0.
                        int process = (int)((current/total)*100);
                        data.putInt("process", process);
                        m.setData(data);
                        mHandler.sendMessage(m);
                    }
                }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        //上传成功
                        String videoPath = AppContext.CDN_SERVER + "/" + remotePath;
                        // Any non-null value here opens the publish check in completedClicker.
                        videoUrl = videoPath;
                        Message m = new Message();
                        m.what = 10;
                        mHandler.sendMessage(m);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        //上传失败
                        Message m = new Message();
                        m.what = -1;
                        mHandler.sendMessage(m);
                    }
                });

                // Frame extraction runs on the calling thread right after the upload has been
                // queued, so it does not wait for the upload to finish.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(imageItem.getPath());
                    // The time is in microseconds, so this asks for the sync frame nearest the
                    // very start of the video.
                    Bitmap bmp = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    saveBitmapFile(bmp);
                } catch (RuntimeException e) {
                    // An unreadable file gives no thumbnail; the video upload above goes on.
                }
                try {
                    // Release runs whether or not a frame was read; its IOException is ignored.
                    mmr.release();
                } catch (java.io.IOException ignored) {
                }
            }

        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Overwrites one fixed temporary file on each call, then uploads it under "img/" with a newly
     * generated name and no progress callback. The upload starts only if the write reports
     * success.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        String path = AppContext.getTmpFolderPath() + "videothumb.png";
        if (BitmapUtil.writeToFile(bitmap, path)) {
            String fileName = Utils.imageName() + ".png";
            String remotePath = "img/" + Utils.yyMMdd() + "/" + fileName;
            File file = new File(path);
            ossService.asyncPutImage(remotePath, file.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    //上传成功
                    String imagePath = AppContext.CDN_SERVER + "/" + remotePath;
                    // Only this callback fills thumb; on failure thumb keeps its previous value.
                    thumb = imagePath;
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    //上传失败
                }
            });

        }
    }

    /**
     * Needs mImageItem to be non-null; completedClicker calls this only once videoUrl is set, and
     * that happens only after mImageItem has been uploaded.
     */
    private WritingVideoRequest createRequest() {
        WritingVideoRequest request = new WritingVideoRequest();
        request.setTitle(title_txt.getText().toString());
        request.setVideo(videoUrl);
        request.setWidth(mImageItem.getVideo_width());
        request.setHeight(mImageItem.getVideo_height());
        request.setLength(mImageItem.getVideo_length());
        request.setDuration(mImageItem.getVideo_duration());
        request.setDurationStr(mImageItem.getVideo_durationStr());
        request.setThumb(thumb);
        return request;
    }

    @OnClick(R.id.right_text)
    void completedClicker() {
        // Checks run in a fixed order: a publish already in flight, then an empty title, then an
        // unfinished video upload. Each one shows a message and returns.
        if (pushing){
            ViewUtil.showMessage(3,"请稍后..");
            return;
        }
        if (TextUtils.isEmpty(title_txt.getText().toString())) {
            ViewUtil.showMessage(3, "请先输入标题");
            return;
        }
        if (videoUrl == null) {
            ViewUtil.showMessage(3, "请等待视频上传完成");
            return;
        }
        right_text.setText("发布中.");
        // Set before the presenter call, so a click that arrives before onAddVideo is rejected by
        // the first check.
        pushing = true;
        WritingVideoRequest request = createRequest();
        presenter.add(request);
        UmengEventUtils.umengPublishEventClick(this,"publish");
    }

    @Override
    public void onAddVideo(BaseResponse response) {
        // Cleared on both success and failure, so after an error the user can publish again.
        pushing =false;
        right_text.setText("发布");
        if (!response.isSuccess()) {
            ViewUtil.showMessage(0, response.getRtnMsg());
        } else {
            ViewUtil.showMessage(2, response.getRtnMsg());
            // On success it opens the user's list of writings and closes this screen; on failure
            // the screen stays open with its state kept.
            MyWritingFragment.launch(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setupViews so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WritingVideoActivity.class));
    }
}
