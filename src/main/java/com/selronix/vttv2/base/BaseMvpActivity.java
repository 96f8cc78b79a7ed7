/*
 * Activity base that pairs a screen with its presenter. createPresenter runs first in onCreate,
 * and the text-size theme is applied after the superclass setup. onDestroy detaches the view from
 * the presenter.
 */
package com.selronix.vttv2.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selronix.vttv2.App;
import com.selronix.vttv2.R;
import com.selronix.vttv2.utils.PreferenceUtils;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the presenter already exists while the superclass's
        // onCreate runs.
        this.presenter = createPresenter();
        super.onCreate(savedInstanceState);
        // Same mapping as in the fragments: 1 gives small, 2 middle and 3 big. A value that is not
        // positive gives middle, and a value above 3 leaves the theme unchanged.
        int itemId = PreferenceUtils.getPrefInt(App.getContext(), "textszie", 0);
        if (itemId > 0) {
            if (itemId == 1) {
                setTheme(R.style.Default_TextSize_Small);
            }
            if (itemId == 2) {
                setTheme(R.style.Default_TextSize_Middle);
            }
            if (itemId == 3) {
                setTheme(R.style.Default_TextSize_Big);
            }
        } else {
            setTheme(R.style.Default_TextSize_Middle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because createPresenter can return null.
        if (presenter != null)
            this.presenter.detachView();
    }


    protected abstract P createPresenter();

}
