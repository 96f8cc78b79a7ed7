/*
 * Bottom-anchored dialog that shares an invite link to WeChat chat or timeline, copies the link
 * text to the clipboard, or shares a QR image to QQ. Its InviteResponse comes from the newInstance
 * arguments, which onCreateView reads back, or from setData, and every action reads that data
 * field. The QQ path picks a random QR image name, loads the bitmap with Glide, asks for storage
 * permission on Android M and later, writes the bitmap to a temporary file and shares its URI. The
 * show override skips a null or destroyed FragmentManager and swallows transaction errors.
 */
package com.selronix.vttv2.ui.fragments.invite;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.InviteResponse;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.selronix.vttv2.utils.BitmapUtil;
import com.selronix.vttv2.utils.ShareBuildUtil;
import com.selronix.vttv2.utils.ShareUtil;
import com.selronix.vttv2.utils.ViewUtil;
import com.selronix.vttv2.wxapi.WXEntryActivity;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class ShareLinkDialog extends DialogFragment {
    /**
     * Stays null until setData or onCreateView fills it, so every click handler has to check it.
     */
    private InviteResponse data;
    /**
     * Not assigned in this class; qqItemClick hands it to AndPermission on M and later, so whoever
     * creates the dialog must set it before a QQ share.
     */
    public Context mContext;

    /**
     * The data is put in the arguments bundle, so it is restored when the fragment is recreated;
     * data given through setData alone is not.
     */
    public static ShareLinkDialog newInstance(InviteResponse data) {
        final ShareLinkDialog dialog = new ShareLinkDialog();
        Bundle args = new Bundle(1);
        args.putSerializable("invite", data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager makes show do nothing.
        if (manager == null) {
            return;
        }
        // isDestroyed is only available above JELLY_BEAN, so older versions skip this check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            //4.2或以上的版本
            boolean isDestroy = manager.isDestroyed();
            if (isDestroy) {
                //已经销毁了
                return;
            }
        }
        try {
            // This instance is removed in its own transaction before super.show adds it again. Any
            // exception from either step, such as a commit after the state was saved, is only
            // printed, and the dialog just does not appear.
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        //dialog宽度铺满屏幕并置于底部
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(InviteResponse data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title must be dropped here because window features have to be requested before the
        // dialog's content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.dialog_invite_link, container, false);
        addClick(v);

        // The arguments replace data from setData only when they hold a non-null InviteResponse.
        if (getArguments() != null) {
            InviteResponse data = (InviteResponse) getArguments().getSerializable("invite");
            if (data != null) {
                this.data = data;
            }
        }

        return v;
    }

    public void addClick(View v) {
        v.findViewById(R.id.ll_share_wx).setOnClickListener(v2 -> {
            //微信
            if (!AppContext.isLogein()) {
                WXEntryActivity.launch(getActivity(), false);
                return;
            }

            if (data == null) {
                ViewUtil.showMessage(1, "数据未加载完成，请稍后...");
                return;
            }

            ViewUtil.showMessage(1, "正在打开微信...");
            // The sixth argument is 0 here and 1 in the timeline handler; otherwise the two calls
            // are the same. The cast requires the dialog to be hosted in an Activity.
            ShareBuildUtil.shareForWX(
                    (Activity) getContext(),
                    data.getLinkTitle(),
                    data.getLinkDesc(),
                    data.getLinkPic(),
                    data.getLinkUrl(),
                    0,
                    null,
                    null,
                    null,
                    null
            );
            // dismissAllowingStateLoss avoids the exception a plain dismiss can throw after the
            // host has saved its state.
            dismissAllowingStateLoss();
        });

        v.findViewById(R.id.ll_share_wx_timeline).setOnClickListener(v2 -> {
            if (!AppContext.isLogein()) {
                WXEntryActivity.launch(getActivity(), false);
                return;
            }
            if (data == null) {
                ViewUtil.showMessage(1, "资源不完整，重新获取");
                return;
            }
            ViewUtil.showMessage(1, "正在打开微信...");
            ShareBuildUtil.shareForWX((Activity) getContext(), data.getLinkTitle(),
                    data.getLinkDesc(), data.getLinkPic(), data.getLinkUrl(), 1, null, null, null, null);
            dismissAllowingStateLoss();
        });

        v.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> dismissAllowingStateLoss());
        v.findViewById(R.id.ll_copy_link).setOnClickListener(v2 -> {
            // When data is null, an empty string is copied and the same success message is still
            // shown.
            String newPlainText = "";
            if (data != null) {
                // The three parts are joined with two spaces each, so title "A", description "B"
                // and short URL "u" give "A  B  u".
                newPlainText = data.getLinkTitle() + "  " + data.getLinkDesc() + "  " + data.getShortUrl();
            }

            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("newPlainTextLabel", newPlainText);
            clipboard.setPrimaryClip(clip);
            ViewUtil.showMessage(1, "复制成功");
            dismissAllowingStateLoss();
        });

        // The QQ message appears before qqItemClick checks anything, and this handler leaves the
        // dialog open.
        v.findViewById(R.id.ll_share_qq).setOnClickListener(v2 -> {
                ViewUtil.showMessage(1, "正在打开QQ...");
                qqItemClick();
            }
        );
    }

    void qqItemClick() {
        // A null response or an empty QR list stops the share with an error message.
        if (data == null || TextUtils.isEmpty(data.getQqQrcode())) {
            ViewUtil.showMessage(0, "二维码图片生成失败，请返回重试!");
            return;
        }

        // 随机选取一张二维码图片
        String[] qqArr = data.getQqQrcode().split(",");
        // Math.random is in [0, 1), so the index stays in range. For example, "a.png,b.png" has
        // length 2, and 0.7 × 2 = 1.4 floors to 1, which picks "b.png".
        int index = (int)Math.floor(Math.random() * qqArr.length);
        String imgName = qqArr[index];

        // An empty entry, such as the middle one in "a,,b", ends the share without any message.
        if (TextUtils.isEmpty(imgName)) {
            return;
        }

        // Glide loads the bitmap asynchronously, so the write and the share happen later in
        // onResourceReady.
        GlideApp.with(getContext()).asBitmap().load(AppContext.imgUrl(imgName)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                // The file name is fixed, so each QQ share overwrites the previous image.
                final String picOutFilePath = AppContext.getTmpFolderPath() + "invite-toqq.png";
                // Below M there are no runtime permissions, so the file is written directly;
                // otherwise the write waits for the user to grant storage access, and a denial
                // shows a message.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    toShareQQ(resource, picOutFilePath);
                } else {
                    AndPermission.with(ShareLinkDialog.this.mContext)
                            .runtime()
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .rationale(new RuntimeRationale())
                            .onGranted(permissions -> toShareQQ(resource, picOutFilePath))
                            .onDenied(permissions -> ViewUtil.showMessage(3, "您没有开启文件存储权限，无法继续操作，请在设置中打开权限"))
                            .start();
                }
            }
        });
    }

    /**
     * A null bitmap, or a failed write, ends the share without any message.
     */
    private void toShareQQ(Bitmap bitmap, String picOutFilePath) {
        if (bitmap == null) {
            return;
        }

        boolean isOutputSuccess = BitmapUtil.writeToFile(bitmap, picOutFilePath);
        if (isOutputSuccess) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(picOutFilePath);
                Uri uri = FileProvider.getUriForFile(getContext(), "com.selronix.vttv2.fileprovider", file);
                ShareUtil.shareImageToQQ(getContext(), uri);
            } else {
                Uri uri = Uri.fromFile(new File(picOutFilePath));
                ShareUtil.shareImageToQQ(getContext(), uri);
            }
        }
    }
}
