/*
 * Binds ShowEditFragment's image grid and remark field and wires its submit and back buttons;
 * ButterKnife.inject runs it in onViewCreated. Both buttons call the same onButtonClick, which
 * tells them apart by view id. reset nulls the two fields and leaves the listeners in place.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import cn.draremex.wsy.R;

public class ShowEditFragment$$ViewInjector
    implements ButterKnife.Injector
{

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source)
    {
        // The untyped entry point; it casts and delegates, so target must be a ShowEditFragment.
        inject(finder, (ShowEditFragment)target, source);
    }

    @Override
    public void reset(Object target)
    {
        reset((ShowEditFragment)target);
    }

    public void inject(ButterKnife.Finder finder, ShowEditFragment target, Object source)
    {
        // Each lookup is required and throws if grid_images, remark, btn_submit or back_btn is
        // missing from the layout.
        target.gridView = finder.castView(finder.findRequiredView(source, R.id.grid_images, "field 'gridView'"), R.id.grid_images, "field 'gridView'");
        target.remark = finder.castView(finder.findRequiredView(source, R.id.remark, "field 'remark'"), R.id.remark, "field 'remark'");
        ((View)finder.findRequiredView(source, R.id.btn_submit, "method 'OnClick'")).setOnClickListener(new SubmitClick(this, target));
        ((View)finder.findRequiredView(source, R.id.back_btn, "method 'OnClick'")).setOnClickListener(new BackClick(this, target));
    }

    public void reset(ShowEditFragment target)
    {
        target.gridView = null;
        target.remark = null;
    }

    public ShowEditFragment$$ViewInjector()
    {
    }

    /**
     * Debounced, so a quick second tap doesn't publish twice.
     */
    static class SubmitClick extends DebouncingOnClickListener
    {
        final ShowEditFragment$$ViewInjector injector;
        final ShowEditFragment fragment;

        @Override
        public void doClick(View view)
        {
            fragment.onButtonClick(view);
        }

        SubmitClick(ShowEditFragment$$ViewInjector injector, ShowEditFragment fragment)
        {
            super();
            this.injector = injector;
            this.fragment = fragment;
        }
    }

    /**
     * Its body is the same as SubmitClick's; only the view it is set on differs, so
     * onButtonClick's back_btn case ends the activity.
     */
    static class BackClick extends DebouncingOnClickListener
    {
        final ShowEditFragment$$ViewInjector injector;
        final ShowEditFragment fragment;

        @Override
        public void doClick(View view)
        {
            fragment.onButtonClick(view);
        }

        BackClick(ShowEditFragment$$ViewInjector injector, ShowEditFragment fragment)
        {
            super();
            this.injector = injector;
            this.fragment = fragment;
        }
    }
}
