/*
 * Contract for a view that receives its presenter through setPresenter.
 */
package com.selronix.vttv2.base;

/**
 * 对应Presenter
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
