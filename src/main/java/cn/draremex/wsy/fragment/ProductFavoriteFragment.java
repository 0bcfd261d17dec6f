/*
 * List of the logged-in user's favorite products, built on BaseListFragment. requestData asks the
 * server for the current page using the base class's response handler, parseList turns the
 * returned bytes into products, and ProductFavoriteAdapter shows them. Tapping a product opens its
 * detail page in a web view.
 */
package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.ProductFavoriteAdapter;
import cn.draremex.wsy.base.BaseListFragment;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.UIHelper;
import cn.draremex.wsy.R;

import java.util.List;

public class ProductFavoriteFragment extends BaseListFragment
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Favorites belong to the logged-in user, so they are not cached.
        loadingDisabled = true;
    }

    @Override
    protected ListBaseAdapter createAdapter()
    {
        return new ProductFavoriteAdapter();
    }

    @Override
    protected List parseList(byte[] datas) throws Exception
    {
        // parseFrom throws on malformed bytes, and the exception leaves through the throws clause
        // of parseList.
        MainProtos.PProductList dynamicList = MainProtos.PProductList.parseFrom(datas);
        // Only type 12 carries products. Any other type yields null.
        switch (dynamicList.getType())
        {
            case 12:
                return dynamicList.getProductList();
        }
        return null;
    }

    @Override
    protected void requestData()
    {
        // page comes from the base list fragment and selects which page is fetched.
        Remote.getFavoriteProducts(page, responseHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A null item is skipped, so the tap does nothing.
        MainProtos.PProduct product = (MainProtos.PProduct) adapter.getItem(position);
        if (product != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.supply_detail));
            // For product id 42 the path is "wsapp/web/productdetail/get?id=42", which
            // buildSecondaryUrl turns into the page's URL.
            bundle.putString("url",
                    HttpClientUtil
                            .buildSecondaryUrl("wsapp/web/productdetail/get?id=" + product.getId()));
            UIHelper.startBackPageWithBundle(getActivity(), BackPage.WEBVIEW, bundle);
        }
    }
}
