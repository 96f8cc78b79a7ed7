package com.selronix.vttv2.api.response;

/**
 * Response with a digest text, a create_time_str string and a Long addMoney.
 */
public class ProfitDetailResponse extends BaseResponse {

    private String digest;
    /**
     * The underscored accessor names make the bean property create_time_str, and the time stays as
     * text with no parsing here.
     */
    private String create_time_str;
    private Long addMoney;

    public Long getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(Long addMoney) {
        this.addMoney = addMoney;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }
}
