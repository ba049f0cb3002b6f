/*
 * Pages through the images passed in the extras using a ViewPager whose adapter builds one
 * full-size ImageView per page and removes it when the pager lets it go. The starting position and
 * every page change both go through showIndex, which keeps the "n/total" counter in step with the
 * page shown.
 */
package com.zalbenex.live.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.R;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览: the images of the extra "image" (a list of urls or paths), one per page, opening at
 * the extra "position"; a tap closes the preview.
 */
public class PreViewActivity extends BaseActivity {

    private TextView tv_index;
    private List<String> mImages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_view;
    }

    @Override
    protected void initView() {
        tv_index = findViewById(R.id.tv_index);
        // Without the extra the list is empty, the pager has no pages and the counter reads 1/0.
        mImages = getIntent().getStringArrayListExtra("image");
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
    }

    @Override
    protected void initData() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page key is the view itself, because instantiateItem returns the ImageView
                // it added.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PreViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                GlideUtil.loadImageDefault(PreViewActivity.this, mImages.get(position), imageView);
                // The view has to be added to the container here; returning it without adding it
                // would leave the page blank.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view the pager dropped, so only the pages it keeps are held in the
                // layout.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Setting the current item may not fire onPageSelected, for example at position 0 where
        // the page does not change, so the counter is set directly afterwards.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shown counting from 1: position 2 of 5 images reads 3/5.
        tv_index.setText((position + 1) + "/" + mImages.size());
    }
}
