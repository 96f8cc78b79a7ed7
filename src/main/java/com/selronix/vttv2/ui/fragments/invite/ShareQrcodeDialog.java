/*
 * Dialog that shows one QR image from imgArr, lets the user step through the images, and shares
 * the current one to WeChat chat or timeline. imgArr and textArr are public fields that the caller
 * sets before the view is created; they are not stored in the arguments. Sharing goes from sendTo,
 * which loads the bitmap with Glide, through a storage permission request on N and later, to
 * doShare, which writes a temporary file and hands it to WeChat.
 */
package com.selronix.vttv2.ui.fragments.invite;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.selronix.vttv2.utils.BitmapUtil;
import com.selronix.vttv2.utils.ShareBuildUtil;
import com.selronix.vttv2.utils.ShareUtil;
import com.selronix.vttv2.utils.ViewUtil;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class ShareQrcodeDialog extends DialogFragment {

    /**
     * Must be assigned before onCreateView for the first image to appear; because it is not kept
     * in arguments, it is lost when the fragment is recreated.
     */
    public String[] imgArr;
    public String[] textArr;

    private ImageView imgView;
    /**
     * Index into imgArr that the next button and sendTo share, so the image sent is always the one
     * on screen.
     */
    private int current = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_invite_share_qrcode, container, false);

        ButterKnife.findById(v, R.id.closeImg).setOnClickListener(v2 -> dismiss());
        imgView = ButterKnife.findById(v, R.id.qrcodeImg);

        ButterKnife.findById(v, R.id.nextBtn).setOnClickListener(v2 -> {
            // With no image array, the next button does nothing.
            if (imgArr == null) {
                return;
            }

            // The index wraps to the start: with 3 images, current 2 becomes 0. With an empty
            // array it is set to 0, and the check below then skips the load.
            if (current < imgArr.length - 1) {
                current ++;
            } else {
                current = 0;
            }

            if (imgArr != null && current < imgArr.length) {
                GlideApp.with(getContext()).asBitmap().load(AppContext.imgUrl(imgArr[current])).into(imgView);
            }
        });

        // Shows the image at current, which is 0 the first time the view is created.
        if (imgArr != null && current < imgArr.length) {
            GlideApp.with(getContext()).asBitmap().load(AppContext.imgUrl(imgArr[current])).into(imgView);
        }

        ButterKnife.findById(v, R.id.toSendTimeline).setOnClickListener(v3 -> {
            //发朋友圈
            sendTo(1);
        });

        ButterKnife.findById(v, R.id.toSendWechat).setOnClickListener(v3 -> {
            //发微信
            sendTo(0);
        });

        return v;
    }

    /**
     * toTimeline is 1 from the timeline button and 0 from the chat button.
     */
    private void sendTo(int toTimeline) {
        // The empty check is needed because imgArr[current] would otherwise throw.
        if (imgArr == null || imgArr.length == 0) {
            return;
        }
        String imgName = imgArr[current];

        if (TextUtils.isEmpty(imgName)) {
            return;
        }

        GlideApp.with(getContext()).asBitmap().load(AppContext.imgUrl(imgName)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                // The fixed name means each share overwrites the last share.png.
                final String picOutFilePath = AppContext.getTmpFolderPath() + "share.png";

                // Storage permission is requested only on N and later; on earlier versions the
                // file is written directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    doShare(resource, picOutFilePath, toTimeline);
                } else {
                    AndPermission.with(getActivity())
                            .runtime()
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .rationale(new RuntimeRationale())
                            .onGranted(permissions -> doShare(resource, picOutFilePath, toTimeline))
                            .onDenied(permissions -> ViewUtil.showMessage(3, "您没有开启文件存储权限，无法继续操作，请在设置中打开权限"))
                            .start();
                }
            }
        });
    }

    /**
     * A null bitmap, or a failed write, ends the share without any message.
     */
    private void doShare(Bitmap bitmap, String picOutFilePath, int toTimeline) {
        if (bitmap == null) {
            return;
        }
        boolean isOutputSuccess = BitmapUtil.writeToFile(bitmap, picOutFilePath);
        if (isOutputSuccess) {
            int index = (int)Math.floor(Math.random() * textArr.length);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(picOutFilePath);
                // The timeline branch passes the file path the same way on every version; only the
                // chat branch changes its URI type.
                if (toTimeline == 1) {
                    ShareBuildUtil.shareImageForWX(getActivity(), picOutFilePath, 1);
                } else {
                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.selronix.vttv2.fileprovider", file);
                    ShareUtil.shareImageToWechat(getActivity(), uri);
                }

            } else {
                if (toTimeline == 1) {
                    ShareBuildUtil.shareImageForWX(getActivity(), picOutFilePath, 1);
                } else {
                    Uri uri = Uri.fromFile(new File(picOutFilePath));
                    ShareUtil.shareImageToWechat(getActivity(), uri);
                }
            }
        }
    }
}
