/*
 * Search screen with two states: a home panel showing hot topics and locally saved search history,
 * and a result list that replaces it once a search starts. Typed or history keywords go through
 * searchClick, which records the keyword in history and then calls startSearch. Tapping a hot
 * topic calls startSearch with only a topic id. startSearch resets the shared keyword, topicId and
 * page state and clears old results, then load asks the presenter for that page: by topic when
 * topicId is set, otherwise by keyword. Presenter callbacks fill the hot list or append result
 * pages, and back press returns from results to the home panel before leaving.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selronix.vttv2.App;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.presenter.article.ISearchView;
import com.selronix.vttv2.api.presenter.article.SearchPresenter;
import com.selronix.vttv2.api.remote.model.Post;
import com.selronix.vttv2.api.remote.model.PostList;
import com.selronix.vttv2.api.remote.model.PostTopicName;
import com.selronix.vttv2.base.BaseMvpActivity;
import com.selronix.vttv2.bean.ArticleListItem;
import com.selronix.vttv2.ui.adapter.ArticleListAdapter;
import com.selronix.vttv2.ui.adapter.SearchHistoryAdapter;
import com.selronix.vttv2.ui.adapter.SearchHotAdapter;
import com.selronix.vttv2.ui.widget.LinearLayoutManagerFixed;
import com.selronix.vttv2.utils.PreferenceUtils;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索：热搜话题、关键字搜索、话题文章列表、本地搜索历史。
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements ISearchView {

    /**
     * Preference key under which history is stored as one newline-joined string, newest entry
     * first.
     */
    private static final String HISTORY_KEY = "search_history";
    /**
     * saveHistory trims the list to this many entries by dropping the oldest.
     */
    private static final int HISTORY_MAX = 10;
    /**
     * Number of hot topics requested once when the screen is set up.
     */
    private static final int HOT_LIMIT = 10;

    private EditText searchEdit;
    private View homePanel;
    private RecyclerView resultRecycler;
    private TextView emptyText;

    private SearchHotAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;
    private ArticleListAdapter resultAdapter;

    /**
     * Set together with topicId by startSearch; a topic search carries a null keyword and a
     * keyword search a null topicId.
     */
    private String keyword;
    private Integer topicId;
    /**
     * Zero-based page index; each new search resets it to 0 and the load-more listener advances it
     * before calling load.
     */
    private int page = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar((Toolbar) findViewById(R.id.toolbar), "搜索");
        searchEdit = (EditText) findViewById(R.id.search_edit);
        homePanel = findViewById(R.id.search_home_panel);
        resultRecycler = (RecyclerView) findViewById(R.id.result_recycler);
        emptyText = (TextView) findViewById(R.id.search_empty_text);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search and done keyboard actions submit; returning true marks the
                // action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    searchClick();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(v -> searchClick());
        findViewById(R.id.history_clear).setOnClickListener(v -> {
            // Clearing stores an empty string, which loadHistory reads back as an empty list.
            PreferenceUtils.setPrefString(App.getContext(), HISTORY_KEY, "");
            historyAdapter.setNewData(new ArrayList<String>());
        });

        RecyclerView hotRecycler = (RecyclerView) findViewById(R.id.hot_recycler);
        hotRecycler.setLayoutManager(new LinearLayoutManagerFixed(this));
        hotAdapter = new SearchHotAdapter(new ArrayList<PostTopicName>(), this);
        // A hot topic searches by topic id with a null keyword, so titles are not highlighted; the
        // topic name is only placed in the edit box.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostTopicName topic = hotAdapter.getItem(position);
            if (topic == null) {
                return;
            }
            searchEdit.setText(topic.getName());
            startSearch(null, topic.getId());
        });
        hotRecycler.setAdapter(hotAdapter);

        RecyclerView historyRecycler = (RecyclerView) findViewById(R.id.history_recycler);
        historyRecycler.setLayoutManager(new LinearLayoutManagerFixed(this));
        historyAdapter = new SearchHistoryAdapter(this, loadHistory());
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            String word = historyAdapter.getItem(position);
            // Goes through searchClick, so the chosen word is moved to the top of history again.
            searchEdit.setText(word);
            searchClick();
        });
        historyRecycler.setAdapter(historyAdapter);

        resultRecycler.setLayoutManager(new LinearLayoutManagerFixed(this));
        resultAdapter = new ArticleListAdapter(this, new ArrayList<ArticleListItem>());
        // Each load-more request advances page and reloads with the current keyword or topic;
        // onSearchSuccess tells the adapter the outcome.
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                load();
            }
        }, resultRecycler);
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleListItem item = resultAdapter.getItem(position);
            if (item != null && item.getPost() != null) {
                openPost(item.getPost());
            }
        });
        resultRecycler.setAdapter(resultAdapter);

        presenter.getHotList(HOT_LIMIT);
    }

    /**
     * Blank or whitespace-only input only shows a message; otherwise the trimmed text is saved to
     * history before searching.
     */
    private void searchClick() {
        String q = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(q)) {
            ViewUtil.showMessage(3, "请输入搜索内容");
            return;
        }
        saveHistory(q);
        startSearch(q, null);
    }

    /**
     * Resets paging and clears previous results before the first load, so pages from the earlier
     * query are discarded; keyword highlighting in titles is turned on only when a keyword is
     * given.
     */
    private void startSearch(String q, Integer topic) {
        keyword = q;
        topicId = topic;
        page = 0;
        resultAdapter.styleTitle = q != null;
        resultAdapter.styleWord = q;
        resultAdapter.setNewData(new ArrayList<ArticleListItem>());
        homePanel.setVisibility(View.GONE);
        resultRecycler.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        load();
    }

    private void load() {
        // A topic id takes precedence over the keyword when both are set.
        if (topicId != null) {
            presenter.searchHot(topicId, page);
        } else {
            presenter.search(keyword, page);
        }
    }

    @Override
    public void onGetHotSuccess(List<PostTopicName> resp) {
        if (resp != null) {
            hotAdapter.setNewData(resp);
        }
    }

    @Override
    public void onSearchSuccess(PostList resp) {
        // Appends one page. Posts whose type toItem does not recognise are dropped, so a page can
        // add fewer rows than it returned. A null response, or one that reports no more, ends
        // loading. The empty text appears only when the whole result list is empty, not just this
        // page.
        List<ArticleListItem> items = new ArrayList<>();
        if (resp != null && resp.getList() != null) {
            for (Post post : resp.getList()) {
                ArticleListItem item = toItem(post);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        resultAdapter.addData(items);
        if (resp != null && resp.isMore()) {
            resultAdapter.loadMoreComplete();
        } else {
            resultAdapter.loadMoreEnd(true);
        }
        emptyText.setVisibility(resultAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a post type to a row layout. For text_image the thumbnail decides: none gives TEXT, a
     * comma-separated value such as "a.jpg,b.jpg" gives THREE_IMG, and a single image gives
     * TEXT_IMG. Unknown types return null.
     */
    private ArticleListItem toItem(Post post) {
        String type = post.getType();
        if ("text_image".equals(type)) {
            if (TextUtils.isEmpty(post.getThumb())) {
                return new ArticleListItem(ArticleListItem.TEXT, post);
            }
            return new ArticleListItem(post.getThumb().contains(",") ? ArticleListItem.THREE_IMG : ArticleListItem.TEXT_IMG, post);
        } else if ("ad_article".equals(type)) {
            return new ArticleListItem(ArticleListItem.TEXT_AD, post);
        } else if ("albums".equals(type)) {
            return new ArticleListItem(ArticleListItem.IMG, post);
        } else if ("video".equals(type)) {
            return new ArticleListItem(ArticleListItem.VIDEO, post);
        } else if ("fragment".equals(type)) {
            return new ArticleListItem(ArticleListItem.FRAGMENT, post);
        }
        return null;
    }

    /**
     * Opens the detail screen matching the post type; ad articles also pass url, profit, thumb and
     * title, and unrecognised types do nothing.
     */
    private void openPost(Post post) {
        Long id = post.getId();
        String type = post.getType();
        if ("text_image".equals(type)) {
            ArticleDetailActivity.start(this, id);
        } else if ("fragment".equals(type)) {
            FragmentDetailActivity.start(this, id);
        } else if ("ad_article".equals(type)) {
            ArticleAdDetailActivity.start(this, post.getUrl(), post.getProfit(), id, post.getThumb(), post.getTitle());
        } else if ("video".equals(type)) {
            VideoDetailActivity.start(this, id);
        } else if ("albums".equals(type)) {
            AlbumDetailActivity.start(this, id);
        }
    }

    /**
     * Splits the stored string on newlines into a modifiable list; an empty or missing value
     * yields an empty list.
     */
    private List<String> loadHistory() {
        String saved = PreferenceUtils.getPrefString(App.getContext(), HISTORY_KEY, "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            list.addAll(Arrays.asList(saved.split("\n")));
        }
        return list;
    }

    /**
     * Moves q to the front, removing an existing equal entry first so it is not duplicated, then
     * trims the tail. Example: with 10 saved words and a new one, the list grows to 11 and the
     * oldest is dropped.
     */
    private void saveHistory(String q) {
        List<String> list = loadHistory();
        list.remove(q);
        list.add(0, q);
        while (list.size() > HISTORY_MAX) {
            list.remove(list.size() - 1);
        }
        PreferenceUtils.setPrefString(App.getContext(), HISTORY_KEY, TextUtils.join("\n", list));
        historyAdapter.setNewData(list);
    }

    @Override
    public void onBackPressedSupport() {
        // Back from the results shows the home panel instead of closing; the query state stays
        // until the next search resets it.
        if (resultRecycler.getVisibility() == View.VISIBLE) {
            resultRecycler.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            homePanel.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressedSupport();
    }
}
