package com.draralio.sdk.entity.user;

import com.draralio.sdk.entity.BaseEntity;

/**
 * Reply of the login request: the logged-in user.
 */
public class UserWrapper extends BaseEntity {
    private User data;

    public User getData() {
        return data;
    }

    /**
     * The user: its hash, its token and the hash of its bound phone ("" when none is bound).
     */
    public static class User {
        private String user_hash;
        private String yltoken;
        private String mhash;

        public String getUser_hash() {
            return user_hash;
        }

        public String getYltoken() {
            return yltoken;
        }

        /**
         * An unbound phone shows as an empty hash, so check for emptiness rather than null to see
         * whether one is bound.
         */
        public String getMhash() {
            return mhash;
        }
    }
}
