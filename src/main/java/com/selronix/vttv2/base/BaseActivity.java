package com.selronix.vttv2.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selronix.vttv2.R;
import com.selronix.vttv2.utils.AppManager;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Root of all activities: sets the layout from getLayoutId(), binds the views, then calls
 * setupViews.
 */
public abstract class BaseActivity extends SupportActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so AppManager tracks each activity from
        // creation to destruction. Subclasses overriding either method must call super.
        AppManager.getAppManager().addActivity(this);
        // 0 means the activity has no layout of its own.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Binding needs the content view in place, so it runs only after setContentView.
            ButterKnife.bind(this);
        }
        // Runs even when getLayoutId returns 0, so setupViews must not expect bound views in that
        // case.
        setupViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 加载数据布局
     */
    protected abstract int getLayoutId();

    /**
     * 控件初始化和绑定事件
     */
    protected abstract void setupViews(Bundle savedInstanceState);

    /**
     * Makes the toolbar the action bar with the given title and a back arrow that closes the
     * screen.
     */
    protected void initToolbar(Toolbar toolbar, String title) {
        // A null toolbar leaves the screen with no action bar and no back arrow.
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.black_arrow);
        }
        // Set after setSupportActionBar, which replaces the navigation listener.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow of an action bar set up without initToolbar (FragmentContainerActivity).
        if (item.getItemId() == android.R.id.home) {
            // Goes through onBackPressed rather than finish, so the activity's normal back
            // handling, fragments included, still applies.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 加载全部页面，没有更多数据
     */
    public View getNotMoreDataView() {
        // Inflated without a parent, so the inflated view gets no layout params of its own and
        // they are set here. Each call returns a new view.
        View notMoreView = View.inflate(this, R.layout.footer_notmore_view, null);
        notMoreView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return notMoreView;
    }
}
