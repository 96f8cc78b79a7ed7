/*
 * Screen for writing a new post or editing one, built as a vertical stack of text and image blocks
 * inside contextView. A non-zero id in the launch intent makes the presenter load the saved post,
 * and getSuccess rebuilds the blocks by parsing its HTML paragraphs with Jsoup. EventBus events
 * change the title, add blocks and remove blocks while the user edits. Submitting joins every
 * block's HTML in screen order and sends it through the presenter, and the pushing flag holds off
 * a second submit until addSuccess resets it.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.oss.AliyunOssServiceFectory;
import com.selronix.vttv2.api.oss.OssService;
import com.selronix.vttv2.api.presenter.writing.IWritingImageTextView;
import com.selronix.vttv2.api.presenter.writing.WritingImageTextPresenter;
import com.selronix.vttv2.api.request.WritingImageTextRequest;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ReadWritingPostResponse;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.events.ImageSingleSelectedEvent;
import com.selronix.vttv2.events.WritingInputTextEvent;
import com.selronix.vttv2.events.WritingPostKeyWordEvent;
import com.selronix.vttv2.events.WritingSelectionRemoveEvent;
import com.selronix.vttv2.ui.activity.ImageGridActivity;
import com.selronix.vttv2.ui.fragments.writing.IWritingSelection;
import com.selronix.vttv2.ui.fragments.writing.MyWritingFragment;
import com.selronix.vttv2.ui.fragments.writing.WritingSelectionImage;
import com.selronix.vttv2.ui.fragments.writing.WritingSelectionTextView;
import com.selronix.vttv2.utils.UmengEventUtils;
import com.selronix.vttv2.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WritingPostActivity extends BaseMvpActivity<WritingImageTextPresenter> implements IWritingImageTextView {

  private static final String TAG = "writing";
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  private Long id;
  @BindView(R.id.contextView)
  LinearLayout contextView;
  @BindView(R.id.title_txt)
  TextView title_txt;
  @BindView(R.id.right_text)
  TextView right_text;
  @BindView(R.id.titleView)
  View titleView;

  /**
   * The id travels as a boxed Long extra, and initUpdateData reads it back under the same "id"
   * key.
   */
  public static void launch(Context context, Long id) {
    Intent intent = new Intent(context, WritingPostActivity.class);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  /**
   * Thumbnail URL for the post; once set it stays set, so later submits from this screen keep the
   * same thumbnail.
   */
  private String thumb;//缩略图

  @OnClick(R.id.titleItem)
  void titleItemClicker() {
      WritingInputTitleActivity.launch(this, title_txt.getText().toString());
  }

  @Override
  protected WritingImageTextPresenter createPresenter() {
    return new WritingImageTextPresenter(this);
  }

  @Override
  protected void setupViews(Bundle savedInstanceState) {
    // Registration is guarded so calling setupViews again does not register this activity twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    initUpdateData();
    initOssService();
    initToolbar(toolbar, "");
    // 关闭硬件加速
    titleView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  //初始化oss
  OssService ossService;

  @SuppressLint("StaticFieldLeak")
  private void initOssService() {
    new AsyncTask<Void, Void, OssService>() {
      @Override
      protected OssService doInBackground(Void... params) {
        ossService = AliyunOssServiceFectory.initOSS(WritingPostActivity.this);
        return ossService;
      }
    }.execute();
  }

  private void initUpdateData() {
    // A missing extra reads as 0, which skips loading and leaves the screen empty for a new post.
    this.id = getIntent().getLongExtra("id", 0);
    if (id == null || id == 0) {
      return;
    }
    presenter.getImageText(id);
  }

  @Override
  public void getSuccess(ReadWritingPostResponse<WritingImageTextRequest> response) {
    // Each guard returns quietly and keeps the current blocks when the response failed or has no
    // post or no content.
    if (response == null || !response.isSuccess()) {
      return;
    }
    if (response.getWritingPostRequest() == null) {
      return;
    }
    if (TextUtils.isEmpty(response.getWritingPostRequest().getContext())) {
      return;
    }
    this.request = response.getWritingPostRequest();
    this.title_txt.setText(request.getTitle());
    // Takes out the first child already in contextView before the parsed blocks are appended.
    contextView.removeViewAt(0);
    Document doc = Jsoup.parse(response.getWritingPostRequest().getContext());
    // Only p elements become blocks, so content outside paragraphs is dropped; a paragraph holding
    // an img turns into an image block built from its data-original URL, and any other paragraph
    // becomes a text block with the current index.
    Elements contents = doc.select("p");
    for (int i = 0; i < contents.size(); i++) {
      Element content = contents.get(i);
      Element img = content.selectFirst("img");
      if (img != null) {
        String img_url = content.selectFirst("img").attr("data-original");
        WritingSelectionImage writingSelectionImage = new WritingSelectionImage(WritingPostActivity.this, img_url);
        contextView.addView(writingSelectionImage);
      } else {
        WritingSelectionTextView writingSelectionTextView = new WritingSelectionTextView(WritingPostActivity.this, index, content.text());
        contextView.addView(writingSelectionTextView);
      }
    }
  }

  @OnClick(R.id.right_text)
  void completedClicker() {
    // While a publish is in flight, further taps only show a wait message.
    if (pushing) {
      ViewUtil.showMessage(3, "请稍后..");
      return;
    }
    String title = title_txt.getText().toString();
    if (TextUtils.isEmpty(title)) {
      ViewUtil.showMessage(3, "请输入标题");
      return;
    }
    String context = "";
    int count = contextView.getChildCount();
    if (count == 0) {
      ViewUtil.showMessage(3, "您没有输入任何内容");
      return;
    }
    // Every child is cast to IWritingSelection, so contextView may hold only such blocks; a null
    // getHtml means an image is still uploading and aborts the submit.
    for (int i = 0; i < count; i++) {
      IWritingSelection iWriting = (IWritingSelection) contextView.getChildAt(i);
      String html = iWriting.getHtml();
      if (html == null) {
        ViewUtil.showMessage(3, "图片还未上传完成,请稍候.");
        return;
      }
      // The first block with a thumbnail wins: for blocks text, image A, image B the thumbnail is
      // A's.
      if (iWriting.getThumb() != null && thumb == null) {//取第一张图为缩略图
        thumb = iWriting.getThumb();
      }
      context = context + html;
    }
    if (TextUtils.isEmpty(context)) {
      ViewUtil.showMessage(3, "您没有输入任何内容");
      return;
    }
    right_text.setText("发布中.");
    pushing = true;
    // An edited post reuses the loaded request, so its other fields go back to the server
    // unchanged with the new title, content and thumbnail.
    if (request == null) {
      request = new WritingImageTextRequest();
    }
    this.request.setTitle(title);
    this.request.setContext(context);
    this.request.setThumb(thumb);
    presenter.add(this.request);
    UmengEventUtils.umengPublishEventClick(this, "publish");
  }


  @Subscribe
  public void onTitleChangEvent(WritingInputTextEvent e) {
    title_txt.setText(e.text);
  }

  /**
   * Counter raised before each new text block or image pick and passed to the text blocks it
   * creates.
   */
  private int index = 0;

  @OnClick(R.id.ic_writing_addimg)
  public void addImgClickEvent() {
    index += 1;
    ImageGridActivity.start(this, false, TAG);
  }


  @Subscribe
  public void onTxtKeyword(WritingPostKeyWordEvent e) {
    index += 1;
    WritingSelectionTextView writingEditContext = new WritingSelectionTextView(this, index, "");
    contextView.addView(writingEditContext);
  }


  @Subscribe
  public void onEvent(ImageSingleSelectedEvent event) {
    // Image picks started with a different tag are ignored, so only picks launched by
    // addImgClickEvent add blocks here.
    if (!TAG.equals(event.getTagger())) {
      return;
    }
    // An empty text block always follows the image, so the user can keep typing below each
    // picture.
    WritingSelectionImage writingEditImage = new WritingSelectionImage(this, event.getImageItem(), ossService);
    contextView.addView(writingEditImage);
    index += 1;
    WritingSelectionTextView writingEditContext = new WritingSelectionTextView(this, index, "");
    contextView.addView(writingEditContext);
  }

  private WritingImageTextRequest request;

  //防止重复提交
  private boolean pushing = false;

  @Override
  public void addSuccess(BaseResponse response) {
    // The flag and button label are reset before the result is checked, so a failed publish can be
    // retried.
    pushing = false;
    right_text.setText("发布");
    if (!response.isSuccess()) {
      ViewUtil.showMessage(0, response.getRtnMsg());
      return;
    }
    ViewUtil.showMessage(2, response.getRtnMsg());
    // On success the user is sent to their post list and this screen closes.
    MyWritingFragment.launch(this);
    finish();
  }

  @Subscribe
  public void onRemoveEvent(WritingSelectionRemoveEvent e) {
    // Blocks ask to be removed through this event, and one without a view is ignored.
    View view = e.mView;
    if (view == null) {
      return;
    }
    contextView.removeView(view);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_writing_post;
  }
}
