/*
 * Shows a full-screen, swipeable set of remote images from the "urls" string list extra, starting
 * at the "index" extra. A row of dots below the images marks the current page. onCreate builds one
 * black ImageView and one dot per URL. The adapter loads each URL into its matching view with
 * Picasso when the pager asks for that page. The page listener shares currentIndex and indicators
 * with onCreate so that exactly one dot is drawn as selected.
 */
package cn.draremex.wsy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.draremex.wsy.R;
import cn.draremex.wsy.util.Logcat;
import cn.draremex.wsy.util.ScreenTools;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends Activity {

    /**
     * Created lazily by addPageView with one view per URL. The adapter reuses these same views and
     * never creates new ones per page.
     */
    private ArrayList pageViews = null;
    ViewPager pager;

    ArrayList indicators = new ArrayList();
    /**
     * Position of the dot currently drawn as selected. onPageSelected resets that dot before it
     * highlights the new one.
     */
    int currentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, because a window feature must be
        // requested before content is added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gallery);

        pager = (ViewPager) findViewById(R.id.vp_share);
        pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int pos) {
                Logcat.info("onPageSelected");
                ((ImageView) indicators.get(currentIndex)).setImageResource(R.drawable.dot_normal);
                ((ImageView) indicators.get(pos)).setImageResource(R.drawable.dot_selected);
                currentIndex = pos;
            }
        });

        Intent intent = getIntent();

        List list = intent.getStringArrayListExtra("urls");
        LinearLayout layout = (LinearLayout) findViewById(R.id.container);
        for(int i=0;i<list.size();i++) {
            addPageView();
            ImageView iv = new ImageView(this);
            // The 2dp side padding and the 8dp square dot size are converted to pixels for the
            // screen's density.
            int padding = ScreenTools.getInstance(this).dipToPx(2);
            int dotSize = ScreenTools.getInstance(this).dipToPx(8);
            iv.setPadding(padding, 0, padding, 0);
            iv.setImageResource(R.drawable.dot_normal);
            layout.addView(iv, new LinearLayout.LayoutParams(dotSize,dotSize));
            indicators.add(iv);
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(pageViews,list);
        pager.setAdapter(adapter);
        int index = intent.getIntExtra("index", 0);

        // The pager already sits at item 0, so setCurrentItem(0) does not fire onPageSelected, and
        // the first dot has to be selected here. Any other index is highlighted by the listener.
        if (index == 0) {
            ((ImageView) indicators.get(index)).setImageResource(R.drawable.dot_selected);
        }
        pager.setCurrentItem(index);
    }

    private void addPageView() {
        if (pageViews == null) {
            pageViews = new ArrayList();
        }

        ImageView iv = new ImageView(this);
        iv.setBackgroundColor(Color.BLACK);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageViews.add(iv);
    }


    class ImagePagerAdapter extends PagerAdapter {
        private List views;
        private List urls;
        private int count;

        public ImagePagerAdapter(List views,List urls) {
            this.views = views;
            // count is fixed at construction, so the adapter always reports one page for each view
            // built in onCreate.
            this.count = views == null ? 0 : views.size();
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every item as changed whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) views.get(position % count));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Positions range from 0 to count minus 1, so p equals position. The same view index
            // also picks the URL.
            int p = position % count;
            try{
                ImageView preview = (ImageView)views.get(p);
                ((ViewPager) container).addView(preview, 0);
                Logcat.info("url="+urls.get(p));
                // Each call loads the URL again into the reused view and shows a solid "#f5f5f5"
                // color until the image arrives. Exceptions in this block are caught, and the view
                // is still returned as the page key for isViewFromObject.
                Picasso.with(GalleryActivity.this).load((String) urls.get(p)).placeholder(new ColorDrawable(Color.parseColor("#f5f5f5"))).into(preview);
            }catch(Exception e){};
            return views.get(p);
        }
    }
}
