/*
 * Integer codes for a location lookup's state: locating, success or failed.
 */
package com.selronix.vttv2.bean;

public class LocateState {

    // 定位状态
    public static final int LOCATING = 111;
    public static final int SUCCESS = 888;
    public static final int FAILED = 666;
}
