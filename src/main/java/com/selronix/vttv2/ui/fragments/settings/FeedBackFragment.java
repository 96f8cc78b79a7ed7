/*
 * Runs a feedback chat screen: a history list loaded page by page through FeedbackPresenter, a
 * text box with a send button, and an image button. The image button lets the user pick a picture,
 * uploads it to object storage and posts its URL as a message. createMessage draws each sent
 * message at once in a loading state, and the presenter's IFeedbackView callbacks switch it to
 * normal. The first load uses type 1 and page 0. Scrolling to the top while idle raises mPage and
 * loads with type 2, and that page is put in front of mData, the list the adapter shows. A picked
 * image arrives as an EventBus event tagged with TAG, and the upload result goes back to the
 * fragment's thread through uiHandler before the message is added.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.oss.AliyunOssServiceFectory;
import com.selronix.vttv2.api.oss.OssService;
import com.selronix.vttv2.api.presenter.feedback.FeedbackPresenter;
import com.selronix.vttv2.api.presenter.feedback.IFeedbackView;
import com.selronix.vttv2.api.response.AddQuesitionResp;
import com.selronix.vttv2.api.response.QuesitionMessageResp;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.bean.ImageItem;
import com.selronix.vttv2.bean.QuesitionMessage;
import com.selronix.vttv2.events.ImageSingleSelectedEvent;
import com.selronix.vttv2.ui.activity.ImageGridActivity;
import com.selronix.vttv2.ui.adapter.FeedBackAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.selronix.vttv2.utils.Utils;
import com.selronix.vttv2.utils.ViewUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 在线反馈
 */
public class FeedBackFragment extends BaseMvpFragment<FeedbackPresenter> implements IFeedbackView {

    /**
     * Passed to ImageGridActivity as the tagger and checked in onEvent, so only selections started
     * from this screen are handled.
     */
    private static final String TAG = "FeedBack";

    /**
     * A message created at 09:05 on 3 March of year Y gets "Y-03-03 09:05".
     */
    private static final String yyyyMMddHHmm = "yyyy-MM-dd HH:mm";

    @BindView(R.id.edt_question)
    EditText mQuestionView;
    @BindView(R.id.iv_add_pic)
    ImageView mAddPicView;
    @BindView(R.id.btn_send)
    Button mSendView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LinearLayoutManager mLinearLayoutManager;
    private FeedBackAdapter mAdapter;

    /**
     * volatile because the background task in initOssService writes it, while onEvent reads it and
     * may also write it.
     */
    volatile OssService ossService;

    /**
     * Bound to the looper of the thread that builds the fragment, so submitImage can touch the
     * adapter. Only messages with what 1 that carry a bundle are handled, and returning false lets
     * the Handler's own empty handleMessage run as well.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1 && msg.getData() != null) {
                String remote = msg.getData().getString("url");
                ImageItem imageItem = (ImageItem) msg.getData().getSerializable("item");
                submitImage(remote, imageItem);
            }
            return false;
        }
    });

    /**
     * Page number sent to the presenter; it is 0 after the first load and is raised by one on each
     * scroll-triggered load.
     */
    private int mPage = 0;
    private List<QuesitionMessage> mData = new ArrayList<>();

    private String mUserAvatar;
    private String mServiceAvatar;
    /**
     * Turns false once an older page comes back empty or with fewer than 10 items, which stops
     * further scroll-triggered loads.
     */
    private boolean isLoad = true;

    public static void launch(Activity activity) {
        FragmentArgs config = new FragmentArgs();
        config.add("title", "在线反馈");
        FragmentContainerActivity.launch(activity, FeedBackFragment.class, config);
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupRecyclerView();
        initOssService();
    }

    private void initOssService() {
        // The OSS client is built off the main thread, so ossService stays null until this
        // finishes. An image picked before then has onEvent build the client itself.
        new AsyncTask<Void, Void, OssService>() {
            @Override
            protected OssService doInBackground(Void... voids) {
                ossService = AliyunOssServiceFectory.initOSS(_mActivity);
                return ossService;
            }
        }.execute();

    }

    //初始化recycler，以及recycler初始化完毕进行消息加载
    private void setupRecyclerView() {
        // The same LinearLayoutManagerFixed is kept in mLinearLayoutManager for the top-item check
        // and for scrolling to a position.
        mRecyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManagerFixed(getContext()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling stops with item 0 visible is an older page requested; mPage
                // is raised before the request, so the first time the top is reached, page 1 is
                // asked for.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0 && isLoad) {
                        mPage++;
                        loadMessages(2);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        //初始化加载历史消息
        loadMessages(1);
    }

    /**
     * type is the value showQuestionList branches on: 1 for the first load, 2 for an older page.
     */
    private void loadMessages(final int type) {
        presenter.getQuestionList(mPage, type);
    }

    @Subscribe
    public void onEvent(ImageSingleSelectedEvent event) {
        // Selections tagged by other screens are ignored.
        if (!TAG.equals(event.getTagger())) {
            return;
        }
        File file = new File(event.getImageItem().getPath());
        String fileName = file.getName();
        // The extension is whatever follows the last dot, so a.b.jpg gives jpg; a name with no dot
        // gives the whole name, because lastIndexOf returns -1 and substring starts at 0.
        String expendName = fileName.substring(fileName.lastIndexOf(".") + 1);
        final String imageName = Utils.imageName() + "." + expendName;
        // The remote key is img/, then a date folder from Utils.yyMMdd, then the new file name;
        // the same key is later joined to AppContext.CDN_SERVER to form the URL passed to
        // submitImage.
        final String remote = "img/" + Utils.yyMMdd() + "/" + imageName;
        // Covers an image picked before the background init has finished; initOSS then runs on the
        // thread that posted the event.
        if (ossService == null) ossService = AliyunOssServiceFectory.initOSS(_mActivity);
        ossService.asyncPutImage(remote, file.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The upload callback may run off the fragment's thread, so the URL and item
                // travel in a Message with what 1 to uiHandler, which calls submitImage.
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("url", AppContext.CDN_SERVER + "/" + remote);
                bundle.putSerializable("item", event.getImageItem());
                message.setData(bundle);
                uiHandler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.d("", "上传异常");
            }
        });
    }

    @Override
    public void showQuestionList(QuesitionMessageResp resp, int type) {
        //根据响应更新聊天消息
        mUserAvatar = resp.getUser_pic();
        mServiceAvatar = resp.getCs_img();

        // A new FeedBackAdapter over the same mData list is made on every response, so items
        // already loaded stay on screen through mData.
        mRecyclerView.setAdapter(mAdapter = new FeedBackAdapter(_mActivity, mData, mUserAvatar, mServiceAvatar));

        List<QuesitionMessage> datas = processResponse(resp);


        // pre is the size of the page just received; after an older page is put in front, the item
        // that was first on screen sits at position pre. For example, with 10 older items the
        // former top item moves to position 10.
        int pre = datas.size();
        mAdapter.openLoadAnimation();
        if (type == 1) {
            if (datas.size() == 0) {
                mAdapter.setEnableLoadMore(false);
            } else {

                mData.addAll(datas);
                // The adapter keeps showing mData, so messages sent later are added to it too.
                mAdapter.setNewData(mData);
                mAdapter.setEnableLoadMore(true);
            }
            // Reset to 0 after the first load, so the next top scroll requests page 1.
            mPage = 0;
        } else {
            if (datas.size() == 0) {
                isLoad = false;
                mAdapter.loadMoreEnd(true);
            } else {
                // A page of fewer than 10 items is treated as the last one.
                if (datas.size() < 10) {
                    isLoad = false;
                }
                // The adapter shows mData, so the older page goes in once, above what is shown.
                mData.addAll(0, datas);
                mAdapter.loadMoreEnd(false);
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreComplete();
        }

        if (mPage > 0 && datas != null) {
            recyclerviewScrollToPosition(pre);
        }

        // When the first load returns nothing, a text built from resp.getMsg() is inserted at
        // position 0 (datas is empty here), already marked normal, with item type 1 like a text
        // from the other side.
        if (mPage == 0 && (datas == null || datas.size() == 0)) {
            QuesitionMessage message = createMessage(resp.getMsg(), "text");
            QuesitionMessageResp.Message body = message.getMessage();

            body.setReplied(true);
            body.setReplied_users(0L);
            body.setStatusNormal();
            message.setMessage(body);
            message.setItemType(1);

            mAdapter.addData(datas.size(), message);
            recyclerviewScrollToPosition(datas.size());

        }


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuesitionMessage message = (QuesitionMessage) adapter.getItem(position);
                switch (message.itemType) {
                    case 0:

                        break;
                    case 1:

                        break;
                    case 2:
                        String picUrl = message.getMessage().getContext();
                        break;
                }
            }
        });
    }

    /**
     * Maps each entry to an item type by sender and kind: 0 for own text, 2 for own non-text, 1
     * for other text, 3 for other non-text. A null or empty list gives an empty result.
     */
    private List<QuesitionMessage> processResponse(QuesitionMessageResp resp) {
        List<QuesitionMessage> datas = new ArrayList<>();
        List<QuesitionMessageResp.Message> list = resp.getList();
        if (list == null || list.isEmpty()) {
            return datas;
        }
        for (QuesitionMessageResp.Message item : list) {
            if (item.isMe()) {

                if (item.isText()) {
                    datas.add(new QuesitionMessage(0, item));
                } else {
                    datas.add(new QuesitionMessage(2, item));
                }
            } else {
                if (item.isText()) {

                    datas.add(new QuesitionMessage(1, item));

                } else {
                    datas.add(new QuesitionMessage(3, item));
                }
            }
        }
        return datas;
    }

    /**
     * 提交文字
     */
    private void submitText() {
        // Whitespace-only input is dropped, but non-empty text is sent with its surrounding spaces
        // kept.
        String text = mQuestionView.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        mQuestionView.setText("");
        QuesitionMessage message = createMessage(text, "text");
        message.setItemType(0);
        //添加显示
        if (mAdapter != null) {
            mAdapter.addData(message);
            recyclerviewScrollToPosition(mAdapter.getItemCount() - 1);
        }
        //发送消息
        sendTextMessage(message);
    }

    private void sendTextMessage(QuesitionMessage item) {
        presenter.sendTextMessage(item);
    }

    @Override
    public void showSendTextMessage(AddQuesitionResp resp, QuesitionMessage item) {
        //请求成功
        item.message.setStatusNormal();
        // The item's position is looked up again because inserts made since it was added can shift
        // it; -1 means it is no longer in the adapter.
        int index = mAdapter.getPosition(item);
        if (index != -1) {
            mAdapter.setData(index, item);
        }
    }

    @Override
    public void showSendTextMessageError(QuesitionMessage item) {
    }

    /**
     * 提交图片
     */
    private void submitImage(String remote, ImageItem imageItem) {
        // The message shows the local file path until the reply arrives; showSendImageMessage then
        // replaces it with the context from the response.
        QuesitionMessage message = createMessage(imageItem.getPath(), "img");
        message.setItemType(2);
        mAdapter.addData(message);
        recyclerviewScrollToPosition(mAdapter.getItemCount() - 1);
        // remote here is the full URL built in onEvent from AppContext.CDN_SERVER and the object
        // key.
        presenter.sendImageMessage(message, remote);
    }


    @Override
    public void showSendImageMessage(AddQuesitionResp resp, QuesitionMessage item) {
        //请求成功
        item.message.setStatusNormal();
        int index = mAdapter.getPosition(item);
        if (index != -1) {
            item.message.setContext(resp.getQuestion().getContext());
            mAdapter.setData(index, item);
        }
    }


    @Override
    public void showSendImageMessageError(QuesitionMessage item) {


    }

    //消息显示底端
    private void recyclerviewScrollToPosition(int pos) {
        // Offset 0 puts the item at the top edge of the list.
        mLinearLayoutManager.scrollToPositionWithOffset(pos, 0);
    }

    @SuppressLint("SimpleDateFormat")
    public QuesitionMessage createMessage(String content, String type) {
        QuesitionMessageResp.Message message = new QuesitionMessageResp.Message();
        message.setContext(content);
        // A new SimpleDateFormat is made on each call, using the device's default locale and time
        // zone.
        message.setTime(new SimpleDateFormat(yyyyMMddHHmm).format(Calendar.getInstance().getTime()));
        message.setType(type);
        // New messages start in the loading state; the success callbacks switch them to normal.
        message.setStatusLoading();
        return new QuesitionMessage(message);
    }

    @OnClick({R.id.iv_add_pic})
    public void addPicClick() {
        // From Android 6 the storage permission is requested at runtime; on earlier versions it is
        // granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(_mActivity)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RuntimeRationale())
                    .onGranted(new Action<List<String>>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAction(List<String> permissions) {
                            // TAG lets onEvent pick out the ImageSingleSelectedEvent that belongs
                            // to this screen.
                            ImageGridActivity.start(_mActivity, false, TAG);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // If storage permission is refused, only a message is shown and the
                            // picker is not opened.
                            ViewUtil.showMessage(3,
                            "您没有开启文件存储权限，无法继续操作，请在设置中打开权限");
                        }
                    })
                    .start();
        } else {
            ImageGridActivity.start(_mActivity, false, TAG);
        }
    }

    @OnClick({R.id.btn_send})
    public void sendClick() {
        submitText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in setupViews; after this call onEvent no longer receives
        // selections.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        // The presenter gets this fragment as its IFeedbackView, through which the list and send
        // results come back.
        return new FeedbackPresenter(this);
    }
}
