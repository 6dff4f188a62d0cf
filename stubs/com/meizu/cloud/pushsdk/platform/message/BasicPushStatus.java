// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.platform.message.BasicPushStatus): the result code of a push request.
package com.meizu.cloud.pushsdk.platform.message;

public class BasicPushStatus {
    private final String code;

    public BasicPushStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + "}";
    }
}
