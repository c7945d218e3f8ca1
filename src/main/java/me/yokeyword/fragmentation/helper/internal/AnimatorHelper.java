package me.yokeyword.fragmentation.helper.internal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Holds the four animations named by config Vx, plus two lazily built fallbacks. A config id of 0
 * means "none" and falls back to no_anim, so Vt..Vw are never null after construction.
 */
public final class AnimatorHelper {
    public Animation Vt, Vu, Vv, Vw;
    private me.yokeyword.fragmentation.anim.FragmentAnimator Vx;

    /**
     * Filled on first call to lN or lO. They do not depend on the config, so a(config) leaves them
     * as they are.
     */
    private Animation Vr = null;
    private Animation Vs = null;

    private Context context;

    public AnimatorHelper(Context context, me.yokeyword.fragmentation.anim.FragmentAnimator config) {
        this.context = context;
        // Must run in the constructor: e() reads Vu's duration and would throw if Vu were still
        // null.
        a(config);
    }

    /**
     * Replacing the config reloads all four animations at once. The return values of lP..lS are
     * ignored because each one sets its field directly.
     */
    public void a(me.yokeyword.fragmentation.anim.FragmentAnimator config) {
        this.Vx = config;
        lP();
        lQ();
        lR();
        lS();
    }

    /**
     * Loads no_anim once and returns the same instance on later calls.
     */
    public Animation lN() {
        if (Vr == null)
            Vr = AnimationUtils.loadAnimation(context, me.yokeyword.fragmentation.R.anim.no_anim);
        return Vr;
    }

    public Animation lO() {
        // Animation is abstract, so an empty anonymous subclass is used as a do-nothing animation.
        // It is built once and reused.
        if (Vs == null)
            Vs = new Animation() {
            };
        return Vs;
    }

    /**
     * tag以"android:switcher:"开头且可见时,生成一个空的Animation
     *
     * @return null or EmptyAnimation
     */
    @Nullable
    public Animation e(Fragment fragment) {
        // FragmentPagerAdapter gives its pages tags with this prefix. Only the visible page gets a
        // placeholder animation; every other fragment gets null.
        if (fragment.getTag() != null && fragment.getTag().startsWith("android:switcher:")
                && fragment.getUserVisibleHint()) {

            Animation animation = new Animation() {
            };
            // Copies Vu's duration so the placeholder lasts exactly as long as the real animation.
            animation.setDuration(Vu.getDuration());
            return animation;
        }

        return null;
    }

    private Animation lP() {
        // getEnter..getPopExit return animation resource ids, and 0 selects no_anim instead of a load that would
        // fail.
        if (Vx.getEnter() == 0) {
            Vt = AnimationUtils.loadAnimation(context, me.yokeyword.fragmentation.R.anim.no_anim);
        } else {
            Vt = AnimationUtils.loadAnimation(context, Vx.getEnter());
        }
        return Vt;
    }


    private Animation lQ() {
        if (Vx.getExit() == 0) {
            Vu = AnimationUtils.loadAnimation(context, me.yokeyword.fragmentation.R.anim.no_anim);
        } else {
            Vu = AnimationUtils.loadAnimation(context, Vx.getExit());
        }
        return Vu;
    }


    private Animation lR() {
        if (Vx.getPopEnter() == 0) {
            Vv = AnimationUtils.loadAnimation(context, me.yokeyword.fragmentation.R.anim.no_anim);
        } else {
            Vv = AnimationUtils.loadAnimation(context, Vx.getPopEnter());
        }
        return Vv;
    }


    private Animation lS() {
        if (Vx.getPopExit() == 0) {
            Vw = AnimationUtils.loadAnimation(context, me.yokeyword.fragmentation.R.anim.no_anim);
        } else {
            Vw = AnimationUtils.loadAnimation(context, Vx.getPopExit());
        }
        return Vw;
    }
}
