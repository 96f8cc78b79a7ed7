/*
 * Holds back a fragment's setup in setupLazyView until the fragment is first shown. The mInited
 * flag makes it run at most once per instance.
 */
package com.selronix.vttv2.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Fragment懒加载解决方案
 */

public abstract class BaseLazyFragment extends BaseFragment {

    private boolean mInited = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first creation the setup runs now unless the fragment is hidden. When restored from
        // saved state, it runs only if the fragment is visible to the user; otherwise
        // onHiddenChanged runs it later.
        if (savedInstanceState == null) {
            if (!isHidden()) {
                mInited = true;
                setupLazyView(null);
            }
        } else {
            if (isSupportVisible()) {
                mInited = true;
                setupLazyView(savedInstanceState);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses the state stored by BaseFragment.onCreate, because no bundle arrives in this
        // callback.
        if (!mInited && !hidden) {
            mInited = true;
            setupLazyView(mSavedInstanceState);
        }
    }

    /**
     * 初始化懒加载布局
     *
     * @param savedInstanceState
     */
    protected abstract void setupLazyView(@Nullable Bundle savedInstanceState);

}
