/*
 * Base RxJava subscriber that ignores completion and, on error, prints the stack trace and logs
 * the message; subclasses supply onNext.
 */
package com.selronix.vttv2.base;

import android.util.Log;

import rx.Subscriber;

public abstract class BaseCallback<T> extends  Subscriber<T> {


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
        Log.i("请求服务端数据异常",">>>>>>>>>异常信息为："+e.getMessage());
    }


}
