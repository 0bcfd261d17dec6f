/*
 * Displays one story passed in the arguments under "detail": its title, a relative publish time,
 * its remark and then one full-width image per photo URL. onCreate must run before onViewCreated,
 * since the view setup reads the story that onCreate stores.
 */
package cn.draremex.wsy.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draremex.wsy.R;
import cn.draremex.wsy.base.BaseFragment;
import cn.draremex.wsy.probuf.MainProtos;
import cn.draremex.wsy.util.Logcat;
import cn.draremex.wsy.util.ScreenTools;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.kymjs.kjframe.utils.StringUtils;

public class StoryDetailFragment extends BaseFragment {
    TextView titleView;
    TextView pubTimeView;
    TextView remarkView;

    MainProtos.PStoryShow story;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments must be non-null and hold a PStoryShow here, or the later calls on story
        // fail.
        story = (MainProtos.PStoryShow)bundle.getSerializable("detail");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.story_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the setText calls, which use the fields it fills.
        ButterKnife.inject(this, view);
        titleView.setText(story.getTitle());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pubTimeView.setText(
                StringUtils.friendlyTime(
                        simpleDateFormat.format(new Date((long)story.getPubTime() * 1000))));
        remarkView.setText(story.getRemark());
        // With no photos the photo layout is left as the layout defines it.
        if (story.getPhotoCount() == 0) return;
        LinearLayout photoLayout = (LinearLayout)view.findViewById(R.id.photoLayout);
        if (story.getPhotoCount() > 0) {
            photoLayout.setVisibility(View.VISIBLE);
            for (String url : story.getPhotoList()) {
                ImageView image = new ImageView(getActivity());
                // adjustViewBounds with FIT_CENTER lets each image keep its aspect ratio at full
                // width.
                image.setAdjustViewBounds(true);
                Logcat.info("screen width: " + ScreenTools.getInstance(getActivity()).getScreenWidth());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Layout margins are in pixels, here 20 above and below each image.
                layoutParams.setMargins(0, 20, 0, 20);
                image.setLayoutParams(layoutParams);
                photoLayout.addView(image);
                // Picasso loads each URL asynchronously, showing a light grey placeholder until
                // the image arrives.
                Picasso.with(getActivity())
                        .load(url)
                        .placeholder(new ColorDrawable(Color.parseColor("#f5f5f5")))
                        .into(image);
            }
        }
    }
}
