/*
 * Lets the user edit a one-row strip of qualification images and send the resulting id list to the
 * server. onViewCreated injects the views, builds the adapter and the shared submit handler, then
 * requests the saved list. LoadHandler fills the adapter with URLs built from a prefix and ids,
 * attaches it and sizes the grid. A tapped slot is kept in clickedPosition and filled when the
 * picker returns. If any image is a local path, submitting uploads first and UploadHandler merges
 * the new path with the existing ids; otherwise the existing ids go out at once, and both paths
 * end in SubmitHandler.
 */
package cn.draremex.wsy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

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
import cn.draremex.wsy.widget.PictureSelMenu;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 我的资质
 */
public class QualificationsEditFragment extends BaseFragment implements AdapterView.OnItemClickListener, OneRowGridViewAdapter.OnClickDeleteImageListener {

    /**
     * The slot tapped last; onActivityResult writes the picked image there, so it must be set
     * before the picker returns.
     */
    private int clickedPosition;
    GridView gridView;
    HorizontalScrollView scrollView;

    /**
     * 92 dp converted to pixels once, at construction; at density 2.0 this gives 184 px.
     */
    private int columnWidth = (int) (92 * AppContext.getDensity());

    OneRowGridViewAdapter adapter;

    int imageCount = 0; // field1 中的图片数
    @Override
    public void onActivityCreated(Bundle bundle){
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_qualifications_edit, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        adapter = new OneRowGridViewAdapter(getActivity(), this);
        submitHandler = new SubmitHandler(this, getActivity());
        loadQualifications();

    }

    private void loadQualifications(){
        Remote.getQualifications(new LoadHandler(this, getActivity()));
    }

    /**
     * The width is one column more than the item count: 3 items at 184 px give 4 × 184 = 736 px.
     * Each call also scrolls the strip one column to the right.
     */
    public void resizeGrid() {
        int count = adapter.getCount();
        int gridviewWidth = count * columnWidth + columnWidth;
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(gridParams);
        gridView.setColumnWidth(columnWidth);
        gridView.setNumColumns(count);
        scrollView.scrollBy(columnWidth, 0);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.clickedPosition = position;
        PictureSelMenu menu = new PictureSelMenu(this, null);
        menu.show();
    }

    @Override
    public void onDeleteClick(View v){
        // The adapter tags each delete button with its index as an Integer; any other tag type
        // throws here.
        int index = (Integer) v.getTag();
        adapter.removeImage(index);
        // Reverses the one-column scroll that resizeGrid makes after an image is added.
        scrollView.scrollBy(-columnWidth, 0);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) { //RESULT_OK = -1
            switch(requestCode){
                // Camera result: the image path comes from ImageUtil.getCapturePath, and data
                // is not read.
                case 61441:
                    // The compressed file's path is stored in the slot; a local path like this
                    // forces an upload on submit.
                    String path = ImageUtil.compressImageFile(ImageUtil.getCapturePath());
                    adapter.setImage(clickedPosition, path);
                    resizeGrid();
                    break;
                case 61442:
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // managedQuery leaves closing the cursor to the activity, so it isn't closed
                    // here; data and its Uri must be non-null or this throws.
                    Cursor cursor = getActivity().managedQuery(data.getData(), proj, null, null, null);//managedQuery是activity的方法，查询uri，返回Cursor
                    // Without a cursor, a row or a path in it, the Uri's own path is used.
                    String galleryPath = data.getData().getPath();
                    if (cursor != null && cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (column_index >= 0 && cursor.getString(column_index) != null) {
                            galleryPath = cursor.getString(column_index);
                        }
                    }
                    galleryPath = ImageUtil.compressImageFile(galleryPath);
                    adapter.setImage(clickedPosition, galleryPath);
                    resizeGrid();
                    break;
            }
        }
    }

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            default:
        }
    }

    private void submit(){
        // An empty list stops here with a toast, and nothing is sent.
        if (adapter.getImages().isEmpty()) {
            AppContext.showShortToast("请上传您的资质图片");
        } else { // 判断是否需要上传图片
            boolean needUpload = false;
            // The loop doesn't stop early; one path without the http prefix is enough to upload
            // the whole list.
            for (String path : adapter.getImages()) {
                if (!path.startsWith("http")) {
                    needUpload = true;
                }
            }
            if (needUpload) {
                Remote.uploadImages(adapter.getImages(), new UploadHandler(this, getActivity()));
            } else {
                // 全部为http开头的，直接上传
                String newIds = "";
                for (String url : adapter.getImages()) {
                    if (url.startsWith("http")) {
                        String id = url.substring(url.indexOf("download") + 9);
                        // Ids are joined with ";", so URLs ending in 12 and 34 give "12;34"; every
                        // path reaching this branch starts with http, so none is skipped.
                        if ("".equals(newIds)) {
                            newIds = id;
                        } else {
                            newIds = newIds + ";" + id;
                        }
                    }
                }
                // Sent through submitHandler, the same handler that UploadHandler ends with.
                Remote.addQualifications(newIds, submitHandler);
            }
        }
    }
    /**
     * Both submit paths finish through this one handler. Made in onViewCreated, once getActivity()
     * is set (it opens the login page when the session is lost).
     */
    ProtoHttpHandler submitHandler;

    /**
     * Fills the adapter from the saved record: field1 holds ";"-separated ids, and field2 is the
     * prefix put before each one.
     */
    static class LoadHandler extends ProtoHttpHandler
    {
        final QualificationsEditFragment fragment;

        @Override
        public void onResult(Object obj)
        {
            MainProtos.PCustomData data = (MainProtos.PCustomData)obj;
            // This check is needed because "".split(";") gives one empty id, which would add the
            // bare prefix as an image.
            if (!"".equals(data.getField1()))
            {
                String ids[] = data.getField1().split(";");
                String prefix = data.getField2();
                String array[] = ids;
                int length = array.length;
                for (int index = 0; index < length; index++)
                {
                    String id = array[index];
                    fragment.adapter.addImage((new StringBuilder()).append(prefix).append(id).toString());
                }

                fragment.imageCount = ids.length;
            }
            // The adapter is attached only after the images are added. The grid then gets no stretch
            // and one column per item.
            fragment.gridView.setAdapter(fragment.adapter);
            fragment.resizeGrid();
            fragment.gridView.setStretchMode(GridView.NO_STRETCH);
            fragment.gridView.setNumColumns(fragment.adapter.getCount());
            fragment.gridView.setOnItemClickListener(fragment);
        }

        LoadHandler(QualificationsEditFragment fragment, Context context)
        {
            super(context);
            this.fragment = fragment;
        }
    }

    /**
     * Runs after Remote.uploadImages; it takes the ids of the images that were already URLs and
     * appends the path the server returned.
     */
    static class UploadHandler extends ProtoHttpHandler
    {
        final QualificationsEditFragment fragment;

        @Override
        public void onResult(Object obj)
        {
            MainProtos.PUploadImage uploadImage = (MainProtos.PUploadImage)obj;
            String path = uploadImage.getPath();
            String idAll = "";
            ArrayList images = fragment.adapter.getImages();
            for (Iterator iterator = images.iterator(); iterator.hasNext();)
            {
                String url = (String)iterator.next();
                if (url.startsWith("http"))
                {
                    // Uses the same id rule as submit: start 9 characters past the start of
                    // "download".
                    String id = url.substring(9 + url.indexOf("download"));
                    if ("".equals(idAll))
                        idAll = id;
                    else
                        idAll = (new StringBuilder()).append(idAll).append(";").append(id).toString();
                }
            }

            String ids;
            if ("".equals(idAll))
                ids = path;
            else
                ids = (new StringBuilder()).append(idAll).append(";").append(path).toString();
            Remote.addQualifications(ids, fragment.submitHandler);
        }

        @Override
        public void onStart()
        {
            super.onStart();
            // The progress dialog opened here is closed in onFinish.
            fragment.showProgressDialog("\u53D1\u5E03\u4E2D...");
        }

        @Override
        public void onFinish()
        {
            super.onFinish();
            fragment.dismissDialog();
        }

        UploadHandler(QualificationsEditFragment fragment, Context context)
        {
            super(context);
            this.fragment = fragment;
        }
    }

    static class SubmitHandler extends ProtoHttpHandler
    {
        final QualificationsEditFragment fragment;

        /**
         * A dialog with one button confirms success; the button closes the activity through
         * CloseListener.
         */
        @Override
        public void onResult(Object obj)
        {
            (new AlertDialog.Builder(fragment.getActivity())).setTitle("\u63D0\u793A").setMessage("\u53D1\u5E03\u6211\u7684\u8D44\u8D28\u6210\u529F"
    ).setNegativeButton("\u786E\u5B9A", new CloseListener(this)).show();
        }

        @Override
        public void showError(ResultProtos.PResult result)
        {
            // Appends the server's error message to a fixed prefix and shows it as a toast; the
            // page stays open.
            AppContext.showShortToast((new StringBuilder()).append("\u53D1\u5E03\u6211\u7684\u8D44\u8D28\u6210\u529F\u5931\u8D25\uFF0C").append(result.getErrorMsg()).toString());
        }

        SubmitHandler(QualificationsEditFragment fragment, Context context)
        {
            super(context);
            this.fragment = fragment;
        }
    }

    static class CloseListener
        implements android.content.DialogInterface.OnClickListener
    {
        final SubmitHandler submitHandler;

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Reaches the fragment through the handler; getActivity() is null once the fragment is
            // detached, so it must still be attached.
            submitHandler.fragment.getActivity().finish();
        }

        CloseListener(SubmitHandler submitHandler)
        {
            this.submitHandler = submitHandler;
        }
    }
}
