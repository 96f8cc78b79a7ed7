/*
 * Fragment base that holds a presenter, built by createPresenter at the start of onCreate and
 * detached in onDestroy. The text-size theme is applied to the host activity after
 * BaseFragment.onCreate, which applies the same setting.
 */
package com.selronix.vttv2.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selronix.vttv2.App;
import com.selronix.vttv2.R;
import com.selronix.vttv2.utils.PreferenceUtils;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {


    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter is ready before onCreateView calls
        // setupViews.
        this.presenter = createPresenter();
        super.onCreate(savedInstanceState);
        // 1 gives small, 2 middle and 3 big; zero or a missing key gives middle.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets subclasses return null from createPresenter without failing here.
        if (presenter != null)
            this.presenter.detachView();
    }


    protected abstract P createPresenter();

}
