/*
 * Wires WeishangDetailFragment to its layout. inject looks up each required view by id, casts it
 * into the fragment's field and attaches click forwarders, and reset later clears those fields.
 * The follow button is both a field and a click target, and eight more rows are only click
 * targets. Each forwarder is a debouncing listener that calls the fragment's one onClick, which
 * tells the taps apart by the view's id. inject needs the fragment's views to exist, and reset
 * drops the field references, so the pair brackets the view's life.
 */
package cn.draremex.wsy.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import cn.draremex.wsy.R;

/**
 * Binds the profile views of WeishangDetailFragment and sends the nine clickable rows and buttons
 * to its onClick, which tells them apart by id.
 */
public class WeishangDetailFragment$$ViewInjector implements ButterKnife.Injector<WeishangDetailFragment> {
  /**
   * source is whatever the finder searches, such as the fragment's root view; target receives the
   * views.
   */
  @Override public void inject(ButterKnife.Finder finder, final WeishangDetailFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method for that error.
    view = finder.findRequiredView(source, R.id.detail_follow, "field 'followButton' and method 'onClick'");
    target.followButton = finder.castView(view, R.id.detail_follow, "field 'followButton'");
    // The follow view is stored and also listened to, so it gets a listener right after the cast.
    view.setOnClickListener(new FollowClick(this, target));
    // The views from here to the counts are display fields only, with no listener.
    view = finder.findRequiredView(source, R.id.detail_top_image, "field 'topImageView'");
    target.topImageView = finder.castView(view, R.id.detail_top_image, "field 'topImageView'");
    view = finder.findRequiredView(source, R.id.detail_avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.detail_avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.detail_v_auth, "field 'vAuthView'");
    target.vAuthView = finder.castView(view, R.id.detail_v_auth, "field 'vAuthView'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nicknameView'");
    target.nicknameView = finder.castView(view, R.id.nickname, "field 'nicknameView'");
    view = finder.findRequiredView(source, R.id.detail_remark, "field 'remarkView'");
    target.remarkView = finder.castView(view, R.id.detail_remark, "field 'remarkView'");
    view = finder.findRequiredView(source, R.id.detail_mobile_layout, "field 'mobileLayout'");
    target.mobileLayout = finder.castView(view, R.id.detail_mobile_layout, "field 'mobileLayout'");
    view = finder.findRequiredView(source, R.id.detail_mobile, "field 'mobileView'");
    target.mobileView = finder.castView(view, R.id.detail_mobile, "field 'mobileView'");
    view = finder.findRequiredView(source, R.id.detail_wx, "field 'wxView'");
    target.wxView = finder.castView(view, R.id.detail_wx, "field 'wxView'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qqView'");
    target.qqView = finder.castView(view, R.id.qq, "field 'qqView'");
    view = finder.findRequiredView(source, R.id.detail_email, "field 'emailView'");
    target.emailView = finder.castView(view, R.id.detail_email, "field 'emailView'");
    view = finder.findRequiredView(source, R.id.detail_article_count, "field 'articleCountView'");
    target.articleCountView = finder.castView(view, R.id.detail_article_count, "field 'articleCountView'");
    view = finder.findRequiredView(source, R.id.detail_fans_count, "field 'fansCountView'");
    target.fansCountView = finder.castView(view, R.id.detail_fans_count, "field 'fansCountView'");
    view = finder.findRequiredView(source, R.id.detail_qq_group_count, "field 'qqGroupCountView'");
    target.qqGroupCountView = finder.castView(view, R.id.detail_qq_group_count, "field 'qqGroupCountView'");
    view = finder.findRequiredView(source, R.id.detail_weixin_group_count, "field 'weixinGroupCountView'");
    target.weixinGroupCountView = finder.castView(view, R.id.detail_weixin_group_count, "field 'weixinGroupCountView'");
    // These eight rows have no field; each gets only a listener that forwards to onClick.
    view = finder.findRequiredView(source, R.id.detail_life_show, "method 'onClick'");
    view.setOnClickListener(new LifeShowClick(this, target));
    view = finder.findRequiredView(source, R.id.detail_ws_show, "method 'onClick'");
    view.setOnClickListener(new WeishangShowClick(this, target));
    view = finder.findRequiredView(source, R.id.detail_story, "method 'onClick'");
    view.setOnClickListener(new StoryClick(this, target));
    view = finder.findRequiredView(source, R.id.detail_chat, "method 'onClick'");
    view.setOnClickListener(new ChatClick(this, target));
    view = finder.findRequiredView(source, R.id.detail_topics, "method 'onClick'");
    view.setOnClickListener(new TopicsClick(this, target));
    view = finder.findRequiredView(source, R.id.detail_fans, "method 'onClick'");
    view.setOnClickListener(new FansClick(this, target));
    view = finder.findRequiredView(source, R.id.detail_qq_groups, "method 'onClick'");
    view.setOnClickListener(new QqGroupsClick(this, target));
    view = finder.findRequiredView(source, R.id.detail_wx_groups, "method 'onClick'");
    view.setOnClickListener(new WxGroupsClick(this, target));
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on their views.
   */
  @Override public void reset(WeishangDetailFragment target) {
    target.followButton = null;
    target.topImageView = null;
    target.avatarView = null;
    target.vAuthView = null;
    target.nicknameView = null;
    target.remarkView = null;
    target.mobileLayout = null;
    target.mobileView = null;
    target.wxView = null;
    target.qqView = null;
    target.emailView = null;
    target.articleCountView = null;
    target.fansCountView = null;
    target.qqGroupCountView = null;
    target.weixinGroupCountView = null;
  }

    /**
     * Forwards clicks on one bound view to the fragment's onClick, and the debouncing base drops
     * repeated rapid taps.
     */
    static class FollowClick extends DebouncingOnClickListener {
      /**
       * Held with the target but not read by doClick.
       */
      final WeishangDetailFragment$$ViewInjector injector;
      final WeishangDetailFragment target;

      FollowClick(WeishangDetailFragment$$ViewInjector injector, WeishangDetailFragment target) {
        this.injector = injector;
        this.target = target;
      }

      /**
       * Called only for clicks the debouncing base lets through; the follow button's view goes
       * straight on.
       */
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }

    /**
     * Forwards clicks on one bound view to onClick, where the view id selects the action.
     */
    static class LifeShowClick extends DebouncingOnClickListener {
      /**
       * Unused by doClick; stored by the constructor like target.
       */
      final WeishangDetailFragment$$ViewInjector injector;
      final WeishangDetailFragment target;

      LifeShowClick(WeishangDetailFragment$$ViewInjector injector, WeishangDetailFragment target) {
        this.injector = injector;
        this.target = target;
      }

      /**
       * The clicked view is passed unchanged, so onClick can match it to the life-show row.
       */
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }

    /**
     * Forwards clicks on one bound view to the fragment; the debouncing base ignores quick repeat
     * taps.
     */
    static class WeishangShowClick extends DebouncingOnClickListener {
      /**
       * Kept with the target; only target is used when a click arrives.
       */
      final WeishangDetailFragment$$ViewInjector injector;
      final WeishangDetailFragment target;

      WeishangShowClick(WeishangDetailFragment$$ViewInjector injector, WeishangDetailFragment target) {
        this.injector = injector;
        this.target = target;
      }

      /**
       * Reached once per debounced tap on the ws-show row, which onClick knows by its id.
       */
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }

    /**
     * Click forwarder for one bound view; onClick in the fragment branches on this view's id.
     */
    static class StoryClick extends DebouncingOnClickListener {
      /**
       * Stored by the constructor, but the forwarding reads only target.
       */
      final WeishangDetailFragment$$ViewInjector injector;
      final WeishangDetailFragment target;

      StoryClick(WeishangDetailFragment$$ViewInjector injector, WeishangDetailFragment target) {
        this.injector = injector;
        this.target = target;
      }

      /**
       * Forwards the story row's view itself, since the fragment branches on its id.
       */
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }

    /**
     * Sends clicks on one bound view to the fragment's onClick, after the debouncing base filters
     * repeats.
     */
    static class ChatClick extends DebouncingOnClickListener {
      /**
       * Set once in the constructor and not read afterwards.
       */
      final WeishangDetailFragment$$ViewInjector injector;
      final WeishangDetailFragment target;

      ChatClick(WeishangDetailFragment$$ViewInjector injector, WeishangDetailFragment target) {
        this.injector = injector;
        this.target = target;
      }

      /**
       * A chat tap reaches the fragment only after the debouncing check.
       */
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }

    /**
     * Forwards clicks on one bound view to onClick, and debouncing keeps double taps from firing
     * twice.
     */
    static class TopicsClick extends DebouncingOnClickListener {
      /**
       * Not used when forwarding; only target is.
       */
      final WeishangDetailFragment$$ViewInjector injector;
      final WeishangDetailFragment target;

      TopicsClick(WeishangDetailFragment$$ViewInjector injector, WeishangDetailFragment target) {
        this.injector = injector;
        this.target = target;
      }

      /**
       * The topics row's view goes on as is, so the shared onClick can pick its branch.
       */
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }

    /**
     * Click forwarder for one bound view; repeated rapid taps are dropped before the fragment is
     * called.
     */
    static class FansClick extends DebouncingOnClickListener {
      /**
       * Kept for the forwarder, though doClick reads only target.
       */
      final WeishangDetailFragment$$ViewInjector injector;
      final WeishangDetailFragment target;

      FansClick(WeishangDetailFragment$$ViewInjector injector, WeishangDetailFragment target) {
        this.injector = injector;
        this.target = target;
      }

      /**
       * A fans tap is forwarded once, even if the row is pressed twice quickly.
       */
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }

    /**
     * Forwards clicks on one bound view to the fragment, and onClick picks the action from its id.
     */
    static class QqGroupsClick extends DebouncingOnClickListener {
      /**
       * Assigned in the constructor; doClick does not read it.
       */
      final WeishangDetailFragment$$ViewInjector injector;
      final WeishangDetailFragment target;

      QqGroupsClick(WeishangDetailFragment$$ViewInjector injector, WeishangDetailFragment target) {
        this.injector = injector;
        this.target = target;
      }

      /**
       * The QQ groups row's view is passed on, and onClick chooses its action from the id.
       */
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }

    /**
     * Sends clicks on one bound view to onClick; the debouncing base ignores taps repeated in quick
     * succession.
     */
    static class WxGroupsClick extends DebouncingOnClickListener {
      /**
       * Stored with target, but forwarding uses target alone.
       */
      final WeishangDetailFragment$$ViewInjector injector;
      final WeishangDetailFragment target;

      WxGroupsClick(WeishangDetailFragment$$ViewInjector injector, WeishangDetailFragment target) {
        this.injector = injector;
        this.target = target;
      }

      /**
       * The last forwarder: the Weixin groups row's view goes to the same onClick as all the
       * others.
       */
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    }
}
