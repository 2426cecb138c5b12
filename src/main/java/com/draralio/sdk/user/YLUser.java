package com.draralio.sdk.user;

import android.text.TextUtils;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.user.TokenValidWrapper;
import com.draralio.sdk.entity.user.UserWrapper;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLUserRequest;
import com.google.gson.Gson;

import java.util.Map;

/**
 * The SDK's user. login() keeps the user the server returns (also in Preference, for the next
 * start); checkToken() logs the user out when the server no longer accepts its token. A user is
 * valid for commenting once a phone is bound to it.
 */
public class YLUser {
    /**
     * Created eagerly, so every caller shares one user state.
     */
    private static final YLUser instance = new YLUser();
    private UserWrapper.User user;

    public static YLUser getInstance() {
        return instance;
    }

    /**
     * Synchronized with setUser, so the lazy load from Preference cannot interleave with a login
     * or logout. While nothing is stored, the field stays null and the lookup repeats on each
     * call.
     */
    public synchronized UserWrapper.User getUser() {
        if (user == null) {
            user = new Gson().fromJson(Preference.instance().getString(Item.PREF_USER_JSON), UserWrapper.User.class);
        }
        return user;
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    /**
     * Reads the field directly because isLogin() has just loaded it. Valid also needs a non-empty
     * mhash.
     */
    public boolean isValid() {
        return isLogin() && !TextUtils.isEmpty(user.getMhash());
    }

    public String getUserHash() {
        return isLogin() ? user.getUser_hash() : "";
    }

    public String getUserJson() {
        return isLogin() ? new Gson().toJson(user) : "";
    }

    /**
     * Logs in with the host's login parameters.
     */
    public void login(Map<String, String> params) {
        YLUserRequest.instance().login(params, new NSubscriber<UserWrapper>() {
            @Override
            public void onNext(UserWrapper userWrapper) {
                // A response without data leaves the current user as it was.
                if (userWrapper.getData() != null) {
                    setUser(userWrapper.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed login keeps whichever user was stored before.
                FSLogcat.e("YLUser", "login failed: " + e.getMessage());
            }
        });
    }

    public void checkToken() {
        // Only a stored user has a token to check.
        if (!isLogin()) {
            return;
        }
        YLUserRequest.instance().checktoken(user.getYltoken(), new NSubscriber<TokenValidWrapper>() {
            @Override
            public void onNext(TokenValidWrapper wrapper) {
                // Only an explicit invalid answer logs out. A network error in onError keeps the
                // user.
                if (!wrapper.isValid()) {
                    setUser(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                FSLogcat.e("YLUser", "check token failed: " + e.getMessage());
            }
        });
    }

    private synchronized void setUser(UserWrapper.User newUser) {
        user = newUser;
        // Logging out overwrites the stored JSON too. Otherwise a later getUser() would load the
        // old user back from Preference.
        Preference.instance().putString(Item.PREF_USER_JSON, newUser == null ? "" : new Gson().toJson(newUser));
    }
}
