/*
 * Hosts one of the fragment screens listed in BackPage, chosen by the int extra under "KEY_PAGE"
 * and optionally given a Bundle under "KEY_ARGS". onCreate looks up the page, sets its title,
 * creates the fragment by reflection and places it in the fl_content container. Only a weak
 * reference to the fragment is kept. Back presses and unknown key codes are offered to that
 * fragment first when it is a BaseFragment.
 */
package cn.draremex.wsy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.draremex.wsy.R;
import cn.draremex.wsy.base.BaseActivity;
import cn.draremex.wsy.base.BaseFragment;

import java.lang.ref.WeakReference;

public class BackActivity extends BaseActivity {
    public static String KEY_PAGE = "KEY_PAGE";
    public static String KEY_ARGS = "KEY_ARGS";

    protected WeakReference fragmentRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            throw new RuntimeException("you must provide a page info to display");
        }
        // A missing extra defaults to 0, which matches no BackPage code, so it ends in the
        // exception below.
        int pageValue = intent.getIntExtra("KEY_PAGE", 0);
        final BackPage page = BackPage.fromValue(pageValue);
        if (page == null) {
            throw new IllegalArgumentException("can not find page by value:" + pageValue);
        }
        setTitle(page.getTitleRes());
        try {
            // newInstance needs a no-argument constructor. Any exception in this block, including
            // one from the transaction, is printed and then rethrown as IllegalArgumentException
            // carrying the page code.
            Fragment fragment = (Fragment) page.getFragmentClass().newInstance();
            Bundle args = intent.getBundleExtra("KEY_ARGS");
            if (args != null) {
                fragment.setArguments(args);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_content, fragment, "");
            transaction.commit();
            fragmentRef = new WeakReference
                    (fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("generate fragment error. by value:" + pageValue);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_back;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // A BaseFragment's onBackPressed returns true when it has consumed the press. When it
        // returns false, or there is no such fragment, the activity's default back handling runs.
        if (fragmentRef == null || fragmentRef.get() == null ||
                !(fragmentRef.get() instanceof BaseFragment)) {
            super.onBackPressed();

        } else {
            if (!((BaseFragment) fragmentRef.get()).onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // key code 0 is passed on to the fragment's back handling before the default handling
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            // The fragment's return value is ignored here, so the default key handling below
            // always runs as well.
            if (fragmentRef.get() instanceof BaseFragment) {
                ((BaseFragment) fragmentRef.get()).onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
