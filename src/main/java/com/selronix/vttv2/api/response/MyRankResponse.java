package com.selronix.vttv2.api.response;

import com.selronix.vttv2.api.remote.model.RankVo;

import java.io.Serializable;

/**
 * Response wrapping a single RankVo, myRank, and declaring Serializable itself as well as
 * extending BaseResponse.
 */
public class MyRankResponse extends BaseResponse  implements Serializable {

    private RankVo myRank;


    public RankVo getMyRank() {
        return myRank;
    }

    public void setMyRank(RankVo myRank) {
        this.myRank = myRank;
    }

}
