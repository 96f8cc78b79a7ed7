/*
 * A list cell for one album photo with a caption and a position label, working in one of two
 * modes: it shows an image that already has a URL along with its remark, or it shows a picked
 * local image and uploads it through OssService. Each constructor stores its arguments before
 * calling init, and init picks the mode from whichever field is non-null. A successful upload
 * stores the CDN address in imageUrl, while mHandler turns the callback's result codes into
 * progress-bar and retry-button visibility. Callers use isUploadCompleted or getRequestItem to
 * build a WritingAlbumsAddRequest entry, and the remove icon posts the cell's index on EventBus.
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
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.oss.OssService;
import com.selronix.vttv2.api.request.WritingAlbumsAddRequest;
import com.selronix.vttv2.bean.ImageItem;
import com.selronix.vttv2.events.WritingSelectionRemoveEvent;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.utils.GlideRoundTransformCenterCrop;
import com.selronix.vttv2.utils.Utils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 分页选择单元样例
 * (有3个元素，图片、文本描述、序号)
 */
public class WritingSelectionAlbums extends LinearLayout {

    private static final String TAG = "WritingSelectionAlbums";
    private ImageView mImageView; // 图
    private TextView remarkTxt; // 描述
    private ProgressBar progressbar; // 进度条
    private TextView tv_photo_index; // 序号

    private ImageItem mImageItem;
    private OssService ossService;

    private Button resetUploadButton;
    private ImageView removeImg;

    /**
     * Position shown on the label; the value 1 marks the cover both on the label and in
     * getRequestItem.
     */
    private int index;
    /**
     * Stays null until a hosted URL is known, either from the URL constructor or from a successful
     * upload; isUploadCompleted only checks that it is non-empty.
     */
    private String imageUrl;
    private String remark;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view, so the
     * upload callback's messages change widget visibility on that thread: 10 means success and -1
     * means failure.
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

    public WritingSelectionAlbums(Context context) {
        super(context);
        init(context);
    }

    /**
     * Local-image mode: the fields must be set before init, because init starts the upload only
     * when mImageItem is non-null.
     */
    public WritingSelectionAlbums(Context context, ImageItem imageItem, OssService ossService, int index) {
        super(context);
        this.mImageItem = imageItem;
        this.ossService = ossService;
        this.index = index;
        init(context);
    }

    /**
     * Hosted-image mode: no upload runs, and remark fills the caption.
     */
    public WritingSelectionAlbums(Context context, String imageUrl, String remark, int index) {
        super(context);
        this.imageUrl = imageUrl;
        this.remark = remark;
        this.index = index;
        init(context);
    }

    public WritingSelectionAlbums(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WritingSelectionAlbums(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wrting_albums, this);
        mImageView = findViewById(R.id.edt_selection_img);
        remarkTxt = findViewById(R.id.remarkTxt);
        progressbar = findViewById(R.id.progressbar);
        tv_photo_index = findViewById(R.id.tv_photo_index);
        resetUploadButton = findViewById(R.id.resetUploadButton);
        removeImg = findViewById(R.id.removeImg);

        if (mImageItem != null) {
            GlideApp.with(context)
                    .asBitmap()
                    .load(mImageItem.getPath())
                    .transform(new GlideRoundTransformCenterCrop(4))
                    .into(mImageView);
            uploadImg();
        }

        if (imageUrl != null) {
            GlideApp.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .transform(new GlideRoundTransformCenterCrop(4))
                    .into(mImageView);
            remarkTxt.setText(remark);
            // Nothing is pending in this mode, so the progress bar is hidden.
            progressbar.setVisibility(GONE);
        }

        // Index 1 gets a fixed label instead of a number; every other index, including 0 from the
        // constructors that take no index, is shown as digits.
        tv_photo_index.setText(index == 1 ? "封面" : String.valueOf(index));

        //重新上传事件
        resetUploadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry builds a new remote name and uploads again; the button stays hidden
                // unless the handler gets another -1.
                uploadImg();
                resetUploadButton.setVisibility(GONE);
            }
        });

        //移除事件
        removeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event identifies this cell only by its index, so setIndex must keep the
                // index current for removal to refer to the right entry.
                EventBus.getDefault().post(new WritingSelectionRemoveEvent(index));
            }
        });

    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        // 上地图片到阿里云服务器
        String path = mImageItem.getPath();
        File file = new File(path);
        String filename = file.getName();//获取文件名
        // The suffix is everything after the last dot, so "a.b.png" gives "png"; with no dot,
        // lastIndexOf returns -1 and the whole name becomes the suffix, so "IMG" gives "IMG".
        String suffix = filename.substring(filename.lastIndexOf(".") + 1);//后缀名
        filename = Utils.imageName() + "." + suffix;

        String remote;
        // The remote key is "img/", then the Utils.yyMMdd() value, then a slash, then the
        // generated name with the original suffix.
        remote = "img/" + Utils.yyMMdd() + "/" + filename;
        // The bar is shown before the asynchronous call, and only the handler hides it again.
        progressbar.setVisibility(VISIBLE);
        ossService.asyncPutImage(remote, file.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //上传成功
                String imgUrl = AppContext.CDN_SERVER + "/" + remote;
                // This field is set directly in the callback, not through the handler; from this
                // point on, isUploadCompleted returns true.
                WritingSelectionAlbums.this.imageUrl = imgUrl;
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

    /**
     * 是否上传完毕
     *
     * @return 如果返回true表示已经上传完成
     */
    public boolean isUploadCompleted() {
        return !TextUtils.isEmpty(imageUrl);
    }

    /**
     * 获取供网络请求的集合对象
     */
    public WritingAlbumsAddRequest.AlbumsItem getRequestItem() {
        // A cell whose upload has not finished yet yields null instead of an item without a
        // picture.
        if(!isUploadCompleted()) {
            return null;
        }
        WritingAlbumsAddRequest.AlbumsItem item = new WritingAlbumsAddRequest.AlbumsItem();
        item.setCover(index == 1);
        // The digest is read from the caption view at call time, not from the remark field passed
        // to the constructor.
        item.setDigest(remarkTxt.getText().toString());
        item.setPic(imageUrl);
        return item;
    }

    /**
     * Updates both the stored index and the label, so the cover flag in getRequestItem and the
     * index posted on removal follow the new position.
     */
    public void setIndex(int index){
        this.index = index;
        tv_photo_index.setText(index == 1 ? "封面" : String.valueOf(index));
    }
}
