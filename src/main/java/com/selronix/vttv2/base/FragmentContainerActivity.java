/*
 * Hosts any Fragment class in one activity with a toolbar. The static launch methods put the
 * fragment's class name and optional FragmentArgs into the Intent. setupViews reads them back,
 * creates the fragment by reflection, passes the arguments as a Bundle and adds the fragment to
 * fl_container. It takes the toolbar title from the "title" argument, and a missing or unloadable
 * class name ends the activity at once.
 */
package com.selronix.vttv2.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronix.vttv2.R;

import java.lang.reflect.Method;

public class FragmentContainerActivity extends BaseActivity {

    /**
     * Tag under which the hosted fragment is added, so callers can find it with findFragmentByTag.
     */
    public static final String FRAGMENT_TAG = "FRAGMENT_CONTAINER";


    private Toolbar toolbar;

    /**
     * 进行fragment跳转
     *
     * @param context
     * @param clz
     */
    public static void launch(Activity context, Class<? extends Fragment> clz, FragmentArgs fragmentArgs) {
        // The "className" and "args" keys must match those read in setupViews.
        Intent i = new Intent(context, FragmentContainerActivity.class);
        i.putExtra("className", clz.getName());
        if (fragmentArgs != null) {
            i.putExtra("args", fragmentArgs);
        }
        context.startActivity(i);
    }

    /**
     * 进行fragment跳转并等待结果
     *
     * @param f
     * @param clz
     * @param fragmentArgs
     * @param requestCode
     */
    public static void launchForResult(Fragment f, Class<? extends Fragment> clz, FragmentArgs fragmentArgs, int requestCode) {
        // A fragment that is not attached has no activity to build the Intent from, so the call
        // does nothing.
        if (f.getActivity() == null) return;
        FragmentActivity context = f.getActivity();

        Intent i = new Intent(context, FragmentContainerActivity.class);
        i.putExtra("className", clz.getName());
        if (fragmentArgs != null) {
            i.putExtra("args", fragmentArgs);
        }
        // Started from the fragment, so the result goes to that fragment's onActivityResult with
        // requestCode.
        f.startActivityForResult(i, requestCode);
    }

    /**
     * 进行fragment跳转并等待结果
     *
     * @param context      源activity
     * @param clz          跳转界面
     * @param fragmentArgs 参数
     */
    public static void launchForResult(Activity context, Class<? extends Fragment> clz, FragmentArgs fragmentArgs, int requestCode) {
        Intent i = new Intent(context, FragmentContainerActivity.class);
        i.putExtra("className", clz.getName());
        if (fragmentArgs != null) {
            i.putExtra("args", fragmentArgs);
        }
        // Started from the activity, so the result goes to the activity's onActivityResult.
        context.startActivityForResult(i, requestCode);
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        String className = getIntent().getStringExtra("className");
        // Without a class name there is nothing to show, so the activity closes.
        if (TextUtils.isEmpty(className)) {
            finish();
            return;
        }

        FragmentArgs args = (FragmentArgs) getIntent().getSerializableExtra("args");

        Class clz;
        Fragment fragment;
        try {
            clz = Class.forName(className);
            // newInstance needs a public no-argument constructor. Any failure to load or build the
            // fragment closes the activity, including a class that is not a Fragment.
            fragment = (Fragment) clz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        String title = null;

        if (args != null) {
            try {
                // Reflection finds the public setArguments(Bundle) method of the Fragment. If any
                // step in this block throws, the rest is skipped silently and title stays null.
                Method m = clz.getMethod("setArguments", Bundle.class);
                m.invoke(fragment, FragmentArgs.transToBundle(args));
                // Any non-null "title" value is turned into text with toString, so a number also
                // becomes a title.
                title = args.get("title") != null ? args.get("title").toString() : null;
            } catch (Exception e) {
            }
        }

        if (fragment != null && savedInstanceState == null) {
            // A recreated activity gets its fragment back from the saved state, so it is added
            // only on the first creation; the tag FRAGMENT_TAG lets it be found later.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment, FRAGMENT_TAG)
                    .commit();
        }
        // 初始化
        toolbar = ButterKnife.findById(this, R.id.toolbar);
        // The toolbar may be missing from the layout; in that case rightTxt stays null.
        if (toolbar != null) {
            if (!TextUtils.isEmpty(title)) {
                toolbar.setTitle(title);
                // The title goes both to the toolbar and to the toolbar_title view. Turning off
                // the action bar's own title below leaves only the custom view visible.
                TextView mTVTitle = (TextView) toolbar.findViewById(R.id
                        .toolbar_title);
                mTVTitle.setText(title);
            }
            rightTxt = (TextView) toolbar.findViewById(R.id.right_text);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            /* 设置返回按钮图标 */
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.black_arrow);
        }
    }

    /**
     * Set in setupViews from the toolbar's right_text view, so hosted fragments can reach it
     * through this activity after that point.
     */
    public TextView rightTxt;  // Toolbar右侧按钮

    @Override
    protected int getLayoutId() {
        // This layout provides the fl_container the fragment is added to and the toolbar views
        // that setupViews looks up.
        return R.layout.comm_fragment_container_with_toolbar;
    }
}
