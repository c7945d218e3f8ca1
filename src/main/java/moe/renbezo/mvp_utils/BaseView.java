package moe.renbezo.mvp_utils;

/**
 * A screen that a presenter drives: it shows messages, errors and progress.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);

    void showMessage(String message);

    void showError(Throwable e);

    void showProgressDialog();

    void showProgressMessage(String message);

    void dismissProgressDialog();
}
