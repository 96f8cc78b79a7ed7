/*
 * A writing-editor content block for one image: it loads a picked local image and uploads it to
 * OSS, or it shows an image that already has a URL. After an upload succeeds, imgUrl holds the CDN
 * address; getHtml wraps it in an img paragraph and getThumb returns it, and both return null
 * while imgUrl is null. mHandler maps the upload callback's codes 10 and -1 to hiding the progress
 * bar and to hiding or showing the retry button. The remove icon posts the view itself on
 * EventBus.
 */
package com.selronix.vttv2.ui.fragments.writing;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.oss.OssService;
import com.selronix.vttv2.bean.ImageItem;
import com.selronix.vttv2.events.WritingSelectionRemoveEvent;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.GlideRoundTransformCenterCrop;
import com.selronix.vttv2.utils.Utils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片选择单元
 */
public class WritingSelectionImage extends LinearLayout implements IWritingSelection{

    private ImageView mImageView;
    private ProgressBar progressbar;

    private ImageItem mImageItem;
    private OssService ossService;
    private Button resetUploadButton;
    private ImageView removeImg;

    /**
     * Null for a local image until the upload succeeds; in URL mode it is set before init runs.
     */
    private String imgUrl;

    /**
     * Width and height written into data-w and data-h; they are refreshed from the loaded drawable
     * each time getHtml is called.
     */
    private int dw;
    private int dh;

    /**
     * Bound to the Looper of the thread that creates the view, so the OSS callback changes
     * visibility only through messages: 10 for success, -1 for failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) { // 上传成功
                progressbar.setVisibility(GONE);
                resetUploadButton.setVisibility(GONE);
            }
            if (msg.what == -1) { // 上传失败
                progressbar.setVisibility(GONE);
                resetUploadButton.setVisibility(VISIBLE);
            }
        }
    };

    public WritingSelectionImage(Context context) {
        super(context);
        init(context);
    }

    /**
     * Local-image mode: the item and service are stored before init, which loads the picture and
     * starts the upload immediately.
     */
    public WritingSelectionImage(Context context, ImageItem imageItem, OssService ossService) {
        super(context);
        this.mImageItem = imageItem;
        this.ossService = ossService;
        init(context);
    }

    /**
     * URL mode: no upload is needed, so getHtml works as soon as the view exists.
     */
    public WritingSelectionImage(Context context, String imgUrl) {
        super(context);
        this.imgUrl = imgUrl;
        init(context);
    }

    public WritingSelectionImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WritingSelectionImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wrting_image, this);
        mImageView = findViewById(R.id.edt_selection_img);
        progressbar = findViewById(R.id.progressbar);
        resetUploadButton = findViewById(R.id.resetUploadButton);
        removeImg = findViewById(R.id.removeImg);

        // SIZE_ORIGINAL asks Glide not to downsample to the view's size; getHtml reads the loaded
        // drawable's bounds as the image's dimensions.
        RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL);

        if (mImageItem != null) {
            GlideApp.with(context)
                    .asBitmap()
                    .load(AppContext.imgUrl(mImageItem.getPath()))
                    .transform(new GlideRoundTransformCenterCrop(4))
                    .apply(options)
                    .into(mImageView);
            uploadImg();
        }
        if (imgUrl != null) {
            GlideApp.with(context)
                    .asBitmap()
                    .load(AppContext.imgUrl(imgUrl))
                    .transform(new GlideRoundTransformCenterCrop(4))
                    .apply(options)
                    .into(mImageView);
            // In this mode nothing is uploading, so the progress bar is hidden.
            progressbar.setVisibility(GONE);
        }

        //重新上传事件
        resetUploadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each retry uses a new remote name; the button reappears only if the handler
                // receives -1 again.
                uploadImg();
                resetUploadButton.setVisibility(GONE);
            }
        });

        //移除事件
        removeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries this view itself, so the receiver can match the block by
                // identity instead of by position.
                EventBus.getDefault().post(new WritingSelectionRemoveEvent(WritingSelectionImage.this));
            }
        });

    }

    @Override
    public String getHtml() {
        // Until the upload succeeds there is no HTML yet: null tells the caller to wait.
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        if (mImageView != null && mImageView.getDrawable() != null) {
            // The size is taken from whatever drawable is loaded when this is called. Before
            // Glide sets an image there is none, and the last size (0 at first) is kept.
            dw = mImageView.getDrawable().getBounds().width();
            dh = mImageView.getDrawable().getBounds().height();
        }
        // For example, imgUrl "x/a.jpg" with a 640×480 drawable gives <p><img
        // data-original='x/a.jpg' data-w='640' data-h='480'/></p>; htmlEncode escapes quotes so
        // they cannot close the attribute.
        String imgHtml = "<p><img data-original='" + TextUtils.htmlEncode(imgUrl) + "' data-w='" + dw + "' data-h='" + dh + "'/></p>";
        return imgHtml;
    }

    @Override
    public String getThumb() {
        // Returns the same URL that getHtml uses, so the result is null until a local image
        // finishes uploading.
        return imgUrl;
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        // 上地图片到阿里云服务器
        String path = mImageItem.getPath();
        File file = new File(path);
        String filename = file.getName();//获取文件名
        // A file name without a dot has no dot to cut at, so the whole name becomes the suffix.
        String suffix = filename.substring(filename.lastIndexOf(".") + 1);//后缀名
        filename = Utils.imageName() + "." + suffix;

        String remote;
        // The object key has the form img/<Utils.yyMMdd()>/<generated name>.<suffix>, and the CDN
        // URL below is built from the same string.
        remote = "img/" + Utils.yyMMdd() + "/" + filename;
        progressbar.setVisibility(VISIBLE);
        ossService.asyncPutImage(remote, file.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //上传成功
                String imgUrl = AppContext.CDN_SERVER + "/" + remote;
                // This assignment is the one that ends the null-HTML state; it happens directly in
                // the callback, while the handler only updates the widgets.
                WritingSelectionImage.this.imgUrl = imgUrl;
                Message msg = new Message();
                msg.what = 10;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Message msg = new Message();
                msg.what = -1;
                mHandler.sendMessage(msg);
            }
        });
    }

}
