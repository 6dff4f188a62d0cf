// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.net.NetResponse): the status and body of a reply.
package com.meizu.statsapp.v3.lib.plugin.net;

public class NetResponse {
    private final int responseCode;
    private final String responseBody;

    public NetResponse(int responseCode, String responseBody) {
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    @Override
    public String toString() {
        return "NetResponse{code=" + responseCode + ", body=" + responseBody + "}";
    }
}
