/*
 * Splits RxJava callbacks into success, HTTP failure with its status code, and other exceptions;
 * the two failure hooks do nothing unless overridden, so by default errors end there without
 * effect.
 */
package com.evratix.thinksnsplus.base;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands each answer to onSuccess; an HTTP error goes to onFailure, any other error to onException.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // The HTTP status, such as 404, comes from the exception's code().
            onFailure(e.getMessage(), ((HttpException) e).code());
        } else {
            onException(e);
        }
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onSuccess(T data);

    protected void onFailure(String message, int code) {
    }

    protected void onException(Throwable e) {
    }
}
