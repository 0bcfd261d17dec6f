/*
 * Form for publishing a topic with a name, a description, images in a one-row horizontally
 * scrolling grid and, for categories 4 and 5, a field chosen on a separate list page. Image slots
 * are filled in onActivityResult from camera or gallery results, compressed and stored at the slot
 * tapped last, after which the grid is resized. publish validates the inputs, uploads the images
 * and, with the returned paths, sends the topic; a success dialog either clears the form or
 * finishes the activity. The view fields are bound by ButterKnife.inject in onViewCreated and are
 * null until it runs.
 */
package cn.draremex.wsy.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.OneRowGridViewAdapter;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.probuf.ResultProtos;
import cn.draremex.wsy.util.ImageUtil;
import cn.draremex.wsy.util.UIHelper;
import cn.draremex.wsy.widget.PictureSelMenu;

import org.kymjs.kjframe.utils.StringUtils;

public class PublishTopicFragment extends BaseFragment implements
        AdapterView.OnItemClickListener,
        OneRowGridViewAdapter.OnClickDeleteImageListener {

    GridView gridView;
    HorizontalScrollView scrollView;

    EditText topicName;
    EditText topicRemark;
    TextView tvFieldInfo;

    RelativeLayout fieldSelectLayout;

    /**
     * Index into categoryNames picked on the list page; 0 counts as not chosen, so publish rejects
     * it for categories 4 and 5.
     */
    int categoryPosition = 0;
    private String[] categoryNames;

    OneRowGridViewAdapter imageAdapter;
    /**
     * Slot tapped last; the image that comes back in onActivityResult is stored at this position,
     * so onItemClick must run before the result arrives.
     */
    private int selectedImagePosition;

    /**
     * 92 density-independent units in pixels, e.g. density 2.0 gives 184 px per grid item.
     */
    private int itemWidth = (int) (92 * AppContext.getDensity());

    /**
     * -1 without arguments; with arguments lacking the key getInt gives 0.
     */
    public int category = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            category = bundle.getInt("category");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ry, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        imageAdapter = new OneRowGridViewAdapter(getActivity(), this);
        gridView.setAdapter(imageAdapter);
        updateGridLayout();
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(imageAdapter.getCount());
        gridView.setOnItemClickListener(this);

        // Only categories 4 and 5 show the field row and load the names; for the others
        // categoryNames stays null.
        if (category == 4 || category == 5) {
            fieldSelectLayout.setVisibility(View.VISIBLE);
            categoryNames = getResources().getStringArray(R.array.publish_categories);
        } else {
            fieldSelectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the grid to one item more than the adapter holds, e.g. 3 items at 184 px give a width
     * of 736 px, with one column per item, then scrolls one item width to the right.
     */
    public void updateGridLayout() {
        int num = imageAdapter.getCount();
        int width = (num + 1) * itemWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setNumColumns(num);
        scrollView.scrollBy(itemWidth, 0);
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        // The slot is remembered before the picture menu opens, since the chosen image arrives
        // later in onActivityResult.
        selectedImagePosition = position;
        new PictureSelMenu(this, null).show();
    }

    @Override
    public void onDeleteClick(View v) {
        // The delete button's tag must hold the slot position as an Integer.
        int position = (int) v.getTag();
        imageAdapter.removeImage(position);
        // Scrolls back one item width, the reverse of the step in updateGridLayout.
        scrollView.scrollBy(-itemWidth, 0);
    }

    /**
     * Clears both texts and all images and focuses the name; category and categoryPosition are
     * kept, so a further publish reuses the chosen field.
     */
    final void resetForm() {
        topicName.setText("");
        topicName.requestFocus();
        topicRemark.setText("");
        imageAdapter.clearImages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // photo taken with the camera
            case 61441: {
                // The camera writes to the capture path; the compressed copy's path is what the
                // adapter stores.
                String compressedPath = ImageUtil.compressImageFile(ImageUtil
                        .getCapturePath());
                imageAdapter.setImage(selectedImagePosition, compressedPath);
                updateGridLayout();
            }
            break;
            // image picked from the gallery
            case 61442: {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Only the first row of the query is used, taking its file path column. Without
                // a cursor, a row or a path in it, the Uri's own path is used.
                Cursor cursor = getActivity().managedQuery(data.getData(),
                        filePathColumn, null, null, null);
                String path = data.getData().getPath();
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    // The queried path replaces the Uri path only when the column exists and holds
                    // a non-null value.
                    if (column_index >= 0 && cursor.getString(column_index) != null) {
                        path = cursor.getString(column_index);
                    }
                }
                String compressedPath = ImageUtil.compressImageFile(path);
                imageAdapter.setImage(selectedImagePosition, compressedPath);
                updateGridLayout();
            }
            break;
            // Request code 1 matches pickCategory; the position extra defaults to 0, and 0 leaves
            // the label unchanged.
            case 1: {
                categoryPosition = data.getIntExtra("position", 0);
                if (categoryPosition > 0) {
                    tvFieldInfo.setText(categoryNames[categoryPosition]);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * mode is 0 from the ordinary button and 1 from the top button after confirmation; each failed
     * check shows a toast and returns before any request is sent.
     */
    public void publish(final int mode) {
        String topicName = this.topicName.getText().toString();
        // Names must be 1 to 20 characters, e.g. a 21-character name is rejected and focus returns
        // to the field.
        if (StringUtils.isEmpty(topicName) || topicName.length() > 20) {
            AppContext.showShortToast("请输入20字符以内的话题名称");
            this.topicName.requestFocus();
            return;
        }

        final String remark = this.topicRemark.getText().toString();
        // Descriptions must be 1 to 500 characters.
        if (StringUtils.isEmpty(remark) || remark.length() > 500) {
            AppContext.showShortToast("请输入500字符以内的内容描述");
            this.topicRemark.requestFocus();
            return;
        }

        if ((category == 4 || category == 5) && categoryPosition <= 0) {
            AppContext.showShortToast("请选择分类");
            return;
        }

        // Images are uploaded first; the progress dialog covers only this upload request, shown in
        // onStart and dismissed in onFinish.
        Remote.uploadImages(imageAdapter.getImages(),
                new ProtoHttpHandler(getActivity()) {
                    @Override
                    public void onResult(Object object) {
                        MainProtos.PUploadImage data = (MainProtos.PUploadImage) object;
                        // The upload reply carries the stored image paths as one string, passed
                        // unchanged to addTopic.
                        final String paths = data.getPath();
                        // Handles the topic request, which starts only after the upload has
                        // succeeded.
                        ProtoHttpHandler handler = new ProtoHttpHandler(PublishTopicFragment.this.getActivity()) {
                            @Override
                            public void onResult(Object object) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        PublishTopicFragment.this.getActivity());
                                builder.setTitle("发布成功")
                                        .setMessage("您已成功发布一个话题，是否继续发布？")
                                        .setPositiveButton("继续发布",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        // Continuing clears the form and stays on the page.
                                                        resetForm();
                                                    }
                                                })
                                        .setNegativeButton("不了",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        // Declining closes the whole activity.
                                                        PublishTopicFragment.this.getActivity().finish();
                                                    }
                                                }).show();
                            }

                            // Topic failures show the server's error message; the upload handler
                            // does not override showError.
                            @Override
                            public void showError(ResultProtos.PResult result) {
                                AppContext.showShortToast("发布话题失败，"
                                        + result.getErrorMsg());
                            }
                        };
                        // categoryPosition goes as the chosen field index alongside mode,
                        // category, texts and paths.
                        Remote.addTopic(mode, category,
                                categoryPosition, topicName, remark,
                                paths, handler);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog("发布中...");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialog();
                    }
                });
    }

    /**
     * Opens the list page with the category names under request code 1, whose result is read in
     * onActivityResult.
     */
    private void pickCategory() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.select_field));
        bundle.putStringArray("data", categoryNames);

        UIHelper.startBackPageForResult(this, 1, BackPage.LISTVIEW,
                bundle);
    }

    /**
     * Receives the clicks routed by the view injector for the field row and both publish buttons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fieldSelect:
                pickCategory();
                break;
            case R.id.iv_publish_top:
                // Top publishing first shows a confirmation dialog; publish(1) runs only from its
                // positive button.
                new AlertDialog.Builder(getActivity()).setTitle("提示")
                        .setMessage("置顶发布将会消耗500积分，积分可以通过转发推荐获取")
                        .setPositiveButton("继续发布",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        publish(1);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();
                break;
            case R.id.iv_publish_ordinary:
                // Ordinary publishing starts directly with mode 0.
                publish(0);
                break;
            default:
                break;
        }
    }
}
