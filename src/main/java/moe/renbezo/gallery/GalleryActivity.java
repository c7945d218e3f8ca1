/*
 * Reads the picture URLs, the start position and the points flag from the intent that newIntent
 * builds, and pages through the pictures in a ViewPager. When points are on and there are two or
 * more pictures, one ImageView per picture goes into the point row, and a page listener moves the
 * highlighted point. Otherwise the row is hidden. The start position is applied last, and
 * showPoint then marks the page the pager shows, because the listener need not fire for the first
 * page.
 */
package moe.renbezo.gallery;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import moe.renbezo.gallery.databinding.ActivityGalleryBinding;

/**
 * 图片全屏浏览: the pictures of a list of URLs, one a page, starting at the given one, with a
 * point a picture under them that marks the one shown.
 */
public class GalleryActivity extends AppCompatActivity {

    private ActivityGalleryBinding binding;

    /**
     * @param showPoints whether the points under the pictures are shown
     */
    public static Intent newIntent(Context context, List<String> pics, int position, boolean showPoints) {
        // putStringArrayListExtra takes only an ArrayList, so any List is copied into one.
        return new Intent(context, GalleryActivity.class)
                .putStringArrayListExtra("PICS", new ArrayList<>(pics))
                .putExtra("POSITION", position)
                .putExtra("SHOW_POINTS", showPoints);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, ResourceIds.LayoutIds.activity_gallery);

        // A missing extra gives an empty pager and no points.
        List<String> pics = getIntent().getStringArrayListExtra("PICS");
        if (pics == null) {
            pics = new ArrayList<>();
        }
        binding.picsViewPager.setAdapter(new ImagePagerAdapter(pics, null));

        if (getIntent().getBooleanExtra("SHOW_POINTS", true) && pics.size() > 1) {
            // 8 dp in pixels. At density 2 each point is 16 px square with 8 px margins, so
            // neighbouring points sit 16 px apart.
            int size = Math.round(8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < pics.size(); i++) {
                ImageView point = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = size / 2;
                params.rightMargin = size / 2;
                binding.point.addView(point, params);
            }
            binding.picsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showPoint(position);
                }
            });
        } else {
            binding.point.setVisibility(View.GONE);
        }

        int position = getIntent().getIntExtra("POSITION", 0);
        // false jumps to the page without a scroll animation.
        binding.picsViewPager.setCurrentItem(position, false);
        // Reads the item back from the pager, so the marked point matches the page actually shown.
        showPoint(binding.picsViewPager.getCurrentItem());
    }

    /**
     * Highlights the child at position and resets every other one; with the row left empty it
     * changes nothing.
     */
    private void showPoint(int position) {
        for (int i = 0; i < binding.point.getChildCount(); i++) {
            ((ImageView) binding.point.getChildAt(i)).setImageResource(
                    i == position ? ResourceIds.DrawableIds.point_now : ResourceIds.DrawableIds.point_not_now);
        }
    }
}
