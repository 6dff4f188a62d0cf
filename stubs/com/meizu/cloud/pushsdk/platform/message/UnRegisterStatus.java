// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus): a result the receiver is told of.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
    public UnRegisterStatus(String code) {
        super(code);
    }
}
