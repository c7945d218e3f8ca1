package com.quataro.jgb.teacher;

import android.app.Activity;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.Screens;
import com.quataro.jgb.utils.UserPrefs;

import org.junit.rules.ExternalResource;

import moe.renbezo.rx.RxBus;
import rx.Subscription;

import static com.quataro.jgb.Screens.top;
import static org.junit.Assert.assertTrue;

/**
 * A page of the teacher home opened as the home opens it, and the screens it posts on the bus
 * opened as the home does; reading and tapping the screens is in Screens.
 */
public final class TeacherPages {
    /** Noon on Wednesday 18 November 2026, the day the tests of the seeded courses stand on. */
    public static final String WEDNESDAY = "2026-11-18T12:00:00";

    private static Subscription bus;

    /** Logs in (as a teacher admin or not) and opens a page of the teacher home. */
    public static Activity open(String user, boolean admin, BaseFragment page) {
        Screens.session(user);
        UserPrefs.setTeacher(true);
        UserPrefs.setTeacherAdmin(admin);
        return open(page);
    }

    /** Opens a page of the teacher home for the session's user, until the next page or close(). */
    public static Activity open(BaseFragment page) {
        close();
        BaseFragment root = Screens.mainWithRoot();
        root.replaceFragment(page, true);
        Activity main = root.getActivity();
        assertTrue(top(main) == page);
        bus = RxBus.getInstance().getObservable().subscribe(o -> {
            if (page.isAdded() && o instanceof BaseFragment) {
                page.startFragment((BaseFragment) o, true);
            }
        });
        return main;
    }

    /** Stops opening the screens posted on the bus. */
    public static void close() {
        if (bus != null) {
            bus.unsubscribe();
            bus = null;
        }
    }

    /** A rule: logged in as a user on WEDNESDAY for each test, reset() after it. */
    public static ExternalResource wednesday(String user) {
        return new ExternalResource() {
            @Override
            protected void before() {
                Screens.clock(WEDNESDAY);
                Screens.session(user);
            }

            @Override
            protected void after() {
                reset();
            }
        };
    }

    /** Closes the page, puts the seeded courses back and sets the server's clock going again. */
    public static void reset() {
        close();
        Screens.server().store().resetCourses();
        Screens.resetClock();
    }

    private TeacherPages() {
    }
}
