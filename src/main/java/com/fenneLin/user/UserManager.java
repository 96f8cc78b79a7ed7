package com.fenneLin.user;

import com.selronix.vttv2.App;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.utils.PreferenceUtils;

/**
 * The reader's view of the app's logged-in user.
 */
public class UserManager {

    public static User getUser() {
        // A fresh, stateless view on each call. Its getters always read the current AppContext and
        // preferences.
        return new User();
    }

    public static class User {

        /** The user's public id (the invite code), "0" when nobody is logged in. */
        public String getUserId() {
            return AppContext.user == null ? "0" : String.valueOf(AppContext.user.getInvite());
        }

        public boolean isLogin() {
            return AppContext.isLogein();
        }

        public String getToken() {
            // Returns an empty string, not null, when no token is stored.
            return PreferenceUtils.getPrefString(App.getContext(), "access_token", "");
        }
    }
}
