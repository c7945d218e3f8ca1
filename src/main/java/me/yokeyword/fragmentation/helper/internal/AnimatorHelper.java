package me.yokeyword.fragmentation.helper.internal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Holds the four animations named by the config fragmentAnimator, plus two lazily built fallbacks.
 * A config id of 0 means "none" and falls back to no_anim, so enterAnim..popExitAnim are never
 * null after construction.
 */
public final class AnimatorHelper {
    public Animation enterAnim, exitAnim, popEnterAnim, popExitAnim;
    private me.yokeyword.fragmentation.anim.FragmentAnimator fragmentAnimator;

    /**
     * Filled on first call to getNoneAnim or getNoneAnimFixed. They do not depend on the config,
     * so notifyChanged(config) leaves them as they are.
     */
    private Animation noneAnim = null;
    private Animation noneAnimFixed = null;

    private Context context;

    public AnimatorHelper(Context context, me.yokeyword.fragmentation.anim.FragmentAnimator config) {
        this.context = context;
        // Must run in the constructor: compatChildFragmentExitAnim() reads exitAnim's duration and
        // would throw if exitAnim were still null.
        notifyChanged(config);
    }

    /**
     * Replacing the config reloads all four animations at once. The return values of
     * initEnterAnim..initPopExitAnim are ignored because each one sets its field directly.
     */
    public void notifyChanged(me.yokeyword.fragmentation.anim.FragmentAnimator config) {
        this.fragmentAnimator = config;
        initEnterAnim();
        initExitAnim();
        initPopEnterAnim();
        initPopExitAnim();
    }

    /**
     * Loads no_anim once and returns the same instance on later calls.
     */
    public Animation getNoneAnim() {
        if (noneAnim == null)
            noneAnim = AnimationUtils.loadAnimation(context, me.yokeyword.fragmentation.R.anim.no_anim);
        return noneAnim;
    }

    public Animation getNoneAnimFixed() {
        // Animation is abstract, so an empty anonymous subclass is used as a do-nothing animation.
        // It is built once and reused.
        if (noneAnimFixed == null)
            noneAnimFixed = new Animation() {
            };
        return noneAnimFixed;
    }

    /**
     * tag以"android:switcher:"开头且可见时,生成一个空的Animation
     *
     * @return null or EmptyAnimation
     */
    @Nullable
    public Animation compatChildFragmentExitAnim(Fragment fragment) {
        // FragmentPagerAdapter gives its pages tags with this prefix. Only the visible page gets a
        // placeholder animation; every other fragment gets null.
        if (fragment.getTag() != null && fragment.getTag().startsWith("android:switcher:")
                && fragment.getUserVisibleHint()) {

            Animation animation = new Animation() {
            };
            // Copies exitAnim's duration so the placeholder lasts exactly as long as the real
            // animation.
            animation.setDuration(exitAnim.getDuration());
            return animation;
        }

        return null;
    }

    private Animation initEnterAnim() {
        // getEnter..getPopExit return animation resource ids, and 0 selects no_anim instead of a load that would
        // fail.
        if (fragmentAnimator.getEnter() == 0) {
            enterAnim = AnimationUtils.loadAnimation(context, me.yokeyword.fragmentation.R.anim.no_anim);
        } else {
            enterAnim = AnimationUtils.loadAnimation(context, fragmentAnimator.getEnter());
        }
        return enterAnim;
    }


    private Animation initExitAnim() {
        if (fragmentAnimator.getExit() == 0) {
            exitAnim = AnimationUtils.loadAnimation(context, me.yokeyword.fragmentation.R.anim.no_anim);
        } else {
            exitAnim = AnimationUtils.loadAnimation(context, fragmentAnimator.getExit());
        }
        return exitAnim;
    }


    private Animation initPopEnterAnim() {
        if (fragmentAnimator.getPopEnter() == 0) {
            popEnterAnim = AnimationUtils.loadAnimation(context, me.yokeyword.fragmentation.R.anim.no_anim);
        } else {
            popEnterAnim = AnimationUtils.loadAnimation(context, fragmentAnimator.getPopEnter());
        }
        return popEnterAnim;
    }


    private Animation initPopExitAnim() {
        if (fragmentAnimator.getPopExit() == 0) {
            popExitAnim = AnimationUtils.loadAnimation(context, me.yokeyword.fragmentation.R.anim.no_anim);
        } else {
            popExitAnim = AnimationUtils.loadAnimation(context, fragmentAnimator.getPopExit());
        }
        return popExitAnim;
    }
}
