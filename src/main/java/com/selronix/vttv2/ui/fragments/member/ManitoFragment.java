/*
 * Ranking screen driven by two presenters. ManitoPresenter loads the scrolling announcement text
 * and the ranking counts. FansRankPresenter loads rank-list pages, the user's own rank and likes,
 * always with rank type fans. All first requests start in setupViews. The list pages by the last
 * maxId the server returned, and paging stops when a page is empty or repeats that maxId. A like
 * updates its row locally before the request is sent.
 */
package com.selronix.vttv2.ui.fragments.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.member.FansRankPresenter;
import com.selronix.vttv2.api.presenter.member.IFansRankView;
import com.selronix.vttv2.api.presenter.member.IManitoView;
import com.selronix.vttv2.api.presenter.member.ManitoPresenter;
import com.selronix.vttv2.api.remote.model.RankResponse;
import com.selronix.vttv2.api.remote.model.RankVo;
import com.selronix.vttv2.api.response.MyRankResponse;
import com.selronix.vttv2.api.response.RankCountResponse;
import com.selronix.vttv2.base.BaseMvpFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.adapter.FansRankAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.wxapi.WXEntryActivity;

import java.util.List;
import java.util.Map;

/**
 * 收徒大神榜：跑马灯、榜单统计、榜单列表（可点赞）、我的排名。
 */
public class ManitoFragment extends BaseMvpFragment<ManitoPresenter> implements IManitoView, IFansRankView {

    public static void launch(Activity activity) {
        FragmentArgs args = new FragmentArgs();
        args.add("title", "大神榜");
        FragmentContainerActivity.launch(activity, ManitoFragment.class, args);
    }

    /**
     * Second presenter. It is created in setupViews and detached by this class in onDestroy.
     */
    private FansRankPresenter rankPresenter;
    private FansRankAdapter adapter;
    private TextView lampText;
    private TextView rankDateText;
    private TextView myRankText;
    private TextView rankCountText;

    private static final String RANK_TYPE = "fans";
    /**
     * Cursor for the next rank page: 0 asks for the first page, and each accepted page stores the
     * server's maxId here.
     */
    private long maxId = 0;

    @Override
    protected ManitoPresenter createPresenter() {
        return new ManitoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manito;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        rankPresenter = new FansRankPresenter(this);
        lampText = (TextView) rootView.findViewById(R.id.lamp_text);
        // Marquee text scrolls only in a selected or focused view, so selecting it starts the
        // scrolling.
        lampText.setSelected(true);
        rankDateText = (TextView) rootView.findViewById(R.id.rank_date_text);
        myRankText = (TextView) rootView.findViewById(R.id.my_rank_text);
        rankCountText = (TextView) rootView.findViewById(R.id.rank_count_text);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManagerFixed(_mActivity));
        adapter = new FansRankAdapter(_mActivity);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rankPresenter.getRankList(RANK_TYPE, maxId);
            }
        }, recyclerView);
        // Any child click inside a row counts as a like for that row.
        adapter.setOnItemChildClickListener((a, view, position) -> likeClick(position));
        recyclerView.setAdapter(adapter);

        presenter.onGetlamp();
        presenter.getRankCount();
        rankPresenter.getRankList(RANK_TYPE, maxId);
        // Without a login no personal rank is requested, and a prompt is shown instead.
        if (AppContext.isLogein()) {
            rankPresenter.getMyRank(RANK_TYPE);
        } else {
            myRankText.setText("登录后查看我的排名");
        }
    }

    /**
     * Requires a login, then likes each row at most once, ignoring rows already marked mylike. The
     * flag and count change locally first, so a null count becomes 1 and 4 becomes 5, and then the
     * request is sent. Nothing here rolls back the change if the request fails.
     */
    private void likeClick(int position) {
        if (!AppContext.isLogein()) {
            WXEntryActivity.launch(_mActivity, false);
            return;
        }
        RankVo item = adapter.getItem(position);
        if (item == null || item.isMylike()) {
            return;
        }
        item.setMylike(true);
        item.setLinkNum((item.getLinkNum() == null ? 0 : item.getLinkNum()) + 1);
        adapter.notifyDataSetChanged();
        rankPresenter.like(RANK_TYPE, item.getRankUUID());
    }

    @Override
    public void onGetlampSuccess(List<String> list) {
        if (list == null || list.isEmpty()) {
            lampText.setVisibility(View.GONE);
            return;
        }
        // Joins the messages with eight spaces into one marquee line.
        lampText.setText(TextUtils.join("        ", list));
        lampText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetRankCountSuccess(RankCountResponse response) {
        Map<String, String> map = response.getRankCountMap();
        if (map == null || map.isEmpty()) {
            rankCountText.setVisibility(View.GONE);
            return;
        }
        // Missing keys show 0, so a map holding only users=10 reads as 10 users, 0 inviters and 0
        // likes.
        rankCountText.setText("用户" + value(map, "users") + "人 · 收徒达人" + value(map, "inviters") + "人 · 点赞" + value(map, "likes") + "次");
        rankCountText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the stored string, or "0" when the key is absent or maps to null.
     */
    private static String value(Map<String, String> map, String key) {
        return map.get(key) == null ? "0" : map.get(key);
    }

    @Override
    public void onGetRankListSuccess(RankResponse model) {
        if (!TextUtils.isEmpty(model.getRankDate())) {
            rankDateText.setText(model.getRankDate());
        }
        List<RankVo> list = model.getRankList();
        // Paging ends when the list is null or empty, or when its maxId equals the current cursor.
        // On the first load, when the cursor is 0, such a list is still shown once; for example, a
        // first response with maxId 0 and 3 rows adds those 3 and then stops.
        if (list == null || list.isEmpty() || model.getMaxId() == maxId) {
            if (list != null && maxId == 0) {
                adapter.addData(list);
            }
            adapter.loadMoreEnd(true);
            return;
        }
        // The cursor moves forward before the rows are appended, so the next load-more asks for
        // the page after this one.
        maxId = model.getMaxId();
        adapter.addData(list);
        adapter.loadMoreComplete();
    }

    @Override
    public void onGetMyRankSuccess(MyRankResponse response) {
        RankVo my = response.getMyRank();
        // No rank entry, or one without a rank number, counts as not ranked.
        if (my == null || my.getRank() == null) {
            myRankText.setText("我的排名：未上榜");
            return;
        }
        myRankText.setText("我的排名：第" + my.getRank() + "名  徒弟" + my.getFansNum() + "个");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rankPresenter is null if setupViews never ran.
        if (rankPresenter != null) {
            rankPresenter.detachView();
        }
    }
}
