/*
 * Builds a post of one of two kinds, made of a text remark plus images, and publishes it. showType
 * from the arguments picks the kind and the title. A grid tap records selectedIndex and opens the
 * picker, and the picker's result fills slots starting at that index. With images, submitting
 * uploads them and chains UploadHandler into Remote.addShow; without images, addShow gets an empty
 * image string. Either way, PublishHandler confirms and closes the activity.
 */
package cn.draremex.wsy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.adapter.OneRowGridViewAdapter;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.probuf.ResultProtos;
import cn.draremex.wsy.util.ImageUtil;
import cn.draremex.wsy.util.ScreenTools;
import cn.draremex.wsy.widget.PictureSelMenu;

import java.util.ArrayList;

import org.kymjs.kjframe.utils.StringUtils;

/**
 * 发布生活秀和微商秀
 */
public class ShowEditFragment extends BaseFragment implements AdapterView.OnItemClickListener, OneRowGridViewAdapter.OnClickDeleteImageListener {

    private int imageSize;
    /**
     * The multi-select result moves this past each slot it fills.
     */
    private int selectedIndex; // 记录哪个位置点击了图片
    OneRowGridViewAdapter adapter;

    /**
     * Indexes typeNames, so only 0 and 1 are valid; without arguments it stays 0.
     */
    int showType;
    String[] typeNames = { "生活秀", "微商秀" };

    GridView gridView;
    EditText remark;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        imageSize = ScreenTools.getInstance(getActivity()).dipToPx(92);
        Bundle extra = getArguments();
        if (extra != null) {
            showType = extra.getInt("showType");
            // A showType outside 0 and 1 throws here.
            setActivityTitle("发布" + typeNames[showType]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        adapter = new OneRowGridViewAdapter(getActivity(), this);
        // The adapter starts empty and is attached at once; nothing is loaded from the server.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 9 is the tenth cell; tapping it shows a limit toast instead of the picker.
        if (position == 9) {
            AppContext.showShortToast("最多上传9张照片");
        } else {
            this.selectedIndex = position;
            PictureSelMenu menu = new PictureSelMenu(this, null);
            menu.show();
        }
    }

    @Override
    public void onDeleteClick(View v) {
        int index = (Integer) v.getTag();
        adapter.removeImage(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) { //RESULT_OK = -1
            switch(requestCode){
                case 61441:
                    // The image comes from ImageUtil.getCapturePath, and data is not read.
                    String path = ImageUtil.compressImageFile(ImageUtil.getCapturePath());
                    adapter.setImage(selectedIndex, path);
                    break;
                case 61442:
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // data and its Uri must be non-null. The path falls back to uri.getPath() when
                    // there is no cursor, row, column or value; the cursor is closed here.
                    Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
                    path = uri.getPath();
                    if (cursor != null) {
                        int index = cursor.getColumnIndex(proj[0]);
                        if (cursor.moveToFirst() && index >= 0 && cursor.getString(index) != null) {
                            path = cursor.getString(index);
                        }
                        cursor.close();
                    }
                    path = ImageUtil.compressImageFile(path);
                    adapter.setImage(selectedIndex, path);
                    break;
                case 1:
                    // Paths under "select_result" fill consecutive slots: with selectedIndex 2 and
                    // three paths, slots 2, 3 and 4 are set and selectedIndex ends at 5. These
                    // paths are stored without compression, and a missing extra gives null and
                    // throws.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    for (String p : list) {
                        adapter.setImage(selectedIndex++, p);
                    }
                    break;
            }
        }
    }

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.back_btn:
                getActivity().finish();
                break;
        }
    }

    private void submit() {
        String txt = remark.getText().toString();
        // Empty text stops the publish even when images are present, and focus returns to the
        // field.
        if (StringUtils.isEmpty(txt)) {
            AppContext.showShortToast("说点什么吧");
            remark.requestFocus();
        } else {
            // 发布
            final ProtoHttpHandler resultHandler = new PublishHandler(this, getActivity());

            // 判断是否上传图片
            int count = adapter.getImages().size();
            // One PublishHandler ends both paths; with images it travels inside UploadHandler and
            // is used after the upload.
            if (count > 0) {
                // 存在图片，需要上传
                Remote.uploadImages(adapter.getImages(), new UploadHandler(this, getActivity(), txt, resultHandler));
            } else {
                // 没有图片
                Remote.addShow(showType, txt, "", resultHandler);
            }
        }
    }

    /**
     * The success message names the kind from typeNames[showType], and its one button closes the
     * activity through CloseListener.
     */
    static class PublishHandler extends ProtoHttpHandler
    {
        final ShowEditFragment fragment;

        @Override
        public void onResult(Object obj)
        {
            (new AlertDialog.Builder(fragment.getActivity())).setTitle("\u63D0\u793A").setMessage((new StringBuilder()).append("\u53D1\u5E03").append(fragment.
    typeNames[fragment.showType]).append("\u6210\u529F").toString()).setNegativeButton("\u786E\u5B9A", new CloseListener(this)).show();
        }

        @Override
        public void showError(ResultProtos.PResult result)
        {
            // Puts the server's error text after a fixed prefix in a toast; the page stays open.
            AppContext.showShortToast((new StringBuilder()).append("\u53D1\u5E03\u5931\u8D25\uFF0C").append(result.getErrorMsg()).toString());
        }

        PublishHandler(ShowEditFragment fragment, Context context)
        {
            super(context);
            this.fragment = fragment;
        }
    }

    static class CloseListener
        implements android.content.DialogInterface.OnClickListener
    {
        final PublishHandler publishHandler;

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Needs the fragment still attached, because getActivity() is null otherwise.
            publishHandler.fragment.getActivity().finish();
        }

        CloseListener(PublishHandler publishHandler)
        {
            this.publishHandler = publishHandler;
        }
    }

    /**
     * Holds the remark text read at submit time, so edits made during the upload are not sent.
     */
    static class UploadHandler extends ProtoHttpHandler
    {
        final ShowEditFragment fragment;
        final String text;
        final ProtoHttpHandler handler;

        @Override
        public void onResult(Object obj)
        {
            String path = ((MainProtos.PUploadImage)obj).getPath();
            // Only a single image gets its size appended: path "p" with size {800, 600} becomes
            // "p?w=800&h=600". With more images the path is sent unchanged.
            if (fragment.adapter.getImages().size() == 1)
            {
                int size[] = ImageUtil.getImageSize((String)fragment.adapter.getItem(0));
                path = (new StringBuilder()).append(path).append("?w=").append(size[0]).append("&h=").append(size[1]).toString();
            }
            Remote.addShow(fragment.showType, text, path, handler);
        }

        @Override
        public void onStart()
        {
            super.onStart();
            // The dialog opened here is closed in onFinish.
            fragment.showProgressDialog("\u53D1\u9001\u4E2D...");
        }

        @Override
        public void onFinish()
        {
            super.onFinish();
            fragment.dismissDialog();
        }

        UploadHandler(ShowEditFragment fragment, Context context, String text, ProtoHttpHandler handler)
        {
            super(context);
            this.fragment = fragment;
            this.text = text;
            this.handler = handler;
        }
    }
}
