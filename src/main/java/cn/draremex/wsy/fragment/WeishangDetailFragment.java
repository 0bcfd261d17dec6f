/*
 * Shows one user's profile from a serialized PWeishangDetail passed in the arguments under
 * "detail". onCreate copies the fan count, uid, friend flag and remark into fields, because the
 * follow handlers and the remark dialog change them later while the proto stays as received.
 * onViewCreated fills the views and adds the show, story, qualification and text sections only
 * when the proto holds data for them. Taps either open other pages with this user's id as
 * "targetId" or toggle following, and the follow handlers keep the button and the fans counter in
 * step. When the uid is the logged-in user's, the header picture becomes editable through pick,
 * crop, upload and updateWeishangTop, and the remark through a dialog and updateWeishangRemark.
 */
package cn.draremex.wsy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.appcompat.R;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.activity.GalleryActivity;
import cn.draremex.wsy.activity.MyFriendActivity;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.bean.Chat;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.ImageUtil;
import cn.draremex.wsy.util.ScreenTools;
import cn.draremex.wsy.util.UIHelper;
import cn.draremex.wsy.widget.CircleImageView;
import cn.draremex.wsy.widget.GridImageView;
import cn.draremex.wsy.widget.NineGridLayout;
import cn.draremex.wsy.widget.PictureSelMenu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.utils.StringUtils;

public class WeishangDetailFragment extends BaseFragment {
    /**
     * One loader is shared by every instance of this fragment, for the avatar, the header picture
     * and the story thumbnails.
     */
    private static KJBitmap imageLoader=new KJBitmap();
    TextView nicknameView;
    CircleImageView avatarView;
    ImageView topImageView;
    TextView vAuthView;
    TextView remarkView;
    TextView mobileView;
    TextView wxView;
    TextView qqView;
    TextView emailView;
    TextView articleCountView;
    TextView qqGroupCountView;
    TextView weixinGroupCountView;
    TextView fansCountView;
    TextView followButton;
    RelativeLayout mobileLayout;

    /**
     * Source for the first render only; the mutable copies below are what later code reads and
     * updates.
     */
    MainProtos.PWeishangDetail detail;
    /**
     * Set by cropImage before the crop starts and read again by uploadCroppedImage and by
     * TopUploadHandler's inner callback, so it must still hold the same file when the upload
     * finishes; a new crop overwrites it.
     */
    String cropImagePath;
    String remark;
    /**
     * Sent as "targetId" in the navigation bundles and as the subject of follow and unfollow
     * requests.
     */
    private int userId=0;
    boolean isFriend=false;
    int fansCount=0;
    private boolean isSelf=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the arguments must hold a serializable "detail", since every following
        // line dereferences it.
        detail=(MainProtos.PWeishangDetail) getArguments().getSerializable("detail");
        fansCount=detail.getFansCount();
        userId=detail.getUid();
        isFriend=detail.getIsMyFriend();
        remark=detail.getRemark();
        // Decided once per fragment; it later picks between the editable remark and the plain one.
        if(userId==AppContext.getInstance().getUserId()){
            isSelf=true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weishang_detail,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this,view);
        // Only the follow state shows the count, for example fansCount 12 gives "关注(12)"; the
        // unfollow state shows no number.
        if(isFriend){
            followButton.setText("取消关注");
            UIHelper.setTextViewDrawable(followButton, R.drawable.ic_unfollow);
        }
        else{
            followButton.setText("关注"+"("+fansCount+")");
        UIHelper.setTextViewDrawable(followButton, R.drawable.ic_follow);}

        nicknameView.setText(detail.getNickname());
        UIHelper.loadImageDefaultSize(avatarView, R.drawable.default_avatar, detail.getFace(), imageLoader);

        // The verification label is made visible only for a non-empty value; otherwise it keeps
        // the layout's own visibility.
        if(!StringUtils.isEmpty(detail.getVAuth())) {
            vAuthView.setText(detail.getVAuth());
            vAuthView.setVisibility(View.VISIBLE);
        }

          // Loaded at 720x330, the same size that cropImage asks the crop to produce.
          UIHelper.loadImage(topImageView, R.drawable.default_top_image,detail.getTopImage(),imageLoader,720,330);

        String mobile=detail.getMobile();
        if(!StringUtils.isEmpty(mobile)) {
            mobileView.setText(mobile);
            // The row becomes tappable only when a number exists, so an empty mobile leaves it
            // inert.
            mobileLayout.setOnClickListener(new DialListener(this,mobile));
        }

        wxView.setText(detail.getWx());
        qqView.setText(detail.getQq());
        emailView.setText(detail.getEmail());

        // Each section container is made visible only inside its add method, so skipping an empty
        // list leaves that section as the layout defines it.
        if(detail.getLifeShowCount()>0)
            addShowItems((LinearLayout) view.findViewById(R.id.detail_life_show_list),detail.getLifeShowList());
        if(detail.getWsShowCount()>0)
            addShowItems((LinearLayout) view.findViewById(R.id.detail_ws_show_list),detail.getWsShowList());
        if(detail.getWsStoryCount()>0)
            addStoryItems((LinearLayout) view.findViewById(R.id.detail_story),detail.getWsStoryList());
          if(detail.getQualificationsCount()>0) {
            addQualificationPhotos((LinearLayout) view.findViewById(R.id.detail_qualifications), detail.getQualificationsList());
        }
        if(!detail.getBusinessScope().isEmpty())
            addTextItem((LinearLayout) view.findViewById(R.id.detail_business_scope),detail.getBusinessScope());
        if(!detail.getCooperation().isEmpty())
            addTextItem((LinearLayout) view.findViewById(R.id.detail_cooperation),detail.getCooperation());

        articleCountView.setText(String.valueOf(detail.getArticleCount()));
        qqGroupCountView.setText(String.valueOf(detail.getQqqunCount()));
        weixinGroupCountView.setText(String.valueOf(detail.getWxqunCount()));
        // Taken from the field rather than the proto, so it matches what the follow handlers later
        // write.
        fansCountView.setText(String.valueOf(fansCount));

        // The owner gets the hint text, the inline icon and tap-to-edit; others see the plain
        // remark or the empty-remark string.
        if(isSelf){
            setupEditable(view);
        }else{
            remarkView.setText(remark);
            if(remark.length()==0)
                remarkView.setText(getString(R.string.weishang_remark_empty));
        }
        }

    /**
     * Adds one item_show row per PStoryShow, with its divider line hidden. The publish time is
     * stored in seconds, multiplied by 1000 for Date, formatted and then turned into a relative
     * time. More than one photo fills a nine-grid with all of them; exactly one shows a single
     * sized image; none shows neither.
     */
    private void addShowItems(View container,List showList){
        LinearLayout c=(LinearLayout)container;
        c.setVisibility(View.VISIBLE);
        for(Object obj:showList ){
            MainProtos.PStoryShow show=(MainProtos.PStoryShow)obj;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            FrameLayout layout =  (FrameLayout) inflater.inflate(R.layout.item_show,null);
            layout.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            ((TextView)layout.findViewById(R.id.remark)).setText(show.getRemark());
            ((TextView) layout.findViewById(R.id.pubTime))
                    .setText(StringUtils.friendlyTime(
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(show.getPubTime()*1000L))));
            if(show.getPhotoCount()>1){
                NineGridLayout gridLayout=(NineGridLayout)layout.findViewById(R.id.nine_grid);
                gridLayout.setVisibility(View.VISIBLE);
                gridLayout.setImagesData(show.getPhotoList());
            }
            else if(show.getPhotoCount()==1){
                GridImageView image=(GridImageView)layout.findViewById(R.id.one_image);
                image.setVisibility(View.VISIBLE);
                String url=show.getPhoto(0);
                // Splits off the query, for example "a.jpg?w=600&h=800" gives "a.jpg" and
                // "w=600&h=800"; only the part before '?' is loaded.
                String[] photoParts=url.split("[?]");
                image.setImageUrl(photoParts[0]);
                // Sizing happens only when there is exactly one query part; otherwise the view
                // keeps its layout size.
                if(photoParts.length==2){
                    // Splitting "w=600&h=800" on "w=" or "&h=" gives ["", "600", "800"], which is
                    // why the width and height sit at indexes 1 and 2.
                    String[] params=photoParts[1].split("w=|&h=");
                    ViewGroup.LayoutParams lp=image.getLayoutParams();
                    lp.width=Integer.parseInt(params[1]);
                    lp.height=Integer.parseInt(params[2]);
                    // Tall images are halved in both directions, so 600x800 becomes 300x400; the
                    // values are used directly as pixel sizes.
                    if(lp.height>400){
                        lp.width = (int)(lp.width/2.0);
                        lp.height = (int)(lp.height/2.0);
                    }
                    image.setLayoutParams(lp);
                }
                // The listener gets its own copy of the photo list, and the gallery always opens
                // on the first photo.
                final List photos=new ArrayList(show.getPhotoList());
                image.setOnClickListener(new PhotoListener(this,photos));
            }

            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            c.addView(layout,itemLayoutParams);
        }

    }

    /**
     * Adds one item_story row per story, with a title, remark and relative publish time computed
     * as in addShowItems. Only the first photo is shown as a thumbnail, and only when there is
     * one. These rows get no click handling here.
     */
    private void addStoryItems(View container,List showList){
        LinearLayout c=(LinearLayout)container;
        c.setVisibility(View.VISIBLE);
        for(Object obj:showList ){
            MainProtos.PStoryShow show=(MainProtos.PStoryShow)obj;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            LinearLayout layout =  (LinearLayout) inflater.inflate(R.layout.item_story, null);
            ImageView image=(ImageView) layout.findViewById(R.id.image);
            if(show.getPhotoCount()>0)
                imageLoader.display(image, show.getPhoto(0));
            ((TextView)layout.findViewById(me.nereo.multi_image_selector.R.id.title)).setText(show.getTitle());
            ((TextView)layout.findViewById(R.id.remark)).setText(show.getRemark());
            ((TextView) layout.findViewById(R.id.pubTime))
                    .setText(StringUtils.friendlyTime(
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(show.getPubTime()*1000L))));
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            c.addView(layout,itemLayoutParams);
        }
    }

    /**
     * Builds a single row for the whole list rather than one per photo.
     */
    private void addQualificationPhotos(View container,List list){
        LinearLayout c=(LinearLayout)container;
        c.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        FrameLayout layout =  (FrameLayout) inflater.inflate(R.layout.item_qualification_photos, null);
        // With more than one photo the grid gets at most nine, for example 12 photos show the
        // first 9 through subList(0, 9).
        if(list.size()>1){
            NineGridLayout gridLayout=(NineGridLayout)layout.findViewById(R.id.nine_grid);
            gridLayout.setVisibility(View.VISIBLE);
            gridLayout.setImagesData(list.subList(0, Math.min(9, list.size())));
        }else{
            GridImageView image=(GridImageView)layout.findViewById(R.id.one_image);
            image.setVisibility(View.VISIBLE);
            String url=(String)list.get(0);
            String[] photoParts=url.split("[?]");
            image.setImageUrl(photoParts[0]);
            if(photoParts.length==2){
                String[] params=photoParts[1].split("w=|&h=");
                ViewGroup.LayoutParams lp=image.getLayoutParams();
                lp.width=Integer.parseInt(params[1]);
                lp.height=Integer.parseInt(params[2]);
                if(lp.height>400){
                    lp.width = (int)(lp.width/2.0);
                    lp.height = (int)(lp.height/2.0);
                }
                image.setLayoutParams(lp);
            }
            final List photos=new ArrayList(list);
            image.setOnClickListener(new QualificationPhotoListener(this,photos));
        }

        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        c.addView(layout, itemLayoutParams);
    }

    /**
     * Appends a plain TextView at least 60dp tall, with 10dp margins on the left, top and bottom
     * and none on the right, all converted to pixels through ScreenTools.
     */
    private void addTextItem(View container,String text){
        LinearLayout c=(LinearLayout)container;
        c.setVisibility(View.VISIBLE);
        FragmentActivity context=getActivity();
        ScreenTools screen = ScreenTools.getInstance(context);
        TextView textView=new TextView(context);
        textView.setText(text);
        textView.setMinHeight(screen.dipToPx(60));
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin=screen.dipToPx(10);
        textLayoutParams.setMargins(margin,margin,0,margin);
        textView.setLayoutParams(textLayoutParams);
        c.addView(textView);
    }

    /**
     * Hides the detail_actions block, then makes the header picture and the remark tappable for
     * editing.
     */
    public void setupEditable(View rootView){
        rootView.findViewById(R.id.detail_actions).setVisibility(View.GONE);
        topImageView.setOnClickListener(new TopImageListener(this));
        showRemark(remark);
        View.OnClickListener listener=new RemarkListener(this,rootView);
        remarkView.setOnClickListener(listener);
      }

    /**
     * Renders the remark as HTML, so any markup in the text is interpreted. An empty remark is
     * replaced by a hint. The appended img tag has a numeric src, which RemarkImageGetter parses
     * as a resource id, so an icon follows the text inline.
     */
    void showRemark(String content){
        if(content.length()==0)
            content="在此输入您的微商宣言、货源、代理信息。";
              content+="<img src='2130837624'>";
        remarkView.setText(Html.fromHtml(content, createImageGetter(), null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Crops the file at ImageUtil.getCapturePath(); this result carries no data Uri
                // that is read.
                case 61441:
                    Uri uri=Uri.fromFile(new File(ImageUtil.getCapturePath()));
                    cropImage(uri);
                    break;
                // Crops the Uri carried in the result Intent.
                case 61442:
                    cropImage(data.getData());
                    break;
                // 61443 is the request code cropImage uses, so its output is already at
                // cropImagePath.
                case 61443:
                    uploadCroppedImage();
                    break;
            }
        }
    }

    /**
     * uploadImages takes a list, so the single cropped path is wrapped in one. TopUploadHandler
     * then carries the chain on to updating the header.
     */
    public void uploadCroppedImage(){
        List list=new ArrayList();
        list.add(cropImagePath);
        Remote.uploadImages(list,new TopUploadHandler(this,getActivity()));
    }

    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");
        // The aspect ratio and the output size both match the 720x330 header size used in
        // onViewCreated.
        intent.putExtra("aspectX", 720);
        intent.putExtra("aspectY", 330);

        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 330);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // A new cache file named by the current milliseconds, for example 1700000000000.jpg, so
        // each crop writes a fresh file.
        cropImagePath=ImageUtil.getCacheDirectory()+"/"+System.currentTimeMillis()+".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropImagePath)));
        // With return-data false the result is read from the EXTRA_OUTPUT file, not from the
        // returned Intent.
        intent.putExtra("return-data", false);

        startActivityForResult(
                intent,
                61443);
    }

    /**
     * Maps the tapped view's id to an action; any id not listed does nothing. The life and ws show
     * pages share BackPage.SHOW and differ only by showType 0 or 1, while the story page takes no
     * showType.
     */
    public void onClick(View view) {
        Bundle bd;
        switch (view.getId()){
            case R.id.detail_follow:
                toggleFollow();
                break;
            case R.id.detail_life_show:
                bd=new Bundle();
                bd.putInt("showType", 0);
                bd.putInt("targetId", userId);
                bd.putString("title", "生活秀");
                UIHelper.startBackPageWithBundle(getActivity(), BackPage.SHOW, bd);
                break;
            case R.id.detail_ws_show:
                bd=new Bundle();
                bd.putInt("showType", 1);
                bd.putInt("targetId", userId);
                bd.putString("title","微商秀");
                UIHelper.startBackPageWithBundle(getActivity(), BackPage.SHOW, bd);
                break;
            case R.id.detail_story:
                bd=new Bundle();
                bd.putInt("targetId", userId);
                bd.putString("title","微商故事");
                UIHelper.startBackPageWithBundle(getActivity(), BackPage.STORY, bd);
                break;
            case R.id.detail_chat:
                Bundle bundle=new Bundle();
                // The chat page receives a Chat built from the uid, nickname and avatar, with 0
                // and null for its remaining arguments.
                bundle.putSerializable("chat",new Chat(userId, detail.getNickname(), detail.getFace(), 0, null));
                UIHelper.startBackPageWithBundle(getActivity(), BackPage.CHATTING,bundle);
                break;
            case R.id.detail_topics:
                bd=new Bundle();
                bd.putString("title","发布的话题");
                // The topics page is a web page whose URL carries this user's id as the targetId
                // query parameter.
                bd.putString("url", HttpClientUtil.buildSecondaryUrl("wsapp/web/mytopics/get?targetId="+userId));
                UIHelper.startBackPageWithBundle(getActivity(), BackPage.SOCIAL, bd);
                break;
            case R.id.detail_fans:
                Intent intent;
                bd=new Bundle();
                // Unlike the other entries, the fans list starts MyFriendActivity directly, with
                // its parameters nested in a Bundle under "data".
                intent = new Intent(getActivity(), MyFriendActivity.class);
                bd.putInt("dataType",1);
                bd.putInt("targetId", userId);
                bd.putString("title","粉丝列表");
                intent.putExtra("data", bd);
                startActivity(intent);
                break;
            case R.id.detail_qq_groups:
                bd=new Bundle();
                bd.putString("title", "发布的QQ群");
                bd.putInt("targetId", userId);
                UIHelper.startBackPageWithBundle(getActivity(), BackPage.QQQUN, bd);
                break;
            case R.id.detail_wx_groups:
                bd=new Bundle();
                bd.putString("title","发布的微信群");
                bd.putInt("targetId", userId);
                UIHelper.startBackPageWithBundle(getActivity(), BackPage.WEIXINQUN, bd);
                break;
        }
    }

    /**
     * A user who is not logged in gets only a toast and no request. Otherwise isFriend picks
     * removing or adding, and the state changes only when a handler receives the server result.
     */
    public void toggleFollow() {
        if(!AppContext.getInstance().isLogin())
            AppContext.showShortToast("登录后才能进行关注");
        else if (isFriend) {
            Remote.removeFriend(userId, new UnfollowHandler(this, getActivity()));
        } else {
            Remote.addFriend(userId, new FollowHandler(this, getActivity()));
        }
    }

    /**
     * Returns a new getter bound to this fragment on each call.
     */
    public Html.ImageGetter createImageGetter(){
        return new RemarkImageGetter(this);
    }

    /**
     * Opens the dialer with the profile's mobile number filled in.
     */
    static class DialListener implements View.OnClickListener {
        final WeishangDetailFragment fragment;
        final String mobile;

        DialListener(WeishangDetailFragment fragment, String mobile) {
            this.fragment = fragment;
            this.mobile = mobile;
        }

        @Override
        public void onClick(View v) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
        }
    }

    /**
     * Opens the gallery on a show's single photo, starting at the first one.
     */
    static class PhotoListener implements View.OnClickListener {
        final WeishangDetailFragment fragment;
        final List photos;

        PhotoListener(WeishangDetailFragment fragment, List photos) {
            this.fragment = fragment;
            this.photos = photos;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
            // putStringArrayListExtra needs an ArrayList<String>, so the raw list is copied into
            // one; its elements must be Strings.
            intent.putStringArrayListExtra("urls", new ArrayList<String>(photos));
            intent.putExtra("index", 0);
            fragment.startActivity(intent);
        }
    }

    /**
     * Opens the gallery on the single qualification photo, as PhotoListener does for a
     * show's photo.
     */
    static class QualificationPhotoListener extends PhotoListener {

        QualificationPhotoListener(WeishangDetailFragment fragment, List photos) {
            super(fragment, photos);
        }
    }

    /**
     * Lets the owner pick a new header picture from the camera or the gallery; the result comes back
     * to the fragment's onActivityResult.
     */
    static class TopImageListener implements View.OnClickListener {
        final WeishangDetailFragment fragment;

        TopImageListener(WeishangDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            PictureSelMenu menu = new PictureSelMenu(fragment, null);
            menu.show();
        }
    }

    /**
     * Owner's remark editing: a dialog holding the current remark; the new text is sent to the server
     * and shown once the server accepts it.
     */
    static class RemarkListener implements View.OnClickListener {
        final WeishangDetailFragment fragment;
        final View rootView;

        RemarkListener(WeishangDetailFragment fragment, View rootView) {
            this.fragment = fragment;
            this.rootView = rootView;
        }

        @Override
        public void onClick(View v) {
            final EditText input = new EditText(rootView.getContext());
            // Pre-filled with the last saved remark text, not with the rendered HTML the view
            // shows.
            input.setText(fragment.remark);
            new AlertDialog.Builder(rootView.getContext())
                    .setTitle("微商宣言")
                    .setView(input)
                    .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String remark = input.getText().toString();
                            Remote.updateWeishangRemark(remark, new ProtoHttpHandler(fragment.getActivity()) {
                                @Override
                                public void onResult(Object result) {
                                    // The field and the view change only when onResult is called,
                                    // so the stored remark stays as it was until the server
                                    // replies.
                                    fragment.remark = remark;
                                    fragment.showRemark(remark);
                                    AppContext.showShortToast("保存成功");
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * Upload result of the cropped header picture: the returned path becomes the new header, and once
     * the server has it the cropped file is shown in place of the old one.
     */
    static class TopUploadHandler extends ProtoHttpHandler {
        final WeishangDetailFragment fragment;

        TopUploadHandler(WeishangDetailFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void onResult(Object result) {
            // The upload result is cast to PUploadImage; its path is what gets stored as the new
            // header.
            String path = ((MainProtos.PUploadImage) result).getPath();
            Remote.updateWeishangTop(path, new ProtoHttpHandler(fragment.getActivity()) {
                @Override
                public void onResult(Object res) {
                    // Shows the local cropped file rather than reloading from the server path,
                    // reading cropImagePath at the time this callback runs.
                    fragment.topImageView.setImageBitmap(ImageUtil.loadBitmap(fragment.cropImagePath));
                    AppContext.showShortToast("封面已更新");
                }
            });
        }
    }

    /**
     * Unfollow result: one fan less, and the button offers following again with the new count.
     */
    static class UnfollowHandler extends ProtoHttpHandler {
        final WeishangDetailFragment fragment;

        UnfollowHandler(WeishangDetailFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void onResult(Object result) {
            fragment.isFriend = false;
            // Drops the count by one, for example 12 becomes 11 and the button reads "关注(11)",
            // matching how onViewCreated labels the follow state.
            fragment.fansCount--;
            fragment.followButton.setText("关注" + "(" + fragment.fansCount + ")");
            UIHelper.setTextViewDrawable(fragment.followButton, R.drawable.ic_follow);
            fragment.fansCountView.setText(String.valueOf(fragment.fansCount));
            AppContext.showShortToast("已取消关注");
        }
    }

    /**
     * Follow result: one fan more, and the button turns into unfollow.
     */
    static class FollowHandler extends ProtoHttpHandler {
        final WeishangDetailFragment fragment;

        FollowHandler(WeishangDetailFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void onResult(Object result) {
            fragment.isFriend = true;
            // Raises the count by one; the unfollow label carries no number, so only fansCountView
            // shows the new value.
            fragment.fansCount++;
            fragment.followButton.setText("取消关注");
            UIHelper.setTextViewDrawable(fragment.followButton, R.drawable.ic_unfollow);
            fragment.fansCountView.setText(String.valueOf(fragment.fansCount));
            AppContext.showShortToast("关注成功");
        }
    }

    /**
     * Resolves the remark's inline image tags, whose src is a drawable resource id, at the drawable's
     * own size.
     */
    static class RemarkImageGetter implements Html.ImageGetter {
        final WeishangDetailFragment fragment;

        RemarkImageGetter(WeishangDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Drawable getDrawable(String source) {
            // The tag's src must parse as an int, since Integer.parseInt throws
            // NumberFormatException on anything else.
            Drawable drawable = fragment.getResources().getDrawable(Integer.parseInt(source));
            // Html only draws an inline drawable within its bounds, so without this call the icon
            // would take no space.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }
}
