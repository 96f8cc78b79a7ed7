/*
 * Drives phone binding with two code-sending requests and a phone-number change. Both send methods
 * join the mobile, a device identifier and the literal "bind" with ",,,", encrypt the result with
 * AESUtil and send only the encrypted text. The change request passes phone, code and password as
 * given. Each success goes to its own view method.
 */
package com.selronix.vttv2.api.presenter.login;

import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.response.BaseResponse;
import com.selronix.vttv2.api.response.ProfitResponse;
import com.selronix.vttv2.base.BaseCallback;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.utils.AESUtil;
import com.selronix.vttv2.utils.DeviceUtil;

public class BindPhonePresenter extends BasePresenter<IBindPhoneView> {
    public BindPhonePresenter(IBindPhoneView view) {
        super(view);
    }

    public void sendCode(String mobile, String uuid) {
        String key = "YOUR_AES_KEY";
        // Example: mobile 13800000000 and uuid abc give "13800000000,,,abc,,,bind" before
        // encryption.
        String str = mobile + ",,," + uuid + ",,," + "bind";
        String sendCode = AESUtil.encrypt(str, key);
        addSubscription(ApiFactory.getSmsAPI().sendcode(sendCode), new BaseCallback<BaseResponse>() {

            @Override
            public void onNext(BaseResponse resp) {
                mView.onSendCodeSuccess(resp);
            }
        });
    }

    public void alterPhoneNumber(String phone, String code, String pwd) {
        addSubscription(ApiFactory.getUserAPI().alterPhoneNumber(phone, code, pwd), new BaseCallback<ProfitResponse>() {

            @Override
            public void onNext(ProfitResponse resp) {
                mView.onAlterPhoneNumberSuccess(resp);
            }
        });
    }

    public void sendViceoCode(String mobile) {
        String key = "YOUR_AES_KEY";
        // Unlike sendCode, the device identifier comes from DeviceUtil.getDeviceId rather than
        // from a caller argument, and the request goes to sendVicoeCode.
        String str = mobile + ",,," + DeviceUtil.getDeviceId() + ",,," + "bind";
        String sendCode = AESUtil.encrypt(str, key);
        addSubscription(ApiFactory.getSmsAPI().sendVicoeCode(sendCode), new BaseCallback<BaseResponse>() {

            @Override
            public void onNext(BaseResponse resp) {
                mView.onSendViceoCodeSuccess(resp);
            }
        });
    }
}
