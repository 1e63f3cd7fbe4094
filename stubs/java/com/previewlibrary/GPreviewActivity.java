// Stand-in for ZoomPreviewPicture's preview screen: the pictures in a ViewPager (swipe between them), drawn by the
// loader given to ZoomMediaLoader, with an "n/m" number.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> urls = getIntent().getStringArrayListExtra(GPreviewBuilder.URLS);

        TextView number = new TextView(this);
        number.setTextColor(Color.WHITE);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // This is a plain ImageView with no pinch zoom, unlike ZoomPreviewPicture. The
                // empty callback means the loader's onResourceReady signal is ignored.
                ImageView image = new ImageView(GPreviewActivity.this);
                ZoomMediaLoader.getInstance().getLoader().displayImage(GPreviewActivity.this, urls.get(position), image,
                        () -> {
                        });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra(GPreviewBuilder.INDEX, 0);
        pager.setCurrentItem(index);
        number.setText((index + 1) + "/" + urls.size());

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager);
        root.addView(number, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}
