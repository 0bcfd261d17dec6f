/*
 * Builds the form for publishing a story: a title, a remark and a grid of picked images. Tapping a
 * grid cell records its position and opens a picture menu; the picked or captured image comes back
 * through onActivityResult, is compressed and stored in that cell. Submitting validates the text,
 * uploads any images first and then adds the story with the uploaded path, or with an empty path
 * when there are none. On success a dialog finishes the host activity.
 */
package cn.draremex.wsy.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import cn.draremex.wsy.widget.PictureSelMenu;

import org.kymjs.kjframe.utils.StringUtils;

public class StoryEditFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, OneRowGridViewAdapter.OnClickDeleteImageListener {
    GridView gridView;
    EditText titleEdit;
    EditText remarkEdit;

    OneRowGridViewAdapter imageAdapter;
    /**
     * Set by onItemClick and read by onActivityResult, so the returned image lands in the cell
     * that was tapped.
     */
    private int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.story_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // The adapter gets this fragment as its delete listener, so its delete buttons call
        // onDeleteClick.
        imageAdapter = new OneRowGridViewAdapter(getActivity(), this);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 9 never opens the picker; it only shows a toast.
        if (position == 9) {
            AppContext.showShortToast("最多上传9张照片");
        } else {
            this.selectedPosition = position;
            PictureSelMenu pictureSelMenu = new PictureSelMenu(this, null);
            pictureSelMenu.show();
        }
    }

    @Override
    public void onDeleteClick(View v) {
        // The delete button's tag must hold the image position as an Integer.
        int pos = (Integer)v.getTag();
        imageAdapter.removeImage(pos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the cell as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 61441:
                    // This request code reads the image from the shared capture path rather than
                    // from the Intent.
                    String path = ImageUtil.compressImageFile(ImageUtil.getCapturePath());
                    imageAdapter.setImage(selectedPosition, path);
                    break;
                case 61442:
                    // data must be non-null here; the returned Uri is resolved to a file path
                    // through the MediaStore DATA column.
                    Uri uri = data.getData();
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                    // uri.getPath() is the fallback when there is no cursor, no row, no DATA
                    // column or a null value in it.
                    String imagePath = uri.getPath();
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0 && cursor.getString(columnIndex) != null) {
                            imagePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    // Both branches store the path returned by compressImageFile, not the picked path.
                    imagePath = ImageUtil.compressImageFile(imagePath);
                    imageAdapter.setImage(selectedPosition, imagePath);
                    break;
            }
        }
    }

    private void submitStory() {
        final String title = titleEdit.getText().toString();
        // Titles must be 1 to 20 characters: a 21-character title is rejected and focus moves to
        // the title field.
        if (StringUtils.isEmpty(title) || title.length() > 20) {
            AppContext.showShortToast("请输入20字符以内的故事标题");
            titleEdit.requestFocus(); return;
        }
        final String remark = remarkEdit.getText().toString();
        if (StringUtils.isEmpty(remark)) {
            AppContext.showShortToast("请输入故事内容");
            remarkEdit.requestFocus(); return;
        }
        // One result handler serves both the image and the no-image paths, so success and error
        // handling are the same for each.
        final ProtoHttpHandler handler = new ProtoHttpHandler(getActivity()) {
            @Override
            public void onResult(Object obj) {
                new AlertDialog.Builder(StoryEditFragment.this.getActivity())
                        .setTitle("提示")
                        .setMessage("发布微商故事成功")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's only button finishes the host activity, leaving the
                                // form.
                                StoryEditFragment.this.getActivity().finish();
                            }
                        })
                        .show();
            }

            @Override
            public void showError(ResultProtos.PResult info) {
                AppContext.showShortToast("发布失败，" + info.getErrorMsg());
            }
        };
        // With images, the story is added only after the upload succeeds, using the path the
        // upload returns; the progress dialog is shown and dismissed around the upload request
        // only.
        if (imageAdapter.getImages().size() > 0) {
            Remote.uploadImages(imageAdapter.getImages(), new ProtoHttpHandler(getActivity()) {
                @Override
                public void onResult(Object obj) {
                    String imagePath = ((MainProtos.PUploadImage)obj).getPath();
                    Remote.addStory(title, remark, imagePath, handler);
                }
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog("发送中...");
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialog();
                }
            });
        } else {
            Remote.addStory(title, remark, "", handler);
        }
    }

    /**
     * Reached from the submit button click; any other view id does nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitStory();
                break;
            default:
                break;
        }
    }
}
