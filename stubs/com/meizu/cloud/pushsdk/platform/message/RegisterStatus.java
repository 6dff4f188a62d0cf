// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.platform.message.RegisterStatus): the result of a registration.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {
    private final String pushId;

    public RegisterStatus(String code, String pushId) {
        super(code);
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{code=" + getCode() + ", pushId=" + pushId + "}";
    }
}
