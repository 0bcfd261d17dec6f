/*
 * Binds the fragment's filter views after the base injector binds its own: each of four layout ids
 * is looked up as a required view, cast to its field's type and stored on the target. reset clears
 * those same fields after the base reset, so inject must run before the fragment uses the filter
 * bar or spinners.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;
import cn.draremex.wsy.base.BaseListFragment$$ViewInjector;

public class WeishangFragment$$ViewInjector<T extends WeishangFragment> extends BaseListFragment$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, so a layout without these ids cannot be injected.
        view = finder.findRequiredView(source, R.id.container_select_filter, "field 'filterBar'");
        target.filterBar = finder.castView(view, R.id.container_select_filter, "field 'filterBar'");
        view = finder.findRequiredView(source, R.id.spinner_industry, "field 'spinnerField'");
        target.spinnerField = finder.castView(view, R.id.spinner_industry, "field 'spinnerField'");
        view = finder.findRequiredView(source, R.id.spinner_province, "field 'spinnerProvince'");
        target.spinnerProvince = finder.castView(view, R.id.spinner_province, "field 'spinnerProvince'");
        view = finder.findRequiredView(source, R.id.spinner_city, "field 'spinnerCity'");
        target.spinnerCity = finder.castView(view, R.id.spinner_city, "field 'spinnerCity'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.filterBar = null;
        target.spinnerField = null;
        target.spinnerProvince = null;
        target.spinnerCity = null;
    }
}
