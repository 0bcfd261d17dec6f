/*
 * Fetches a user's stories page by page by targetId and page, decoding each reply from protobuf
 * bytes, and opens a story's detail page on tap by passing the item under "detail". When targetId
 * is the logged-in user's id, the adapter also reports sub-item clicks here, which lead to a
 * delete confirmation, a server remove call and a reload from page 1. Logged-in users get a menu
 * action that opens the story publishing page.
 */
package cn.draremex.wsy.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.StoryAdapter;
import cn.draremex.wsy.base.BaseListFragment;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.UIHelper;

import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

/**
 * Story list for one user. Unlike ShowFragment it has no show type, and tapping an item opens its
 * detail page.
 */
public class StoryFragment extends BaseListFragment implements StoryAdapter.OnSubItemClickListener {
    // 用户 id
    private int targetId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        this.loadingDisabled = true;
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.loadingDisabled = true;
            // A missing key gives 0, which never passes the targetId > 0 test in createAdapter.
            targetId = bundle.getInt("targetId");

            String title = bundle.getString("title");
            if (! StringUtils.isEmpty(title)) {
                this.setActivityTitle(title);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        // targetId must be positive and equal to the logged-in user's id for delete to be wired;
        // e.g. targetId 0 gets a null listener whatever the user id is.
        if ((targetId > 0) && (targetId == AppContext.getInstance().getUserId())) {
            return new StoryAdapter(getActivity(), this);
        }
        return new StoryAdapter(getActivity(), null);
    }

    @Override
    protected List parseList(byte[] data) throws Exception {
        MainProtos.PStoryShowList list = MainProtos.PStoryShowList.parseFrom(data);
        // A reply type other than 19 yields null instead of a list.
        if (list.getType() == 19)
            return list.getStoryShowList();
        return null;
    }

    @Override
    protected void requestData() {
        // The current page, reset to 1 after a delete, selects which slice of stories is fetched.
        Remote.getStoryList(targetId, page, responseHandler);
    }

    @Override
    public void onSubItemClick(View view) {
        // The tag must carry the story id as an Integer; any other tag makes the cast fail.
        final int id = (Integer)view.getTag();
        new AlertDialog
                .Builder(getActivity())
                .setMessage("确认删除此故事？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Remote.removeStory(id, new ProtoHttpHandler(getActivity()) {
                            @Override
                            public void onResult(Object obj) {
                                AppContext.showShortToast("删除成功");
                                // Reloads from the first page so the removed story drops out.
                                page = 1;
                                requestData();
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The cancel button needs no action of its own, since an AlertDialog closes
                    // itself when a button is pressed.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Without a login no menu is inflated, so action_new cannot be chosen.
        if (AppContext.getInstance().isLogin()) {
            inflater.inflate(R.menu.show_edit, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        if (id == R.id.action_new) {
            Bundle b = new Bundle();
            // The publish page gets an empty bundle, with no type to pass on.
            UIHelper.startBackPageWithBundle(getActivity(), BackPage.PUBLISHSTORY, b);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position is used directly as the adapter index; a null item opens nothing.
        MainProtos.PStoryShow storyShow = (MainProtos.PStoryShow) adapter.getItem(position);
        if (null != storyShow) {
            Bundle b = new Bundle();
            // StoryDetailFragment reads this same "detail" key in its onCreate.
            b.putSerializable("detail", storyShow);
            UIHelper.startBackPageWithBundle(getActivity(), BackPage.STORYDETAIL, b);
        }
    }
}
