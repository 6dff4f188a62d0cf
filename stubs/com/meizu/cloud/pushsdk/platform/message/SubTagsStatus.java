// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.platform.message.SubTagsStatus): a result the receiver is told of.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus extends BasicPushStatus {
    public SubTagsStatus(String code) {
        super(code);
    }
}
