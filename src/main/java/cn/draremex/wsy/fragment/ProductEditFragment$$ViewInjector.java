/*
 * Binds ProductEditFragment's views and clicks with ButterKnife. inject finds six views in the
 * inflated layout, casts each one to its field's type and stores it on the fragment. It then
 * attaches a debounced listener to the publish button, the back button and the category row, and
 * each listener passes the view to fragment.onClick. reset sets the six fields back to null, so
 * they are valid only between inject and reset.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.draremex.wsy.R;

public class ProductEditFragment$$ViewInjector implements ButterKnife.Injector {

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source)
    {
        // Casts the untyped target and uses the typed overload; a target of any other class fails
        // with ClassCastException.
        inject(finder, (ProductEditFragment) target, source);
    }

    public void inject(ButterKnife.Finder finder, final ProductEditFragment target, Object source)
    {
        // findRequiredView throws if the id is missing, and castView throws if the view is not of
        // the field's type, for example if the gridview view were not a GridView. In both cases
        // the quoted text names the binding in the error.
        target.gridView = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'gridview'"),
                R.id.gridview, "field 'gridview'");
        // scrollView is the horizontal scroller around the grid; updateGridLayout and
        // onDeleteClick scroll it by one item width.
        target.scrollView = finder.castView(
                finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"),
                R.id.scrollview, "field 'scrollview'");
        target.productName = finder.castView(
                finder.findRequiredView(source, R.id.product_name, "field 'product_name'"),
                R.id.product_name, "field 'product_name'");
        target.productRemark = finder.castView(
                finder.findRequiredView(source, R.id.product_remark, "field 'product_remark'"),
                R.id.product_remark, "field 'product_remark'");
        target.advert = finder.castView(finder.findRequiredView(source, R.id.advert, "field 'advert'"),
                R.id.advert, "field 'advert'");
        // The tvFiledInfo view is stored as categoryLabel, and onActivityResult fills it with the
        // chosen category name.
        target.categoryLabel = finder.castView(
                finder.findRequiredView(source, R.id.tvFiledInfo, "field 'tvFiledInfo'"),
                R.id.tvFiledInfo, "field 'tvFiledInfo'");
        // All three buttons go to onClick, which branches on the id. A new button also needs a
        // case there.
        View view;
        view = finder.findRequiredView(source, R.id.btn_pub_product, "method 'OnClick'");
        view.setOnClickListener(new PublishClick(this, target));
        view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
        view.setOnClickListener(new BackClick(this, target));
        view = finder.findRequiredView(source, R.id.filed_view, "method 'OnClick'");
        view.setOnClickListener(new FieldClick(this, target));
    }

    @Override
    public void reset(Object target)
    {
        reset((ProductEditFragment) target);
    }

    /**
     * ButterKnife.reset ends here. After this, code that touches any of these fields, such as
     * updateGridLayout or resetForm, throws NullPointerException. The listeners stay on the views,
     * and those views still reference the fragment.
     */
    public void reset(ProductEditFragment target)
    {
        target.gridView = null;
        target.scrollView = null;
        target.productName = null;
        target.productRemark = null;
        target.advert = null;
        target.categoryLabel = null;
    }

    /**
     * Debounced listener for the publish button. It forwards every click to
     * ProductEditFragment.onClick.
     */
    static class PublishClick extends DebouncingOnClickListener {
        final ProductEditFragment$$ViewInjector injector;
        final ProductEditFragment fragment;

        PublishClick(ProductEditFragment$$ViewInjector injector,
                ProductEditFragment fragment)
        {
            this.injector = injector;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view)
        {
            fragment.onClick(view);
        }
    }

    /**
     * Debounced listener for the back button. It forwards every click to ProductEditFragment.onClick.
     */
    static class BackClick extends DebouncingOnClickListener {
        final ProductEditFragment$$ViewInjector injector;
        final ProductEditFragment fragment;

        BackClick(ProductEditFragment$$ViewInjector injector,
                ProductEditFragment fragment)
        {
            this.injector = injector;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view)
        {
            fragment.onClick(view);
        }
    }

    /**
     * Debounced listener for the category row. It forwards every click to
     * ProductEditFragment.onClick.
     */
    static class FieldClick extends DebouncingOnClickListener {
        final ProductEditFragment$$ViewInjector injector;
        final ProductEditFragment fragment;

        FieldClick(ProductEditFragment$$ViewInjector injector,
                ProductEditFragment fragment)
        {
            this.injector = injector;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view)
        {
            fragment.onClick(view);
        }
    }
}
