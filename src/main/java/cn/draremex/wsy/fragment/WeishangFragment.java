/*
 * Shows a paged list of weishang entries filtered by industry, province and city, or only starred
 * entries when the arguments ask for that. The three spinners start with a single tip entry. The
 * first touch on the industry or province spinner swaps in the full resource array, and picking a
 * province fetches its cities from the server to fill the city spinner. Every selection goes
 * through applyFilter, which stores the fields that requestData reads and reloads from page 1 only
 * on a real change. Tapping a row fetches the full detail before opening the detail page.
 */
package cn.draremex.wsy.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.draremex.wsy.ProtoHttpHandler;
import cn.draremex.wsy.R;
import cn.draremex.wsy.Remote;
import cn.draremex.wsy.activity.BackPage;
import cn.draremex.wsy.adapter.WeishangAdapter;
import cn.draremex.wsy.base.BaseListFragment;
import cn.draremex.wsy.base.ListBaseAdapter;
import cn.draremex.wsy.cache.CacheManager;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.MD5Util;
import cn.draremex.wsy.util.UIHelper;

import com.google.protobuf.InvalidProtocolBufferException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.kymjs.kjframe.utils.StringUtils;

public class WeishangFragment extends BaseListFragment implements View.OnTouchListener {

    LinearLayout filterBar;
    Spinner spinnerField;
    Spinner spinnerProvince;
    Spinner spinnerCity;

    private String keyword = "";
    /**
     * Filter values read by requestData. They start as empty strings and 0, the same values a
     * spinner at position 0 yields, so a position 0 selection on a fresh fragment changes nothing
     * and triggers no reload.
     */
    String province = "";
    String city = "";
    int industry = 0;

    /**
     * Set from the star argument. When true, the filter bar is hidden and requestData ignores the
     * filters.
     */
    private boolean starOnly = false;

    @Override
    protected String getCachePrefix() {
        return "weishang_list";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyword, star flag and optional title come from the arguments. Without arguments,
        // keyword stays empty, starOnly stays false and loadingDisabled is not set here.
        Bundle args = getArguments();
        if (args != null) {
            loadingDisabled = true;
            keyword = args.getString("keyword");
            starOnly = args.getBoolean("star");
            String title = args.getString("title");
            if (!StringUtils.isEmpty(title)) {
                setActivityTitle(title);
            }
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        //hide filters when query starred weishang
        if (starOnly) {
            filterBar.setVisibility(View.GONE);
        }

        // onTouch fills the industry list on first touch. Until then the spinner holds only the
        // tip from createSpinnerAdapter.
        spinnerField.setOnTouchListener(this);
        spinnerField.setPrompt("行业");
        spinnerField.setAdapter(createSpinnerAdapter("行业"));
        spinnerField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position itself is stored as the industry code, so the third entry of the
                // industry array gives industry 2. Province and city keep their current values.
                applyFilter(position, province, city);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerProvince.setOnTouchListener(this);
        spinnerProvince.setPrompt("省份");
        spinnerProvince.setAdapter(createSpinnerAdapter("省份"));
        // One handler serves every city request and rebuilds the city spinner from each reply.
        final AsyncHttpResponseHandler cityHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                MainProtos.PGetcity pGetcity = null;
                try {
                    // A reply that cannot be parsed returns early and leaves the city spinner as
                    // it was.
                    pGetcity = MainProtos.PGetcity.parseFrom(responseBody);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    return;
                }

                //non-zero status code: store the response in the local cache
                if (statusCode != 0) {
                    // The cache key reads the fragment's province field, not the local variable
                    // set in the province listener.
                    CacheManager.writeFile(WeishangFragment.this.getActivity(), responseBody, "province_" + MD5Util.md5(province));
                }

                // Slot 0 is an extra leading entry, so city positions are offset by one. For
                // example, three cities give four entries and position 2 is the second city. The
                // city listener maps position 0 back to an empty city.
                String[] rt = new String[pGetcity.getCityCount() + 1];
                rt[0] = "全部";
                for (int i = 0; i < pGetcity.getCityCount(); i++) {
                    rt[i + 1] = pGetcity.getCity(i);
                }
                ArrayAdapter<String> cityAdaper = new ArrayAdapter<String>(WeishangFragment.this.getActivity(), R.layout.spinner_item_big, rt);
                cityAdaper.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerCity.setAdapter(cityAdaper);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                //clear on error.
                spinnerCity.setAdapter(createSpinnerAdapter("城市"));
            }
        };
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This local shadows the field. applyFilter below copies it into the field.
                String province = "";
                // Position 0 maps to no province: the city spinner goes back to its tip and no
                // city request is made.
                if (position == 0) {
                    spinnerCity.setAdapter(createSpinnerAdapter("城市"));
                } else {
                    province = spinnerProvince.getSelectedItem().toString();
                    // The city spinner is refilled later, when cityHandler gets the reply.
                    Remote.getCities(province, cityHandler);
                }
                // City is always passed as empty here, so a new province never keeps the previous
                // city filter.
                applyFilter(industry, province, "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerCity.setOnTouchListener(this);
        spinnerCity.setPrompt("城市");
        spinnerCity.setAdapter(createSpinnerAdapter("城市"));
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String city = "";
                // Position 0 is either the leading entry added by cityHandler or the lone tip, so
                // it maps to an empty city.
                if (position != 0)
                    city = spinnerCity.getSelectedItem().toString();
                applyFilter(industry, province, city);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds a one-entry adapter holding just the tip. onTouch treats a count of 1 as the sign
     * that the full list has not been loaded yet.
     */
    public ArrayAdapter createSpinnerAdapter(String tip) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item_big, new String[]{tip});
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        return adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Marks only the touched spinner as selected and, on its first touch, replaces the
        // one-entry tip adapter with the full resource array.
        switch (view.getId()) {
            case R.id.spinner_industry:
                spinnerField.setSelected(true);
                spinnerProvince.setSelected(false);
                spinnerCity.setSelected(false);
                if (spinnerField.getCount() == 1) {
                    String[] rt = getResources().getStringArray(R.array.industry);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                            R.layout.spinner_item_big, rt);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerField.setAdapter(adapter);
                }
                break;
            case R.id.spinner_province:
                spinnerField.setSelected(false);
                spinnerProvince.setSelected(true);
                spinnerCity.setSelected(false);
                if (spinnerProvince.getCount() == 1) {
                    String[] rt = getResources().getStringArray(R.array.province);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                            R.layout.spinner_item_big, rt);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerProvince.setAdapter(adapter);
                }
                break;
            case R.id.spinner_city:
                spinnerField.setSelected(false);
                spinnerProvince.setSelected(false);
                // The city spinner is never filled here. Its entries come only from cityHandler.
                spinnerCity.setSelected(true);
                break;
            default:
                spinnerField.setSelected(false);
                spinnerProvince.setSelected(false);
                spinnerCity.setSelected(false);
                break;
        }
        // Returning false leaves the event unconsumed, so the spinner still handles the touch and
        // opens its list.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weishang;
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        return new WeishangAdapter();
    }

    @Override
    protected List parseList(byte[] datas) throws Exception {
        // A reply whose type is not 8 yields null instead of a list.
        MainProtos.PWeishangList pWeishangList = MainProtos.PWeishangList.parseFrom(datas);
        if (pWeishangList.getType() != 8)
            return null;
        return pWeishangList.getWeishangList();
    }

    @Override
    protected void requestData() {
        // Starred mode pages through starred entries only and sends none of the filters.
        if (starOnly) {
            Remote.getWeishangStars(page, responseHandler);
        } else {
            Remote.getWeishangList(keyword, province, city, industry, page, responseHandler);
        }
    }

    /**
     * Refetches only when some filter actually changed. Fields are updated before requestData
     * because it reads them, and paging restarts at 1.
     */
    private void applyFilter(int ind, String prov, String cty) {
        // With industry 0 and an empty province and city, choosing province position 0 passes (0,
        // "", "") and nothing is requested. Choosing a named province changes province, so the
        // list reloads from page 1.
        if (ind != industry
                || !province.equals(prov)
                || !city.equals(cty)) {
            loadingDisabled = true;
            page = 1;
            industry = ind;
            province = prov;
            city = cty;
            requestData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object supplies only the uid here. The detail page receives the object returned
        // by the request, not the row.
        final MainProtos.PWeishangDetail detail = (MainProtos.PWeishangDetail) adapter.getItem(position);
        if (detail != null) {
            Remote.getWeishangDetail(detail.getUid(), new ProtoHttpHandler(getActivity()) {
                @Override
                public void onResult(Object obj) {
                    MainProtos.PWeishangDetail detail = (MainProtos.PWeishangDetail) obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detail", detail);
                    UIHelper.startBackPageWithBundle(WeishangFragment.this.getActivity(), BackPage.WSDETAIL, bundle);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // A loading dialog covers the request from start to finish.
                    showLoadingDialog();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialog();
                }
            });
        }
    }
}
