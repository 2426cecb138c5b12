package com.draralio.sdk.entity.user;

import com.draralio.sdk.entity.BaseEntity;

/**
 * Reply of the token check: valid is 1 while the token is still good.
 */
public class TokenValidWrapper extends BaseEntity {
    private Data data;

    public boolean isValid() {
        // A reply without data counts as invalid, and so does any value other than 1.
        return data != null && data.valid == 1;
    }

    private static class Data {
        private int valid;
    }
}
