/*
 * Shows a list of users, each with a face and a nickname, fetched once when the page opens. The
 * bundle chooses which request is sent. Either reply is read as a PFriendsList and handed to a new
 * FriendAdapter, which binds each row from its PUser.
 */
package cn.draremex.wsy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.base.BaseActivity;
import cn.draremex.wsy.probuf.SocialProtos;
import cn.draremex.wsy.util.UIHelper;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * A list of users: the fans of "targetId" when "dataType" is 1, otherwise the users the signed-in
 * user follows. Both come in the "data" bundle extra, with the page's "title".
 */
public class MyFriendActivity extends BaseActivity {

    ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every value below is read from this bundle, and a missing "dataType" reads as 0, which
        // picks the follow list.
        Bundle data = getIntent().getBundleExtra("data");
        setTitle(data.getString("title"));
        listView = (ListView) findViewById(R.id.lv_my_friend);

        ProtoHttpHandler handler = new ProtoHttpHandler(this) {
            @Override
            public void onResult(Object result) {
                // Both requests are expected to answer with a PFriendsList. The adapter is set
                // only when the reply arrives, so the list stays empty until then.
                listView.setAdapter(new FriendAdapter(((SocialProtos.PFriendsList) result).getFriendList()));
            }
        };
        if (data.getInt("dataType") == 1) {
            Remote.getFansList(data.getInt("targetId"), handler);
        } else {
            Remote.getFriendsList(handler);
        }
    }

    /**
     * One row per user: face and nickname.
     */
    static class FriendAdapter extends BaseAdapter {
        /**
         * Shared by every FriendAdapter, so all these lists use one image loader.
         */
        private static KJBitmap bitmapLoader = new KJBitmap();
        private final List<SocialProtos.PUser> users;

        FriendAdapter(List<SocialProtos.PUser> users) {
            this.users = users;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the user's uid rather than the position.
            return users.get(position).getUid();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as it is. Name and face are set on every call, so the
                // row never keeps the previous user's values.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_friend, parent, false);
            }
            SocialProtos.PUser user = users.get(position);
            ((TextView) convertView.findViewById(R.id.tv_friend_name)).setText(user.getNickname());
            UIHelper.loadImageDefaultSize((ImageView) convertView.findViewById(R.id.iv_friend_face),
                    R.drawable.face_default1, user.getFaceurl(), bitmapLoader);
            return convertView;
        }
    }
}
