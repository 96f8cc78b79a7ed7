package com.selronix.vttv2.api.response;

import java.util.Map;

/**
 * Response wrapping a String-to-String rankCountMap, stored and returned as the same map object
 * without copying.
 */
public class RankCountResponse extends BaseResponse {

    Map<String,String> rankCountMap;

    public Map<String, String> getRankCountMap() {
        return rankCountMap;
    }

    public void setRankCountMap(Map<String, String> rankCountMap) {
        this.rankCountMap = rankCountMap;
    }
}
