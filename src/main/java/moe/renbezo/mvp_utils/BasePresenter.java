/*
 * A presenter contract made of one start method with no arguments or result.
 */
package moe.renbezo.mvp_utils;

public interface BasePresenter {
    void start();
}
