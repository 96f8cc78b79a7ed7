// Stand-in for Fragmentation 1.x (not served): only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    private boolean mSupportVisible;
    private boolean mFirstVisible = true;
    private Bundle mSaveInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSaveInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mSupportVisible && canBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(!hidden && canBeVisible());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(isVisibleToUser && canBeVisible());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSupportVisible = false;
        mFirstVisible = true;
    }

    private boolean canBeVisible() {
        if (isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    /**
     * A change of visibility reaches subclasses only once, through onLazyInitView on the first
     * show; the library also calls onSupportVisible and onSupportInvisible on every change, and
     * this stub has no such hooks.
     */
    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible && mFirstVisible) {
            mFirstVisible = false;
            onLazyInitView(mSaveInstanceState);
        }
    }

    /** Called once, the first time this fragment's view becomes visible to the user. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }
}
