/*
 * Receives the spark data that SparkPresenter fetches once the request succeeds.
 */
package com.selronix.vttv2.api.presenter.spark;

import com.selronix.vttv2.api.response.SparkResponse;

public interface ISparkView {

    void getSparkDataSuccess(SparkResponse response);
}
