/*
 * Glide helpers that load images into ImageViews, sending the app's User-Agent and the cookies
 * stored for the image URL as request headers. Further small helpers set ratings, sign-in icons,
 * heights and backgrounds, and inflate views for a RecyclerView. Each network loader builds the
 * cookie header the same way, joining every cookie matched for the URL as name=value; pairs. Glide
 * calls are wrapped to swallow IllegalArgumentException, so a load Glide refuses for its context
 * is silently dropped.
 */
package com.quataro.jgb.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ViewEmptyAppBinding;

import io.techery.properratingbar.ProperRatingBar;

import java.io.File;
import java.net.URI;
import java.util.List;

import moe.renbezo.baseutils.network.cookies.MyCookiesManager;
import moe.renbezo.network.RetrofitNetwork;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class ImageUtils {

    public static void loadAvatar(ImageView v, String url, int role) {
        // role 4 uses the blank "add" head, others the default student avatar
        int defaultImage = R.drawable.ic_default_student_avatar;

        switch (role) {
            case 1:
                defaultImage = R.drawable.ic_default_student_avatar;
                break;
            case 4:
                defaultImage = R.drawable.pic_student_detail_head_add_blank;
                break;
            default:
                defaultImage = R.drawable.ic_default_student_avatar;
                break;
        }

        // With no URL, the fallback drawable is loaded directly, without headers.
        if (TextUtils.isEmpty(url)) {
            Glide.with(v.getContext())
                    .load(defaultImage)
                    .asBitmap()
                    .centerCrop()
                    .into(v);

        } else {
            MyCookiesManager manager = new MyCookiesManager();
            List<Cookie> cookies = manager.loadForRequest(HttpUrl.get(URI.create(url)));
            StringBuilder cookieString = new StringBuilder();
            for (Cookie cookie : cookies) {
                // Example: cookies a=1 and b=2 yield the header value a=1;b=2;.
                cookieString.append(cookie.name()).append("=").append(cookie.value()).append(";");
            }

            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("User-Agent", RetrofitNetwork.UA())
                    .addHeader("Cookie", cookieString.toString())
                    .build());
            try {
                // The role drawable serves both as the placeholder while loading and as the image
                // on failure.
                Glide.with(v.getContext())
                        .load(glideUrl)
                        .asBitmap()
                        .placeholder(defaultImage)
                        .error(defaultImage)
                        .centerCrop()
                        .into(v);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }


    public static void loadImage(ImageView v, String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL leaves whatever the view currently shows, unlike loadAvatar.
            return;
        }

        MyCookiesManager manager = new MyCookiesManager();
        List<Cookie> cookies = manager.loadForRequest(HttpUrl.get(URI.create(url)));
        StringBuilder cookieString = new StringBuilder();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                cookieString.append(cookie.name()).append("=").append(cookie.value()).append(";");
            }
        }

        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("User-Agent", RetrofitNetwork.UA())
                .addHeader("Cookie", cookieString.toString())
                .build());

        try {
            Glide.with(v.getContext())
                    .load(glideUrl)
                    .placeholder(R.drawable.img_holder)
                    .centerCrop()
                    .into(v);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public static void loadImageWithFallback(ImageView v, String url, File file) {
        // A local file takes priority over the URL; with neither, the view is left as it is.
        if (file != null) {
            try {
                Glide.with(v.getContext())
                        .load(file)
                        .placeholder(R.drawable.img_holder)
                        .centerCrop()
                        .into(v);
            } catch (IllegalArgumentException ignored) {
            }
        } else if (!TextUtils.isEmpty(url)) {
            MyCookiesManager manager = new MyCookiesManager();
            List<Cookie> cookies = manager.loadForRequest(HttpUrl.get(URI.create(url)));
            StringBuilder cookieString = new StringBuilder();
            if (cookies != null) {
                for (Cookie cookie : cookies) {
                    cookieString.append(cookie.name()).append("=").append(cookie.value()).append(";");
                }
            }

            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("User-Agent", RetrofitNetwork.UA())
                    .addHeader("Cookie", cookieString.toString())
                    .build());
            try {
                Glide.with(v.getContext())
                        .load(glideUrl)
                        .placeholder(R.drawable.img_holder)
                        .centerCrop()
                        .into(v);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public static void setSignInButtonImage(ImageView v, int status) {
        try {
            TypedArray iconArray = v.getContext().getResources().obtainTypedArray(R.array.sign_in_btn);
            // status is a position in the sign_in_btn array, e.g. 0 picks the first icon. The id
            // is read before recycle, and any runtime failure leaves the view unchanged.
            int icon = iconArray.getResourceId(status, -1);
            iconArray.recycle();
            v.setImageResource(icon);
        } catch (RuntimeException ignored) {
        }
    }

    public static void setRatingText(ProperRatingBar starBar, String ratingText) {
        int oldRating = starBar.getRating();
        try {
            int newRating = Integer.parseInt(ratingText);
            // Only a parsed value that differs from the current rating is applied, so "3" over a
            // rating of 3 does nothing. Text that is not an integer leaves the rating as it is.
            if (oldRating != newRating) {
                starBar.setRating(newRating);
            }
        } catch (NumberFormatException ignored) {
        }
    }

    //辅助方法
    public static View inflateView(Context context, @LayoutRes int res, @NonNull RecyclerView parent) {
        // res must be a data-binding layout. The view takes its layout params from parent but is
        // not attached to it.
        return android.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), res, parent, false).getRoot();
    }

    public static View createEmptyView(Context context, @NonNull RecyclerView parent, @DrawableRes int icon, @NonNull String tip) {
        // Inflates view_empty_app without attaching it to parent, then fills its icon and tip
        // through the binding setters.
        ViewEmptyAppBinding emptyView = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_empty_app, parent, false);
        emptyView.setIcon(icon);
        emptyView.setText(tip);
        return emptyView.getRoot();
    }

    public static void setHeight(View v, int height) {
        if (v == null)
            return;
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // The view must already have layout params, since they are changed in place and set again
        // so that the new height takes effect.
        params.height = height;
        v.setLayoutParams(params);
    }

    public static void setBackgroundFromColorIndex(View layout, Integer status) {
        if (layout == null || status == null)
            return;
        // status indexes saler_main_clue_color, and that entry is parsed as a color string; e.g.
        // status 1 uses the second entry.
        layout.setBackgroundColor(Color.parseColor(layout.getContext().getResources().getStringArray(R.array.saler_main_clue_color)[status]));
    }

}
