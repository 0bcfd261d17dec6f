package cn.draremex.wsy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FanStepFragment$$ViewInjector implements ButterKnife.Injector<FanStepFragment> {
  @Override public void inject(ButterKnife.Finder finder, final FanStepFragment target, Object source) {
    View view;
    // The same number and description go to both calls, and the second result is cast to the field
    // type.
    view = (View) finder.findRequiredView(source, 2131558558, "field 'mOneStep'");
    target.oneStep = (TextView) finder.castView(view, 2131558558, "field 'mOneStep'");
    view = (View) finder.findRequiredView(source, 2131558560, "field 'mTwoStep'");
    target.twoStep = (TextView) finder.castView(view, 2131558560, "field 'mTwoStep'");
    view = (View) finder.findRequiredView(source, 2131558562, "field 'mThreeStep'");
    target.threeStep = (TextView) finder.castView(view, 2131558562, "field 'mThreeStep'");
  }

  @Override public void reset(FanStepFragment target) {
    // Clearing all three fields keeps the fragment from holding views after reset.
    target.oneStep = null;
    target.twoStep = null;
    target.threeStep = null;
  }
}
