package moe.renbezo.gallery;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import moe.renbezo.gallery.databinding.ItemBigPicBinding;

/**
 * 图片 ViewPager 适配器
 */
class ImagePagerAdapter extends PagerAdapter {

    @Nullable
    private List<String> pics;
    @Nullable
    private List<Integer> resIds;

    ImagePagerAdapter(@Nullable List<String> pics, @Nullable List<Integer> resIds) {
        this.pics = pics;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        // pics decides the count whenever it is non-null, otherwise resIds does. With both null
        // the pager has no pages.
        return pics != null ? pics.size() : resIds != null ? resIds.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page's root view itself, so reference
        // equality is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the root view returned by instantiateItem, which is why the cast holds.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot must stay false: the root view is added to the container below, and adding
        // a view that already has a parent throws IllegalStateException.
        ItemBigPicBinding pageBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), ResourceIds.LayoutIds.item_big_pic, container, false);


        // When both lists are set, pages come from pics, as does getCount. position must
        // be within the chosen list, or get throws IndexOutOfBoundsException. With both lists
        // null, the page is an empty inflated layout.
        if (pics != null) {
            String url = pics.get(position);
            Glide.with(container.getContext()).load(url)
                    .placeholder(ResourceIds.DrawableIds.img_holder)
                    .dontAnimate()
                    .into(pageBinding.pic);
        } else if (resIds != null) {
            Glide.with(container.getContext()).load(resIds.get(position))
                    .dontAnimate()
                    .into(pageBinding.pic);
        }

        // The root view is both the added child and the returned page key, so isViewFromObject and
        // destroyItem can match it by identity.
        container.addView(pageBinding.getRoot());
        return pageBinding.getRoot();
    }
}
