/*
 * Sends a PostContribute for a post after the user reads an agreement and picks one category.
 * launch stores the request and the post title as arguments, and setupViews reads them back and
 * asks the presenter for the agreement text and the categories. okBtn swaps the agreement panel
 * for con_item. submitClicker copies the chosen category into the request and sends it. The
 * presenter answers through contributeSuccess, getProtrocolSuccess and getCategorySuccess.
 */
package com.selronix.vttv2.ui.fragments.writing;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.writing.ContributePresenter;
import com.selronix.vttv2.api.presenter.writing.IContribeteView;
import com.selronix.vttv2.api.remote.model.PostCategory;
import com.selronix.vttv2.api.remote.model.PostContribute;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.adapter.ContributeAdapter;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.List;

public class ContributeFragment extends BaseMvpFragment<ContributePresenter> implements IContribeteView {

    @BindView(R.id.textLayout)
    LinearLayout textLayout;

    @BindView(R.id.protocol_item)
    LinearLayout protocol_item;

    @BindView(R.id.con_item)
    LinearLayout con_item;

    @BindView(R.id.submitBtn)
    Button submitBtn;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.title_text)
    TextView title_text;

    private PostContribute mPostContribute;

    private ContributeAdapter adapter;

    /**
     * The fixed screen title goes under title, the post title under post_title and the request
     * under contribute; setupViews reads the last two by these keys, so they must match.
     */
    public static void launch(Activity activity, PostContribute postContribute, String title) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "投稿");
        args.add("post_title", title);
        args.add("contribute", postContribute);
        FragmentContainerActivity.launch(activity, ContributeFragment.class, args);
    }

    /**
     * The agreement block filled by getProtrocolSuccess is hidden and con_item is shown; no
     * request is made.
     */
    @OnClick(R.id.okBtn)
    void okClicker() {
        protocol_item.setVisibility(View.GONE);
        con_item.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.submitBtn)
    void submitClicker() {
        // This check must come before the category lookup. When setupViews returned early the
        // adapter was never created, and getSelectedCategory would dereference it.
        if (mPostContribute == null) {
            ViewUtil.showMessage(0, "系统错误，请返回重新进入");
            return;
        }
        PostCategory category = getSelectedCategory();
        if (category == null) {
            ViewUtil.showMessage(3, "请点击上方列表选择分类");
            return;
        }
        long cat = Long.parseLong(String.valueOf(category.getId()));
        mPostContribute.setCategory(cat);
        // For category id 37 the category name is also written as the post keyword; other ids
        // leave the keyword untouched.
        if (cat == 37) {
            mPostContribute.setPost_keyword(category.getName());
        }
        // Disabling the button before sending stops repeat taps from sending duplicates;
        // contributeSuccess enables it again only when the server reports failure.
        submitBtn.setEnabled(false);
        submitBtn.setText("投稿中..");
        presenter.contribute(mPostContribute);
    }


    @Override
    protected ContributePresenter createPresenter() {
        return new ContributePresenter(this);
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        // Returning early here skips both presenter requests and the adapter setup, which leaves
        // adapter null.
        mPostContribute = (PostContribute) getArguments().getSerializable("contribute");
        if (mPostContribute == null) {
            ViewUtil.showMessage(3, "系统错误，请返回重新进入");
            return;
        }
        title_text.setText(getArguments().getString("post_title"));
        presenter.getProtrocol();
        presenter.getCategory();

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(_mActivity,
                FlexDirection.ROW, FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        adapter = new ContributeAdapter(_mActivity);
        recyclerView.setAdapter(adapter);
        // A tap toggles the tapped category, then unSelected clears every other selected one, so
        // at most one stays selected. For example, with item 2 selected, tapping item 5 selects 5
        // and clears 2; tapping 5 again leaves none, and submit then rejects that.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostCategory category = (PostCategory) adapter.getItem(position);
                if (category != null) {
                    category.setSelected(!category.isSelected());
                    // Names the fragment's field explicitly because the callback parameter adapter
                    // shadows it.
                    ContributeFragment.this.adapter.setData(position, category);
                    unSelected(position);
                }
            }
        });
    }

    private void unSelected(int i) {
        List<PostCategory> data = adapter.getData();
        if (adapter == null || data == null)
            return;
        int index = 0;
        for (PostCategory category : data) {
            if (category.isSelected() && index != i) {
                category.setSelected(false);
                adapter.setData(index, category);
            }
            index++;
        }
    }

    /**
     * Returns the first selected category in list order, or null when none is; the click handler
     * keeps at most one selected.
     */
    private PostCategory getSelectedCategory() {
        List<PostCategory> data = adapter.getData();
        if (adapter == null || data == null) {
            return null;
        }
        for (PostCategory category : data) {
            if (category.isSelected()) {
                return category;
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribute;
    }

    @Override
    public void contributeSuccess(BaseResponse resp) {
        // After success the button stays disabled with a new label, so the same request cannot be
        // sent again from this screen.
        ViewUtil.showMessage(resp.isSuccess() ? 2 : 0, resp.getRtnMsg());
        if (resp.isSuccess()) {
            submitBtn.setText("提交成功，请返回");
        } else {
            submitBtn.setEnabled(true);
            submitBtn.setText("确定投稿");
        }
    }

    @Override
    public void getProtrocolSuccess(BaseResponse resp) {
        if (resp.isSuccess()){
            protocol_item.setVisibility(View.VISIBLE);
            // Each newline-separated line of the message becomes its own TextView with 15 sp text
            // and a 10 px top margin; a message with two newlines gives three views.
            String[] msg = resp.getRtnMsg().split("\n");
            for (String m : msg){
                TextView textView = new TextView(getContext());
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.text_color_light_black));
                textView.setTextSize(15);
                textView.setText(m);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,10,0,0);
                textView.setLayoutParams(params);
                textLayout.addView(textView);
            }
        }
    }

    @Override
    public void getCategorySuccess(List<PostCategory> list) {
        adapter.setNewData(list);
    }
}
