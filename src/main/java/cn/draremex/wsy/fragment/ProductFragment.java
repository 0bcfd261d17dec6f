/*
 * Shows a paged list of products fetched from the server, filtered either by a category picked in
 * a row of radio buttons or, when arguments carry a target id or keyword, by those values with the
 * category row hidden. onCreate reads the arguments, onViewCreated builds the category buttons,
 * and requestData sends the current keyword, target id, category index and page. Responses are
 * decoded by parseList. When the target id is the signed-in user's id, the adapter gets this
 * fragment as its item callback, so an item can be deleted after confirmation, and the list then
 * reloads from page one.
 */
package cn.draremex.wsy.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.draremex.wsy.AppContext;
import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.ProductAdapter;
import cn.draremex.wsy.base.BaseListFragment;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.interf.OnTabReselectListener;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.UIHelper;

import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

public class ProductFragment extends BaseListFragment implements
        ProductAdapter.OnClickItem, OnTabReselectListener {

    /**
     * Search keyword sent with every request; a non-empty value hides the category row.
     */
    public String keyword = "";
    /**
     * Index into publish_categories of the checked button, sent to the server as the category; 0
     * checks the first category on first display.
     */
    public int checkedIndex = 0;
    /**
     * 0 means no target; a positive value hides the category row and, if it matches the signed-in
     * user, enables deleting.
     */
    private int targetId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            loadingDisabled = true;
            // getInt returns 0 when the key is absent, so targetId then stays at no target.
            targetId = bundle.getInt("targetId");
            keyword = bundle.getString("keyword");
            String title = bundle.getString("title");
            // The title is optional; only a non-empty one replaces the activity title.
            if (!StringUtils.isEmpty(title)) {
                setActivityTitle(title);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg);

        // For a target or keyword list the buttons are never built, so checkedIndex keeps its
        // value and requests still carry that category.
        if (targetId > 0 || !StringUtils.isEmpty(keyword)) {
            radioGroup.setVisibility(View.GONE);
            return;
        }

        FragmentActivity context = getActivity();
        String[] titles = getResources().getStringArray(R.array.publish_categories);
        for (int i = 0; i < titles.length; i++) {
            RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.rb, null);
            // The button id equals its index in the category array. The listener's checkedId is
            // therefore the category index sent to requestData, and check(checkedIndex) relies on the
            // same mapping.
            rb.setId(i);
            rb.setText(titles[i]);
            radioGroup.addView(rb);
        }
        // The initial check is made before the listener is attached, so showing the saved
        // selection does not trigger a refresh.
        radioGroup.check(checkedIndex);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A report of the already selected id is ignored, so only a real change of
                // category refreshes the list.
                if (checkedIndex != checkedId) {
                    checkedIndex = checkedId;
                    onRefresh();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lv_ptr_lv_rv;
    }

    @Override
    protected String getCachePrefix() {
        return "product_list";
    }

    @Override
    public void onTabReselect() {
        // Reselecting the tab refreshes the list with the current filters.
        onRefresh();
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        ProductAdapter adapter;
        // The target > 0 test keeps a zero target from matching a user id of 0; e.g. targetId 0
        // with getUserId() 0 still gets the adapter without a callback.
        if (targetId > 0 && targetId == AppContext.getInstance().getUserId()) {
            adapter = new ProductAdapter(this);
        } else {
            adapter = new ProductAdapter(null);
        }
        return adapter;
    }

    @Override
    protected List parseList(byte[] bytes) throws Exception {
        MainProtos.PProductList data = MainProtos.PProductList.parseFrom(bytes);
        // A decoded message whose type field is not 12 yields null instead of a product list.
        if (data.getType() != 12)
            return null;
        return data.getProductList();
    }

    @Override
    protected void requestData() {
        // page is kept by the base list class.
        Remote.getProductList(keyword, targetId, checkedIndex, page, responseHandler);
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        MainProtos.PProduct product = (MainProtos.PProduct) adapter.getItem(position);
        // Positions without a product item are ignored.
        if (product == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.supply_detail));
        // The product id is appended to the detail path, e.g. id 57 gives
        // "wsapp/web/productdetail/get?id=57", which buildSecondaryUrl turns into the page loaded
        // by the web view.
        bundle.putString("url", HttpClientUtil.buildSecondaryUrl("wsapp/web/productdetail/get?id="
                + product.getId()));
        UIHelper.startBackPageWithBundle(getActivity(), BackPage.WEBVIEW, bundle);
    }

    @Override
    public void onClickItem(View view) {
        // The clicked view's tag must hold an Integer product id; a null or other type makes this
        // cast throw.
        final int id = (int) view.getTag();
        new AlertDialog.Builder(getActivity()).setMessage("是否删除此货源？").setPositiveButton("删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The delete request is sent only from the dialog's positive button.
                        Remote.removeProduct(id, new ProtoHttpHandler(getActivity()) {
                            @Override
                            public void onResult(Object object) {
                                AppContext.showShortToast("删除成功");
                                // After a successful delete, the list is reloaded from its first
                                // page with the same filters.
                                page = 1;
                                requestData();
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }
}
