/*
 * Extends BaseResponse with one page of ranking data: the rank date as a string, the caller's own
 * RankVo, the ranked list, and a maxId.
 */
package com.selronix.vttv2.api.remote.model;

import com.selronix.vttv2.api.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RankResponse extends BaseResponse implements Serializable {

    private String rankDate;
    private RankVo myRank;
    private List<RankVo> rankList;
    /**
     * Primitive long, so it reads 0 when never set, while the object fields read null.
     */
    private long maxId;

    public String getRankDate() {
        return rankDate;
    }

    public void setRankDate(String rankDate) {
        this.rankDate = rankDate;
    }

    public RankVo getMyRank() {
        return myRank;
    }

    public void setMyRank(RankVo myRank) {
        this.myRank = myRank;
    }

    public List<RankVo> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankVo> rankList) {
        this.rankList = rankList;
    }

    public long getMaxId() {
        return maxId;
    }

    public void setMaxId(long maxId) {
        this.maxId = maxId;
    }
}
