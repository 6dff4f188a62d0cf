// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdNative): the ad loader, only passed around by the code.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
