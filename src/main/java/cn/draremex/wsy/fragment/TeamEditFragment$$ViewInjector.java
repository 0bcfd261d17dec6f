/*
 * Binds TeamEditFragment's name and remark inputs, team photo, photo hint, industry label and
 * delete button. Taps on the submit, industry-pick and set-top buttons all go to the single
 * OnClick method, which tells them apart by view id. reset nulls the six bound fields, but the
 * click listeners stay attached to their views.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import cn.draremex.wsy.R;

public class TeamEditFragment$$ViewInjector implements ButterKnife.Injector<cn.draremex.wsy.fragment.TeamEditFragment> {
  @Override
  public void inject(ButterKnife.Finder finder, final cn.draremex.wsy.fragment.TeamEditFragment target, Object source) {
    View view;
    // Every lookup here uses findRequiredView, so the layout must contain all nine ids or inject
    // fails, naming the missing field or method.
    view = finder.findRequiredView(source, R.id.et_team_name, "field 'mTeamName'");
    target.mTeamName = finder.castView(view, R.id.et_team_name, "field 'mTeamName'");
    view = finder.findRequiredView(source, R.id.et_team_remark, "field 'mTeamRemark'");
    target.mTeamRemark = finder.castView(view, R.id.et_team_remark, "field 'mTeamRemark'");
    view = finder.findRequiredView(source, R.id.iv_team_photo, "field 'mTeamPhoto'");
    target.mTeamPhoto = finder.castView(view, R.id.iv_team_photo, "field 'mTeamPhoto'");
    view = finder.findRequiredView(source, R.id.tv_team_photo_hint, "field 'mTeamphototext'");
    target.mTeamphototext = finder.castView(view, R.id.tv_team_photo_hint, "field 'mTeamphototext'");
    view = finder.findRequiredView(source, R.id.tvFiledInfo, "field 'tvFiledInfo'");
    target.tvFiledInfo = finder.castView(view, R.id.tvFiledInfo, "field 'tvFiledInfo'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mButtonDelete'");
    target.mButtonDelete = finder.castView(view, R.id.delete, "field 'mButtonDelete'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    // The view passed to OnClick is the tapped button, whose id selects the action; the debouncing
    // wrapper filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn_right, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_set_top, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void reset(cn.draremex.wsy.fragment.TeamEditFragment target) {
    target.mTeamName = null;
    target.mTeamRemark = null;
    target.mTeamPhoto = null;
    target.mTeamphototext = null;
    target.tvFiledInfo = null;
    target.mButtonDelete = null;
  }
}
