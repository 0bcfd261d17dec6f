/*
 * Each fan-list fetch builds a new FansListAdapter and refills the static
 * FansListAdapter.checkedItems map, keyed by row position. onItemClick, AddFansListener and
 * HistoryHandler all read or change that map. Every button first asks for confirmation; the chosen
 * listener then sends the request, and its handler calls back into the fragment. The "add_fan"
 * preferences keep the raw contact ids written across imports, so a later clear removes exactly
 * those contacts.
 */
package cn.draremex.wsy.fragment;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.adapter.FansListAdapter;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.MainProtos;

import java.util.HashSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import org.apache.http.Header;

/**
 * 加粉: fetches fans of the chosen type (all ticked), imports the ticked ones into the phone's
 * contacts once the server has recorded them, shows the add history and removes the imported
 * contacts again. The request handlers and dialog listeners are the nested classes at the end;
 * the view listeners here are lambdas.
 */
public class AddFanFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    ListView fanListView;
    Button addFanButton;
    /**
     * Number of ticked fans, shown on the add button.
     */
    int fanCount = 0;
    /**
     * 1 asks for business fans, 2 for ordinary users.
     */
    int fanType = 1;
    /**
     * "isClear" is true once the imported contacts are removed; "contactIds" holds the raw
     * contact ids written by onFansAdded.
     */
    SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Private to this app. The contact ids kept here outlive the fragment, so a clear can
        // remove contacts added in earlier sessions.
        preferences = getActivity().getSharedPreferences("add_fan", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_fan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fanListView = (ListView) view.findViewById(R.id.lv_add_fan);
        addFanButton = (Button) view.findViewById(R.id.btn_add_fan);
        // Each button only opens a confirmation dialog; the work starts in the listener when 确定 is
        // pressed.
        addFanButton.setOnClickListener(v -> confirm("确定把选中的粉丝导入手机通讯录吗？", new AddFansListener(this)));
        view.findViewById(R.id.btn_add_fan_history).setOnClickListener(
                v -> confirm("查看加粉历史将清空当前的选择，是否继续？", new HistoryListener(this)));
        view.findViewById(R.id.btn_clear_fan).setOnClickListener(
                v -> confirm("确定从手机通讯录删除导入的粉丝吗？", new ClearRecordsListener(this)));
        ((RadioGroup) view.findViewById(R.id.rg_fan_type)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked button other than the ordinary-user one means business fans. Switching
            // type fetches again and so resets the selection.
            fanType = checkedId == R.id.rb_fan_normal ? 2 : 1;
            loadFans();
        });
        // The first fetch runs as soon as the view is ready, with type 1.
        loadFans();
    }

    void loadFans() {
        // A new handler per request. When the reply arrives it replaces the adapter and ticks
        // every returned fan.
        Remote.getFansByType(fanType, new FanListHandler(this, getActivity()));
    }

    private void confirm(String message, DialogInterface.OnClickListener listener) {
        // The negative button has no listener, so 取消 only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Ticks or unticks a fan row. History rows (plain text) are not fans and are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof MainProtos.PWxFan)) {
            return;
        }
        // The selection is keyed by row position: clicking row 3 twice adds and then removes its
        // fan, leaving the count where it was.
        if (FansListAdapter.checkedItems.containsKey(position)) {
            FansListAdapter.checkedItems.remove(position);
        } else {
            FansListAdapter.checkedItems.put(position, (MainProtos.PWxFan) item);
        }
        // The button always shows the current size of the selection, for example 开始加粉(4) after
        // ticking four fans.
        fanCount = FansListAdapter.checkedItems.size();
        addFanButton.setText("开始加粉(" + fanCount + ")");
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }

    /**
     * The server has recorded these fans: each becomes a phone contact (name and mobile), and the
     * list is fetched again.
     */
    public void onFansAdded(MainProtos.PWxFanList fanList) {
        ContentResolver resolver = getActivity().getContentResolver();
        // A copy, since the set SharedPreferences returns must not be changed. Ids from earlier
        // imports stay in it, so a clear removes all of them.
        Set<String> ids = new HashSet<String>(preferences.getStringSet("contactIds", new HashSet<String>()));
        for (MainProtos.PWxFan fan : fanList.getFanList()) {
            ContentValues values = new ContentValues();
            // A raw contact with no account type or name is a local phone contact rather than one
            // tied to a synced account.
            values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
            values.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
            Uri rawContact = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
            // This id links the name and phone rows below to the new contact, and it is what
            // clearAddFanRecords later deletes.
            long rawId = ContentUris.parseId(rawContact);
            ids.add(String.valueOf(rawId));

            values.clear();
            // The same ContentValues is reused. It is cleared first so the raw-contact columns do
            // not carry into the data row.
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, fan.getNickname());
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);

            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, fan.getMobile());
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }
        // commit writes synchronously. isClear goes back to false, so the clear button works
        // again.
        preferences.edit().putStringSet("contactIds", ids).putBoolean("isClear", false).commit();
        // Closes the progress dialog that AddFansHandler opened when the request started.
        dismissDialog();
        AppContext.showLongToast("已导入" + fanList.getFanCount() + "个粉丝到通讯录，请到微信添加手机联系人");
        // Fetching again refreshes the list and its ticks from the server.
        loadFans();
    }

    /**
     * Removes the contacts that onFansAdded wrote; the phone's own contacts are never touched.
     */
    public void clearAddFanRecords() {
        ContentResolver resolver = getActivity().getContentResolver();
        // Only ids stored by onFansAdded are deleted. With none stored, nothing is deleted and the
        // toast reports 0.
        Set<String> ids = preferences.getStringSet("contactIds", new HashSet<String>());
        for (String id : ids) {
            resolver.delete(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, Long.parseLong(id)), null, null);
        }
        // Dropping the key and setting isClear makes a second clear only show a toast, until the
        // next import.
        preferences.edit().remove("contactIds").putBoolean("isClear", true).commit();
        // For example, three stored ids give 已清理3条加粉记录.
        AppContext.showShortToast("已清理" + ids.size() + "条加粉记录");
    }

    static class FanListHandler extends ProtoHttpHandler {
        final AddFanFragment fragment;

        @Override
        public void onResult(Object result) {
            MainProtos.PWxFanList fanList = (MainProtos.PWxFanList) result;
            // An empty list only shows a toast; the code below still runs, resetting the selection,
            // count and button text to zero.
            if (fanList.getFanCount() <= 0) {
                AppContext.showShortToast("嘿嘿，没有可以加的粉丝了，试试添加普通用户");
            }
            FansListAdapter.checkedItems.clear();
            // Every fetched fan starts checked, keyed by its list position.
            for (int i = 0; i < fanList.getFanCount(); i++) {
                FansListAdapter.checkedItems.put(i, fanList.getFanList().get(i));
            }
            this.fragment.fanCount = fanList.getFanCount();
            this.fragment.addFanButton.setText("开始加粉(" + this.fragment.fanCount + ")");
            // A new adapter per fetch. The click listener is attached here, so rows cannot be
            // ticked before the first list arrives.
            FansListAdapter adapter = new FansListAdapter();
            adapter.setFans(fanList.getFanList());
            this.fragment.fanListView.setAdapter(adapter);
            this.fragment.fanListView
                    .setOnItemClickListener(this.fragment);

            return;
        }

        FanListHandler(AddFanFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }
    }

    static class AddFansListener implements DialogInterface.OnClickListener {
        final AddFanFragment fragment;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismissed first, so the dialog closes even when nothing is sent.
            dialog.dismiss();

            HashMap map = FansListAdapter.getCheckedItems();
            // An empty selection sends no request.
            if (map.isEmpty()) {
                AppContext.showShortToast("没有选择可以加粉的人.....");
                return;
            }

            MainProtos.PWxFanList.Builder aBuilder = MainProtos.PWxFanList.newBuilder();
            // Sent with the fan type selected at the moment 确定 is pressed.
            aBuilder.setType(this.fragment.fanType);
            Iterator iterator = map.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Null values are skipped, so the request can hold fewer fans than the map has
                // entries.
                if (entry.getValue() != null) {
                    aBuilder.addFan((MainProtos.PWxFan) entry.getValue());
                }
            }

            // The builder travels with the handler, so the same fans can be imported into contacts
            // once the server confirms.
            Remote.updateFanList(aBuilder.build(),
                    new AddFansHandler(this, this.fragment.getActivity(), aBuilder));
            return;
        }

        AddFansListener(AddFanFragment fragment) {
            this.fragment = fragment;
        }
    }

    static class AddFansHandler extends ProtoHttpHandler {
        final AddFansListener owner;
        final MainProtos.PWxFanList.Builder builder;

        @Override
        public void onResult(Object result) {
            // Building again yields the same fans that were sent, since nothing changes this builder
            // after the request.
            this.owner.fragment.onFansAdded(this.builder.build());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes,
                Throwable e) {
            // Failure handling is left entirely to the base class.
            super.onFailure(statusCode, headers, bytes, e);
        }

        @Override
        public void onStart() {
            // The waiting dialog appears as the request starts.
            this.owner.fragment.showProgressDialog("亲，加粉时间漫长请耐心等待....");
            super.onStart();
        }

        AddFansHandler(AddFansListener owner,
                Context context, MainProtos.PWxFanList.Builder builder) {
            super(context);
            this.owner = owner;
            this.builder = builder;
        }
    }

    static class HistoryListener implements DialogInterface.OnClickListener {
        final AddFanFragment fragment;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The dialog closes before the history request; the handler fills the list.
            Remote.getAddFanHistory(new HistoryHandler(this, fragment.getActivity()));
        }

        HistoryListener(AddFanFragment fragment) {
            this.fragment = fragment;
        }
    }

    static class HistoryHandler extends ProtoHttpHandler {
        final HistoryListener owner;

        @Override
        public void onResult(Object result) {
            // The reply is read as a PWxFanList of earlier adds.
            MainProtos.PWxFanList list = (MainProtos.PWxFanList) result;
            ArrayList items = new ArrayList();
            // On null, an empty adapter still replaces the current list.
            if (list == null) {
                AppContext.showLongToast("暂无加粉历史记录！");
            } else {
                for (int i = 0; i < list.getFanCount(); i++) {
                    MainProtos.PWxFan fan = list.getFan(i);
                    // Entries are numbered from one, e.g. "1. nick(mobile)".
                    items.add(i + 1 + ". " + fan.getNickname() + "("
                            + fan.getMobile() + ")");
                }

            }
            // Rows are plain strings, so onItemClick ignores clicks on them while the history is
            // shown.
            this.owner.fragment.fanListView.setAdapter(new ArrayAdapter(
                    this.owner.fragment.getView().getContext(),
                    R.layout.item_add_fan_history, items));
            // Clearing the shared selection means a later add finds it empty instead of sending fans
            // from the earlier list.
            FansListAdapter.checkedItems.clear();
        }

        HistoryHandler(HistoryListener owner,
                Context context) {
            super(context);
            this.owner = owner;
        }
    }

    static class ClearRecordsListener implements DialogInterface.OnClickListener {
        final AddFanFragment fragment;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // When isClear is true only a toast shows; unset defaults to false, so clearing runs.
            if (this.fragment.preferences.getBoolean("isClear", false)) {
                AppContext.showShortToast("暂无可清理的加粉记录");
            } else {
                this.fragment.clearAddFanRecords();
            }
            return;
        }

        ClearRecordsListener(AddFanFragment fragment) {
            this.fragment = fragment;
        }
    }
}
