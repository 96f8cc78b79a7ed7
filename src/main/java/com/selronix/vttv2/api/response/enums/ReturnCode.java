/*
 * Lists result codes for requests: success and fail, database insert, update and delete failures,
 * request validation errors and a system error. Each has a code string and a Chinese description.
 */
package com.selronix.vttv2.api.response.enums;

public enum ReturnCode {

    //通用
    success("00000", "成功"),
    fail("99999", "失败"),

    insert_fail("QT0160001", "数据库新增失败"),
    update_fail("QT0160002", "数据库修改失败"),
    delete_fail("QT0160003", "数据库删除失败"),


    // 接口请求相关异常
    QT_request_is_null("QT1060001", "请求对象不能为空"),
    QT_request_param_is_null("QT1060002", "请求参数不能为空"),
    QT_request_param_not_valid("QT1060003", "请求参数未通过校验"),
    QT_param_lack("QT1060004", "参数缺失"),

    // 系统相关异常
    QT_sys_error("QT0460001", "系统异常");


    private String code;
    private String desc;

    private ReturnCode(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns the code string, for example "00000" for success. The enum has no lookup from a code
     * back to its constant.
     */
    public String toCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }


}
