package com.selronix.vttv2.base;

/**
 * 具备基本方法的Presenter
 */
public interface Presenter<V> {

    /**
     * 绑定View
     */
    void attachView(V view);

    /**
     * 解除绑定
     */
    void detachView();

}
