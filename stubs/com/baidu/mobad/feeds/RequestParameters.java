// Stand-in for the old Baidu Mobads SDK (mobad.feeds API): options of a feed request.
package com.baidu.mobad.feeds;

public class RequestParameters {

    private RequestParameters() {
    }

    public static class Builder {
        /**
         * The policy is dropped here; the real builder keeps it.
         */
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
