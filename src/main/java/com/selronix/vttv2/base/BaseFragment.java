/*
 * Base for the app's fragments. onCreate stores the saved state and applies the user's text-size
 * theme to the host activity. onCreateView then inflates the layout from getLayoutId, binds views
 * with ButterKnife and hands the root to setupViews. Subclasses supply those two methods, and
 * getNotMoreDataView builds a footer for lists that have no more data.
 */
package com.selronix.vttv2.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selronix.vttv2.App;
import com.selronix.vttv2.R;
import com.selronix.vttv2.utils.PreferenceUtils;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {


    /**
     * Kept so that subclasses such as BaseLazyFragment can reach the saved state after onCreate
     * has returned.
     */
    protected Bundle mSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
        // The stored size maps 1 to small, 2 to middle and 3 to big. A missing or non-positive
        // value falls back to middle, and a value above 3 sets no theme.
        int itemId = PreferenceUtils.getPrefInt(App.getContext(), "textszie", 0);
        if (itemId > 0) {
            if (itemId == 1) {
                _mActivity.setTheme(R.style.Default_TextSize_Small);
            }
            if (itemId == 2) {
                _mActivity.setTheme(R.style.Default_TextSize_Middle);
            }
            if (itemId == 3) {
                _mActivity.setTheme(R.style.Default_TextSize_Big);
            }
        } else {
            _mActivity.setTheme(R.style.Default_TextSize_Middle);
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化布局
        if (getLayoutId() != 0) {
            // Inflated with a null parent, so the root's layout attributes are not resolved
            // against the container; the fragment framework attaches the returned view itself.
            View rootView = inflater.inflate(getLayoutId(), null);
            // Binding comes before setupViews, so the annotated view fields are already set when
            // it runs.
            ButterKnife.bind(this, rootView);
            setupViews(rootView, savedInstanceState);
            return rootView;
        }
        // A layout id of 0 means the subclass builds no view here, and the default view creation
        // is used.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 加载数据布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 控件初始化和绑定事件
     *
     * @param savedInstanceState
     */
    protected abstract void setupViews(View rootView, Bundle savedInstanceState);

    /**
     * 加载全部页面，没有更多数据
     *
     * @return
     */
    public View getNotMoreDataView() {
        // Inflates a new view on each call, so every list gets its own footer instance; its width
        // fills the parent and its height wraps the content.
        View notMoreView = View.inflate(getActivity(), R.layout.footer_notmore_view, null);
        notMoreView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return notMoreView;
    }

}
