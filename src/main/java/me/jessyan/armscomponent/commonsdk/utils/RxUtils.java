package me.jessyan.armscomponent.commonsdk.utils;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for requests: work on the io scheduler, results on the main thread, ended with the
 * view's lifecycle; the "loading" forms show the view's loading while the request runs.
 */
public class RxUtils {

    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        return applySchedulersWithLoading(view);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersWithLoading(final IView view) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(view));
    }

    public static <T> ObservableTransformer<T, T> applyEmptySchedulers(final IView view) {
        return bindToLifecycle(view);
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(final IView view) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view));
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycleAlt(final IView view) {
        return bindToLifecycle(view);
    }

    /**
     * Like bindToLifecycle, for views that may have no lifecycle: those just get the schedulers.
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycleSafe(final IView view) {
        if (view instanceof Lifecycleable) {
            return bindToLifecycle(view);
        }
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
