/*
 * Shows a paged list of story-show items of one type for one user, fetched from the server and
 * decoded from protobuf bytes. onCreate reads showType and targetId from the arguments, and
 * requestData sends both with the current page to the shared responseHandler. Only when targetId
 * is the logged-in user's id does the adapter get this fragment as its sub-item listener, which
 * enables delete: confirm, remove on the server, then reload from page 1. A logged-in user also
 * gets a menu action that opens the publish page for the same showType.
 */
package cn.draremex.wsy.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.ShowAdapter;
import cn.draremex.wsy.base.BaseListFragment;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.UIHelper;

import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

public class ShowFragment extends BaseListFragment implements ShowAdapter.OnSubItemClickListener {
    /**
     * Sent with every list request, every remove call and the publish page; it stays 0 when no
     * arguments are given.
     */
    int showType = 0;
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
            // getInt returns 0 for a missing key, so an absent targetId leaves the list without
            // its delete listener.
            targetId = bundle.getInt("targetId");
            showType = bundle.getInt("showType");

            String title = bundle.getString("title");
            if (! StringUtils.isEmpty(title)) {
                this.setActivityTitle(title);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent, zero-height divider removes the separator lines between items.
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(0);
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        // The targetId > 0 test keeps a missing id (0) from matching; e.g. targetId 7 with user id
        // 7 wires delete, while targetId 7 with user id 8 gets a null listener.
        if ((targetId > 0) && (targetId == AppContext.getInstance().getUserId())) {
            return new ShowAdapter(getActivity(), this);
        }
        return new ShowAdapter(getActivity(), null);
    }

    @Override
    protected List parseList(byte[] data) throws Exception {
        MainProtos.PStoryShowList list = MainProtos.PStoryShowList.parseFrom(data);
        // Any reply whose type is not 19 yields null instead of a list.
        if (list.getType() == 19)
            return list.getStoryShowList();
        return null;
    }

    @Override
    protected void requestData() {
        Remote.getShowList(showType, targetId, page, responseHandler);
    }

    @Override
    public void onSubItemClick(View view) {
        // The clicked view's tag must hold the item id as an Integer; the cast fails on any other
        // tag.
        final int id = (Integer)view.getTag();
        new AlertDialog
                .Builder(getActivity())
                .setMessage("确认删除？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Remote.removeShow(showType, id, new ProtoHttpHandler(getActivity()) {
                            @Override
                            public void onResult(Object obj) {
                                AppContext.showShortToast("删除成功");
                                // Reloads from the first page so the deleted item drops out of
                                // the list.
                                page = 1;
                                requestData();
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
            // The list's showType is handed on to the publish page under the same key.
            b.putInt("showType", showType);
            UIHelper.startBackPageWithBundle(getActivity(), BackPage.PUBLISHSHOW, b);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
