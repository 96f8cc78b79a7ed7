/*
 * Response holding one QuesitionMessageResp.Message, question, alongside whatever BaseResponse
 * supplies.
 */
package com.selronix.vttv2.api.response;

public class AddQuesitionResp extends BaseResponse {

    private QuesitionMessageResp.Message question;


    public QuesitionMessageResp.Message getQuestion() {
        return question;
    }

    public void setQuestion(QuesitionMessageResp.Message question) {
        this.question = question;
    }
}
