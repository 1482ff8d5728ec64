/*
 * Wraps an RxJava DisposableObserver so a subscriber implements only onSuccess and an error
 * callback that takes a code and a message. When a view is given, the loading indicator is shown
 * on start and hidden on completion or error. Any Throwable, including one thrown by onSuccess, is
 * sorted into a numeric error code. It is then logged, passed to the view's onErrorView and
 * finally to the subclass.
 */
package cn.solvitia.scoring.base;

import android.net.ParseException;

import cn.solvitia.scoring.framework.log.AppLogger;
import cn.solvitia.scoring.framework.mvp.BaseMvpView;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    /**
     * Codes passed to onError(int, String): the network and parse codes go through onException,
     * while UNKNOWN_ERROR is sent directly.
     */
    public static final int UNKNOWN_ERROR = 1001;
    public static final int PARSE_ERROR = 1002;
    public static final int CONNECT_TIMEOUT = 1003;
    public static final int BAD_NETWORK = 1004;
    public static final int CONNECT_ERROR = 1005;
    private final int ERROR_CODE = 0;
    /**
     * With the no-argument constructor this stays null, and every view update is skipped.
     */
    private BaseMvpView view;

    public BaseObserver(){
    }

    public BaseObserver(BaseMvpView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
        if (view != null){
            view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        // An exception from onSuccess is routed into onError(Throwable) below and gets the same
        // sorting, so a JSONException raised there ends as PARSE_ERROR 1002.
        try {
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
            Throwable throwable = e.fillInStackTrace();
            onError(throwable);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null){
            view.hideLoading();
            view.onLoadState();
        }
        // An InterruptedIOException such as a socket timeout maps to CONNECT_TIMEOUT 1003.
        // Anything unmatched, or a null e, falls to UNKNOWN_ERROR 1001, and a non-null e supplies
        // its toString() as the message.
        if (e instanceof HttpException) {
            onException(BAD_NETWORK);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            onException(PARSE_ERROR);
        } else {
            if (e != null) {
                onErrorDeal(UNKNOWN_ERROR, e.toString());
            } else {
                onErrorDeal(UNKNOWN_ERROR, "未知错误");
            }
        }
    }

    private void onException(int errorType) {
        switch (errorType) {
            case CONNECT_ERROR:
                onErrorDeal(CONNECT_ERROR, "连接错误");
                break;
            case CONNECT_TIMEOUT:
                onErrorDeal(CONNECT_TIMEOUT, "连接超时");
                break;
            case BAD_NETWORK:
                onErrorDeal(BAD_NETWORK, "网络问题");
                break;
            case PARSE_ERROR:
                onErrorDeal(PARSE_ERROR, "解析数据失败");
                break;
            default:
                break;
        }
    }

    private void onErrorDeal(int errorCode, String errorMsg) {
        AppLogger.e("ERROR: code = " + errorCode + " -> " + errorMsg);
        if (view != null){
            view.onErrorView(errorCode, errorMsg);
        }
        onError(errorCode, errorMsg);
    }

    @Override
    public void onComplete() {
        if (view != null){
            view.hideLoading();
            view.onLoadState();
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onError(int errorCode, String errorMsg);
}
