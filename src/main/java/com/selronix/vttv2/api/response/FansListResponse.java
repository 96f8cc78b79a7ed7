package com.selronix.vttv2.api.response;

import java.util.List;

/**
 * Response holding a list of FansResponse with a more flag and three totals: allNum, activeNum and
 * allPercen.
 */
public class FansListResponse extends BaseResponse {


    /**
     * The totals start at zero instead of null, so they read 0 when never set, though passing null
     * to a setter still clears them.
     */
    private Integer allNum=0;//总人数
    private Integer activeNum=0;//总激活人数
    private Long allPercen=0L;//总分成金额
    private List<FansResponse> list;
    private boolean more;

    public List<FansResponse> getList() {
        return list;
    }

    public void setList(List<FansResponse> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public Integer getActiveNum() {
        return activeNum;
    }

    public void setActiveNum(Integer activeNum) {
        this.activeNum = activeNum;
    }

    public Long getAllPercen() {
        return allPercen;
    }

    public void setAllPercen(Long allPercen) {
        this.allPercen = allPercen;
    }
}
