/*
 * Lets the signed-in user edit their profile and set a new avatar. onCreate reads the PUser
 * argument and the industry and province arrays, and onViewCreated binds the views and prefills
 * them from that user. onClick routes taps to the avatar menu, the list pickers or save. The
 * pickers use request codes 1 to 3, and onActivityResult writes the chosen position back into
 * industryIndex, province or city, which save sends together with the text fields. A new avatar
 * goes through crop and then uploadFace, which chains an upload and a face update.
 */
package cn.draremex.wsy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.probuf.SocialProtos;
import cn.draremex.wsy.util.ImageUtil;
import cn.draremex.wsy.util.UIHelper;
import cn.draremex.wsy.widget.PictureSelMenu;

import java.io.File;

import org.kymjs.kjframe.KJBitmap;

/**
 * Edits the signed-in user's profile, passed as "user" (a PUser): nickname, gender, industry,
 * province, city, contacts and whether each contact is kept secret. A new avatar is uploaded and
 * set at once. What changed is stored in AppContext and announced with USER_CHANGE.
 */
public class UserInfoEditFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One loader per fragment, used only to show the current face from its URL.
     */
    private KJBitmap bitmapLoader = new KJBitmap();

    /**
     * Read only to prefill the views; edits are held in the views and in the fields below, not in
     * this object.
     */
    SocialProtos.PUser user;
    ImageView faceView;
    EditText nicknameEdit;
    RadioGroup genderGroup;
    TextView industryText;
    TextView provinceText;
    TextView cityText;
    EditText mobileEdit;
    EditText emailEdit;
    EditText qqEdit;
    EditText weixinEdit;
    CheckBox mobileSecret;
    CheckBox emailSecret;
    CheckBox qqSecret;
    CheckBox weixinSecret;

    /**
     * Indexed by the PUser industry code; position 0 means no industry, both when prefilling and
     * when a pick returns.
     */
    private String[] industries;
    private String[] provinces;
    /**
     * Filled by pickCity from the server reply for the current province and indexed by case 3 of
     * onActivityResult, so it must be the list the user saw.
     */
    private String[] cities;
    /**
     * Industry code sent on save: it starts as the user's value and changes only when a pick
     * returns a position above 0.
     */
    int industryIndex = 0;
    /**
     * An empty string means no province, and pickCity then refuses to fetch cities.
     */
    String province = "";
    String city = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must put a PUser under "user"; without it, onViewCreated throws when it reads
        // the user.
        user = (SocialProtos.PUser) getArguments().getSerializable("user");
        industries = getResources().getStringArray(R.array.txt_industry);
        provinces = getResources().getStringArray(R.array.province);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        faceView = (ImageView) view.findViewById(R.id.iv_user_face);
        nicknameEdit = (EditText) view.findViewById(R.id.et_user_nickname);
        genderGroup = (RadioGroup) view.findViewById(R.id.rg_user_gender);
        industryText = (TextView) view.findViewById(R.id.tv_user_industry);
        provinceText = (TextView) view.findViewById(R.id.tv_user_province);
        cityText = (TextView) view.findViewById(R.id.tv_user_city);
        mobileEdit = (EditText) view.findViewById(R.id.et_user_mobile);
        emailEdit = (EditText) view.findViewById(R.id.et_user_email);
        qqEdit = (EditText) view.findViewById(R.id.et_user_qq);
        weixinEdit = (EditText) view.findViewById(R.id.et_user_weixin);
        mobileSecret = (CheckBox) view.findViewById(R.id.cb_user_mobile_secret);
        emailSecret = (CheckBox) view.findViewById(R.id.cb_user_email_secret);
        qqSecret = (CheckBox) view.findViewById(R.id.cb_user_qq_secret);
        weixinSecret = (CheckBox) view.findViewById(R.id.cb_user_weixin_secret);
        faceView.setOnClickListener(this);
        industryText.setOnClickListener(this);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        view.findViewById(R.id.btn_user_save).setOnClickListener(this);

        // The default face shows first and is replaced only when the user has a non-empty face
        // URL.
        UIHelper.loadImageDefaultSize(faceView, R.drawable.face_default1, user.getFaceurl(), bitmapLoader);
        nicknameEdit.setText(user.getNickname());
        // Any other gender leaves both buttons unchecked, which save then sends as 0.
        if (user.getGender() == SocialProtos.PUser.Gender.MALE) {
            genderGroup.check(R.id.rb_user_male);
        } else if (user.getGender() == SocialProtos.PUser.Gender.FEMALE) {
            genderGroup.check(R.id.rb_user_female);
        }
        industryIndex = user.getIndustry();
        // Code 0 keeps the layout's placeholder text instead of showing industries[0].
        if (industryIndex > 0) {
            industryText.setText(industries[industryIndex]);
        }
        province = user.getProvince();
        provinceText.setText(province);
        city = user.getCity();
        cityText.setText(city);
        mobileEdit.setText(user.getMobile());
        emailEdit.setText(user.getEmail());
        qqEdit.setText(user.getQq());
        weixinEdit.setText(user.getWeixin());
        // Secret flags are ints: 1 checks the box, and any other value leaves it clear.
        mobileSecret.setChecked(user.getKeepMobileSecret() == 1);
        emailSecret.setChecked(user.getKeepEmailSecret() == 1);
        qqSecret.setChecked(user.getKeepQQSecret() == 1);
        weixinSecret.setChecked(user.getKeepWeixinSecret() == 1);
    }

    @Override
    public void onClick(View view) {
        // The codes 1, 2 and 3 given to pick are how onActivityResult tells the industry, province
        // and city answers apart.
        switch (view.getId()) {
            case R.id.iv_user_face:
                // A new face is then handled in onActivityResult, through cropImage and then
                // uploadFace.
                new PictureSelMenu(this, null).show();
                break;
            case R.id.tv_user_industry:
                pick(1, getString(R.string.txt_industry), industries);
                break;
            case R.id.tv_user_province:
                pick(2, "省份", provinces);
                break;
            case R.id.tv_user_city:
                pickCity();
                break;
            case R.id.btn_user_save:
                save();
                break;
        }
    }

    /**
     * The chosen position comes back in onActivityResult under the same request code.
     */
    private void pick(int requestCode, String title, String[] data) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putStringArray("data", data);
        // Started through the fragment, so the chosen position reaches this fragment's
        // onActivityResult under requestCode.
        UIHelper.startBackPageForResult(this, requestCode, BackPage.LISTVIEW, bundle);
    }

    private void pickCity() {
        // Cities are fetched per province, so without one there is nothing to ask for and the user
        // gets a toast instead.
        if ("".equals(province)) {
            AppContext.showShortToast("请先选择省份");
            return;
        }
        // Asynchronous: the city list opens only after the server answers, and cities is set first
        // so case 3 indexes the same array.
        Remote.getCities(province, new ProtoHttpHandler(getActivity()) {
            @Override
            public void onResult(Object result) {
                MainProtos.PGetcity pGetcity = (MainProtos.PGetcity) result;
                // Keeping the server's order makes each list position map to the same city in
                // cities.
                cities = pGetcity.getCityList().toArray(new String[0]);
                pick(3, "城市", cities);
            }
        });
    }

    public void save() {
        // Only the nickname is trimmed and required; the contact fields go as typed, even when
        // empty.
        String nickname = nicknameEdit.getText().toString().trim();
        if ("".equals(nickname)) {
            AppContext.showShortToast("请输入昵称");
            return;
        }
        // The checked button becomes 1 for male, 2 for female and 0 when neither is checked.
        int gender = 0;
        if (genderGroup.getCheckedRadioButtonId() == R.id.rb_user_male) {
            gender = 1;
        } else if (genderGroup.getCheckedRadioButtonId() == R.id.rb_user_female) {
            gender = 2;
        }
        // Final copies let the callback cache exactly the values that were sent.
        final int savedGender = gender;
        final String qq = qqEdit.getText().toString();
        final String weixin = weixinEdit.getText().toString();
        // The whole profile goes in one request with each secret box as 1 or 0; nothing is cached
        // until the server answers.
        Remote.updateUser(nickname, gender, industryIndex, province, city,
                mobileEdit.getText().toString(), mobileSecret.isChecked() ? 1 : 0,
                emailEdit.getText().toString(), emailSecret.isChecked() ? 1 : 0,
                qq, qqSecret.isChecked() ? 1 : 0, weixin, weixinSecret.isChecked() ? 1 : 0,
                new ProtoHttpHandler(getActivity()) {
                    @Override
                    public void onResult(Object result) {
                        // Only nickname, gender, QQ and Weixin are cached in AppContext; industry,
                        // province, city, mobile and email are sent but not stored here.
                        AppContext.getInstance().saveUserField("user.nickname", nickname);
                        AppContext.getInstance().saveUserField("user.gender", String.valueOf(savedGender));
                        AppContext.getInstance().saveUserField("user.qq", qq);
                        AppContext.getInstance().saveUserField("user.wx", weixin);
                        // The broadcast goes out before finish so that USER_CHANGE receivers see
                        // the new cached fields.
                        getActivity().sendBroadcast(new Intent("cn.draremex.wsy.USER_CHANGE"));
                        AppContext.showShortToast("保存成功");
                        getActivity().finish();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog covers the request: it is shown in onStart and dismissed in
                        // onFinish.
                        showProgressDialog("保存中...");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialog();
                    }
                });
    }

    /**
     * Uploads the cropped avatar, then makes the uploaded picture the user's face.
     */
    private void uploadFace(final String path) {
        // The upload must come first because updateUserFace needs the server path that it returns.
        Remote.uploadImage(path, new ProtoHttpHandler(getActivity()) {
            @Override
            public void onResult(Object result) {
                final String url = ((MainProtos.PUploadImage) result).getPath();
                Remote.updateUserFace(url, new ProtoHttpHandler(getActivity()) {
                    @Override
                    public void onResult(Object res) {
                        // The URL is cached and USER_CHANGE is sent only once the second request
                        // returns; the preview was already set in onActivityResult.
                        AppContext.getInstance().saveUserField("user.face", url);
                        getActivity().sendBroadcast(new Intent("cn.draremex.wsy.USER_CHANGE"));
                        AppContext.showShortToast("头像已更新");
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop changes nothing, so the earlier values stay.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        int position;
        switch (requestCode) {
            case 61441: // photo taken with the camera
                // The camera wrote its photo to the capture path, so the crop reads that file
                // rather than data.
                cropImage(Uri.fromFile(new File(ImageUtil.getCapturePath())));
                break;
            case 61442: // image picked from the gallery
                // The gallery result carries the image URI in data.
                cropImage(data.getData());
                break;
            case 61443: // cropped avatar, returned inline
                // The crop asked for return-data, so the bitmap comes back in the extras under
                // "data"; it is shown at once, saved to a file and uploaded.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    faceView.setImageBitmap(photo);
                    uploadFace(ImageUtil.saveBitmap(photo));
                }
                break;
            case 1:
                position = data.getIntExtra("position", 0);
                // Position 0 is ignored, as 0 also means no industry in onViewCreated.
                if (position > 0) {
                    industryIndex = position;
                    industryText.setText(industries[position]);
                }
                break;
            case 2:
                position = data.getIntExtra("position", 0);
                // Position 0 of the province list is not a province; a new province clears the city.
                if (position > 0) {
                    province = provinces[position];
                    provinceText.setText(province);
                    city = "";
                    cityText.setText(city);
                }
                break;
            case 3:
                // Every position is taken, 0 included, because the city list comes straight from
                // the server.
                city = cities[data.getIntExtra("position", 0)];
                cityText.setText(city);
                break;
        }
    }

    public void cropImage(Uri uri) {
        // Asks the system crop activity for a square 170 by 170 JPEG, scaled up when smaller and
        // returned inline, so case 61443 can read it from the extras.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 170);
        intent.putExtra("outputY", 170);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 61443);
    }
}
