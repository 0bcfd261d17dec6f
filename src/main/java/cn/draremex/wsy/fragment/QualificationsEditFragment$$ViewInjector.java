/*
 * Binds QualificationsEditFragment's grid and scroll view from its inflated view and wires the
 * submit button; ButterKnife.inject runs it in onViewCreated. reset clears the two view fields but
 * leaves the click listener on the button.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import cn.draremex.wsy.R;

public class QualificationsEditFragment$$ViewInjector
    implements ButterKnife.Injector
{

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source)
    {
        // The untyped entry point ButterKnife calls; it casts and delegates, so target must be a
        // QualificationsEditFragment.
        inject(finder, (QualificationsEditFragment)target, source);
    }

    @Override
    public void reset(Object target)
    {
        reset((QualificationsEditFragment)target);
    }

    public void inject(ButterKnife.Finder finder, QualificationsEditFragment target, Object source)
    {
        // findRequiredView throws if the id is not in the layout, so the layout must hold
        // gridview, scrollview and btn_submit.
        target.gridView = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
        ((View)finder.findRequiredView(source, R.id.btn_submit, "method 'OnClick'")).setOnClickListener(new SubmitClick(this, target));
    }

    public void reset(QualificationsEditFragment target)
    {
        target.gridView = null;
        target.scrollView = null;
    }

    public QualificationsEditFragment$$ViewInjector()
    {
    }

    /**
     * Debouncing drops a click that follows another too closely, so rapid taps don't start several
     * submits.
     */
    static class SubmitClick extends DebouncingOnClickListener
    {
        final QualificationsEditFragment$$ViewInjector injector;
        final QualificationsEditFragment fragment;

        @Override
        public void doClick(View view)
        {
            fragment.onButtonClick(view);
        }

        SubmitClick(QualificationsEditFragment$$ViewInjector injector, QualificationsEditFragment fragment)
        {
            super();
            this.injector = injector;
            this.fragment = fragment;
        }
    }
}
