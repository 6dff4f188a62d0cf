// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus): the result of switching push on or off.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
    private final String pushId;
    private final boolean switchOn;

    public PushSwitchStatus(String code, String pushId, boolean switchOn) {
        super(code);
        this.pushId = pushId;
        this.switchOn = switchOn;
    }

    @Override
    public String toString() {
        return "PushSwitchStatus{code=" + getCode() + ", pushId=" + pushId + ", switchOn=" + switchOn + "}";
    }
}
