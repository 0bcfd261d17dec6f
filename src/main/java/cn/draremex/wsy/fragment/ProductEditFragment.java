/*
 * Form for publishing a product with a name, a description, a promotion line, a category and one
 * to nine pictures shown in a single horizontally scrolling grid row. Pictures arrive in two
 * steps: onItemClick records the target slot and opens a picture menu, then onActivityResult
 * compresses the file and puts it in that slot. Publishing runs the checks in submitProduct,
 * uploads the pictures with UploadHandler, and on that result sends the product with
 * PublishHandler. PublishHandler's success dialog either clears the form for another product or
 * closes the activity. The handlers reach the fragment through fields, so its views and
 * categoryIndex are read when each response arrives.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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

public class ProductEditFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, OneRowGridViewAdapter.OnClickDeleteImageListener {
    /**
     * The view injector sets these six in onViewCreated and its reset sets them to null; they are
     * null before inject runs.
     */
    GridView gridView;
    HorizontalScrollView scrollView;
    EditText productName;
    EditText productRemark;
    EditText advert;
    TextView categoryLabel;

    /**
     * The code treats its count minus one as the number of pictures, both in onItemClick and in
     * submitProduct.
     */
    OneRowGridViewAdapter gridAdapter;

    private String[] categoryNames;
    /**
     * Width of one grid column in pixels, fixed when the fragment is constructed; at density 2.0
     * it is 184.
     */
    private int itemWidth = (int) (AppContext.getDensity() * 92);
    /**
     * -1 means no category has been picked yet, and submitProduct rejects that. Any other value
     * indexes categoryNames and is sent as the product's category.
     */
    int categoryIndex = -1;

    /**
     * Grid slot that the next picture fills; onItemClick sets it and onActivityResult reads it
     * once the picture comes back.
     */
    private int pendingImagePosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once. The picker shows these names, and the position it returns indexes the same
        // array.
        categoryNames = getResources().getStringArray(
                R.array.industry_names);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before the adapter setup, since this call is what binds gridView and
        // scrollView.
        ButterKnife.inject(this, view);

        // The fragment is passed as the delete listener, so taps on delete come back to
        // onDeleteClick.
        gridAdapter = new OneRowGridViewAdapter(getActivity(), this);
        gridView.setAdapter(gridAdapter);
        updateGridLayout();
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(gridAdapter.getCount());
        gridView.setOnItemClickListener(this);
    }

    public void updateGridLayout()
    {
        int count = gridAdapter.getCount();
        // The row is one item wider than the column count. With 3 items and an itemWidth of 184,
        // the grid is 736 px wide and holds three 184 px columns.
        int gridWidth = (count + 1) * itemWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setNumColumns(count);

        // Scrolls right by one item so the newest slot comes into view; the scroller clamps at the
        // end of its content.
        scrollView.scrollBy(itemWidth, 0);
    }

    /**
     * categoryIndex and categoryLabel are left unchanged, so the next product starts with the same
     * category.
     */
    final void resetForm()
    {
        productName.setText("");
        productName.requestFocus();
        productRemark.setText("");
        advert.setText("");

        gridAdapter.clearImages();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A count of 10 means nine pictures, which is the limit. At that point every tap, even on
        // an existing picture, only shows the toast.
        if (gridAdapter.getCount() - 1 >= 9) {
            AppContext.showShortToast("最多上传9张货源图片");
        } else {
            pendingImagePosition = position;
            new PictureSelMenu(this, null).show();
        }
    }

    @Override
    public void onDeleteClick(View v) {
        // The tag on the delete view must hold its adapter position as an Integer; unboxing throws
        // if the tag is null.
        int p = (Integer) v.getTag();
        gridAdapter.removeImage(p);
        // Scrolls left by one item to match the shorter row.
        scrollView.scrollBy(-itemWidth, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so pendingImagePosition and categoryIndex keep
        // their values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 is the one showCategoryPicker uses. A missing "position"
                    // extra selects index 0, and the index must lie within categoryNames or the
                    // lookup throws.
                    categoryIndex = data.getIntExtra("position", 0);
                    categoryLabel.setText(categoryNames[categoryIndex]);
                    break;
                case 61441:
                    // photo taken with the camera
                    String path = ImageUtil.compressImageFile(ImageUtil.getCapturePath());
                    gridAdapter.setImage(pendingImagePosition, path);
                    updateGridLayout();
                    break;
                case 61442:
                    // picture picked from the gallery
                    Uri img = data.getData();
                    String[] proj = {
                            MediaStore.Images.Media.DATA
                    };
                    Cursor cursor = getActivity().getContentResolver().query(img, proj, null, null,
                            null);
                    // This path is the variable declared in the camera case, since all cases of a
                    // switch share one scope; it is assigned here before any use. The URI's own
                    // path is the fallback when the query returns no cursor, no DATA column, no
                    // row or a null value.
                    path = img.getPath();
                    if (cursor != null) {
                        int idx = cursor.getColumnIndex(proj[0]);
                        if (cursor.moveToFirst() && idx >= 0 && cursor.getString(idx) != null) {
                            path = cursor.getString(idx);
                        }
                        // Closed inside the null check, so it is closed on every path that has a
                        // cursor.
                        cursor.close();
                    }
                    // Both picture cases compress first and store the path that compressImageFile
                    // returns, then lay out the grid again for the new count.
                    path = ImageUtil.compressImageFile(path);
                    gridAdapter.setImage(pendingImagePosition, path);
                    updateGridLayout();
                    break;
            }
        }
    }

    private void submitProduct()
    {
        // The checks run in form order and stop at the first failure, which shows a toast and, for
        // text fields, moves focus to the field. Lengths count UTF-16 chars, so 20 Chinese
        // characters pass and 21 fail.
        String name = productName.getText().toString();
        if (StringUtils.isEmpty(name) || name.length() > 20) {
            AppContext.showShortToast("请输入20字符以内的货源名称");
            productName.requestFocus();
            return;
        }

        String remark = productRemark.getText().toString();
        if (StringUtils.isEmpty(remark) || remark.length() > 200) {
            AppContext.showShortToast("请输入200字符以内的货源描述");
            productRemark.requestFocus();
            return;
        }

        // A count of 1 means no pictures have been added yet.
        if(gridAdapter.getCount()-1 < 1)
        {
            AppContext.showShortToast("至少需要上传1张货源图片");
            return;
        }

        String ads = advert.getText().toString();
        if (StringUtils.isEmpty(ads) || ads.length() > 50) {
            AppContext.showShortToast("请输入50字符以内的货源推广语");
            advert.requestFocus();
            return;
        }

        if (categoryIndex == -1) {
            AppContext.showShortToast("请选择行业分类");
            return;
        }

        // categoryIndex is not captured here; UploadHandler reads the fragment's field when the
        // upload returns.
        Remote.uploadImages(gridAdapter.getImages(),
                new UploadHandler(this, getActivity(), name, remark, ads));
    }

    private void showCategoryPicker() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.txt_industry));
        bundle.putStringArray("data", categoryNames);
        // Request code 1 ties the returned position to the category case in onActivityResult. The
        // list page gets the title under "title" and the names under "data".
        UIHelper.startBackPageForResult(this, 1, BackPage.LISTVIEW,
                bundle);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pub_product:
                submitProduct();
                break;
            case R.id.filed_view:
                showCategoryPicker();
                break;
            case R.id.back:
                // Back closes the whole host activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }

    static class UploadHandler extends ProtoHttpHandler {
        final String keyword;
        final String remark;
        final String advertText;
        final ProductEditFragment fragment;

        UploadHandler(ProductEditFragment fragment, Context context,
                String keyword, String remark, String advertText)
        {
            super(context);
            this.fragment = fragment;
            this.keyword = keyword;
            this.remark = remark;
            this.advertText = advertText;
        }

        @Override
        public void onStart()
        {
            super.onStart();
            // onStart and onFinish bracket the upload with a progress dialog on the fragment.
            fragment.showProgressDialog("发布中...");
        }

        @Override
        public void onFinish()
        {
            super.onFinish();
            fragment.dismissDialog();
        }

        @Override
        public void onResult(Object res)
        {
            // The cast expects a PUploadImage. Its path is what addProduct receives as the picture
            // reference, together with the three texts and the current categoryIndex.
            MainProtos.PUploadImage image = (MainProtos.PUploadImage) res;
            // This handler is passed on so that PublishHandler and the dialog listeners can reach
            // the fragment through it.
            PublishHandler handler = new PublishHandler(this, fragment.getActivity());
            Remote.addProduct(keyword, remark, advertText, fragment.categoryIndex,
                    image.getPath(), handler);
        }
    }

    static class PublishHandler extends ProtoHttpHandler {
        final UploadHandler uploadHandler;

        PublishHandler(UploadHandler uploadHandler, Context context)
        {
            super(context);
            this.uploadHandler = uploadHandler;
        }

        @Override
        public void onResult(Object res)
        {
            // On success the dialog offers two choices: continue, which clears the form through
            // resetForm, or decline, which finishes the host activity.
            new AlertDialog.Builder(uploadHandler.fragment.getActivity()).setTitle("发布成功")
                    .setMessage("您已成功发布一个货源信息，是否继续发布？")
                    .setPositiveButton("继续发布", new ContinueListener(this))
                    .setNegativeButton("不了", new CloseListener(this)).show();
        }

        @Override
        public void showError(ResultProtos.PResult res)
        {
            // The server's error message is appended to a fixed publish-failed prefix.
            AppContext.showShortToast("发布货源失败，" + res.getErrorMsg());
        }
    }

    static class CloseListener implements DialogInterface.OnClickListener {
        final PublishHandler publishHandler;

        CloseListener(PublishHandler publishHandler)
        {
            this.publishHandler = publishHandler;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            publishHandler.uploadHandler.fragment.getActivity().finish();
        }
    }

    static class ContinueListener implements DialogInterface.OnClickListener {
        final PublishHandler publishHandler;

        ContinueListener(PublishHandler publishHandler)
        {
            this.publishHandler = publishHandler;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            publishHandler.uploadHandler.fragment.resetForm();
        }
    }
}
