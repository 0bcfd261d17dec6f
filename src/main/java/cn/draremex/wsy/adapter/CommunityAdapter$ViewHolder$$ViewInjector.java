package cn.draremex.wsy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;

/**
 * Binds each ViewHolder field to its view in a community row.
 */
public class CommunityAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector {

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source) {
        inject(finder, (CommunityAdapter.ViewHolder) target, source);
    }

    @Override
    public void reset(Object target) {
        reset((CommunityAdapter.ViewHolder) target);
    }

    public void inject(ButterKnife.Finder finder, CommunityAdapter.ViewHolder target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
        // Unlike the other fields, name uses a literal id rather than an R.id constant, so it does
        // not follow changes in generated ids.
        view = (View) finder.findRequiredView(source, 2131558721, "field 'name'");
        target.name = (TextView) finder.castView(view, 2131558721, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.topic_fan, "field 'topicFan'");
        target.topicFan = (TextView) finder.castView(view, R.id.topic_fan, "field 'topicFan'");
        view = (View) finder.findRequiredView(source, R.id.advert, "field 'advert'");
        target.advert = (TextView) finder.castView(view, R.id.advert, "field 'advert'");
    }

    /**
     * Drops every view reference. A field added to ViewHolder needs a line here and in inject.
     */
    public void reset(CommunityAdapter.ViewHolder viewHolder) {
        viewHolder.img = null;
        viewHolder.name = null;
        viewHolder.topicFan = null;
        viewHolder.advert = null;
    }

}
