/*
 * Extends Post with a contribution id and that contribution's review state, reusing
 * PostContribute.ContributeState so both classes share one set of state values.
 */
package com.selronix.vttv2.api.remote.model;

public class WritingPost extends Post {
    /**
     * Boxed, so null until set; nothing here ties it to contribute_state.
     */
    private Long cid; //投稿id
    private PostContribute.ContributeState contribute_state;/*待审核 await, 已通过 passed, 驳回 reject*/

    public PostContribute.ContributeState getContribute_state() {
        return contribute_state;
    }

    public void setContribute_state(PostContribute.ContributeState contribute_state) {
        this.contribute_state = contribute_state;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }
}
