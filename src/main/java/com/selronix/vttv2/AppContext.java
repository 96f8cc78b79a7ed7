package com.selronix.vttv2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.selronix.vttv2.api.response.UserInfo;
import com.selronix.vttv2.bean.AppConfigs;
import com.selronix.vttv2.utils.PreferenceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Static app state: server addresses (replaced by the config from the splash), the logged-in
 * user, local folders and the headers sent with requests.
 */
public class AppContext {

    /** Root of the API server, without a trailing "/" (the config's host); paths are appended after a "/". */
    public static String API_SERVER = System.getProperty("vttv2.api.server", "http://127.0.0.1:8089");
    /** Article pages: ARTICLE_SERVER + PostData.url (url starts with "/"). */
    public static String ARTICLE_SERVER = API_SERVER.replaceAll("/+$", "");
    /** File server; paths are appended after a "/". */
    public static String CDN_SERVER = ARTICLE_SERVER + "/cdn";
    /**
     * These and the two servers above are computed once when the class loads. Reassigning
     * API_SERVER later does not update them; each must be reassigned too.
     */
    public static String BAIDU_SEARCH = API_SERVER + "/baidu/search";
    public static String PROTOCOL_URL = API_SERVER + "/help/tag?key=user_protocol";
    public static String TTAD_LOGO = CDN_SERVER + "/img/ttad_logo.png";
    public static String FICTION_APP_ID = "";

    public static AppConfigs appConfigs;
    public static UserInfo user;

    public static boolean isLogein() {
        // Logged in means a user object is held; a stored token alone does not count.
        return user != null;
    }

    public static void login(UserInfo userInfo) {
        user = userInfo;
    }

    /** Forgets the user and the stored tokens. */
    public static void logout() {
        user = null;
        // The tokens are overwritten with empty strings rather than removed, and getHttpHeader
        // skips an empty token.
        PreferenceUtils.setPrefString(App.getContext(), "access_token", "");
        PreferenceUtils.setPrefString(App.getContext(), "refresh_token", "");
    }

    /** Headers for web pages of our own servers. */
    public static Map<String, String> getHttpHeader() {
        Map<String, String> header = new HashMap<>();
        // Null default, so a missing or empty token sends no Authorization header at all.
        String token = PreferenceUtils.getPrefString(App.getContext(), "access_token", null);
        if (!TextUtils.isEmpty(token)) {
            header.put("Authorization", "Bearer " + token);
        }
        header.put("User-Agent", getAppendUserUserAgent());
        return header;
    }

    /** The system user agent with the app name and version appended (ASCII only, for headers). */
    public static String getAppendUserUserAgent() {
        // http.agent may be unset, in which case a minimal agent is built from the release and
        // model.
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        // Used when the package lookup fails or has no version name.
        String version = "1.0";
        try {
            Context ctx = App.getContext();
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes every character outside space to tilde. For example, a model name with accented
        // letters loses those letters.
        return (agent + " vttv2/" + version).replaceAll("[^\\x20-\\x7e]", "");
    }

    public static String getBasePath() {
        Context ctx = App.getContext();
        // The external files dir can be null when shared storage is unavailable; the internal
        // files dir is the fallback.
        File dir = ctx.getExternalFilesDir(null);
        if (dir == null) {
            dir = ctx.getFilesDir();
        }
        // The trailing slash lets the sub-folder names below be appended directly. The folder is
        // not created here.
        return dir.getAbsolutePath() + "/vttv2/";
    }

    public static String getTmpFolderPath() {
        return getBasePath() + "tmp/";
    }

    public static String getCacheFolderPath() {
        return getBasePath() + "cache/";
    }

    /** Relative image paths are served by the file server; absolute URLs and local files stay as they are. */
    public static String imgUrl(String path) {
        // Null or empty input comes back as is, and a path naming an existing local file is kept
        // rather than sent to the file server.
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://") || new File(path).isFile()) {
            return path;
        }
        // Exactly one slash joins server and path: "img/a.png" and "/img/a.png" both give
        // CDN_SERVER + "/img/a.png".
        return CDN_SERVER + (path.startsWith("/") ? "" : "/") + path;
    }

    public static String getQqGroup() {
        // Empty until the config has been loaded.
        return appConfigs == null ? "" : appConfigs.getQqGroup();
    }

    public static String getQqGroupKey() {
        return appConfigs == null ? "" : appConfigs.getQqGroupKey();
    }

    public static String getQqKf() {
        return appConfigs == null ? "" : appConfigs.getQqKF();
    }

    public static String getWechat() {
        return appConfigs == null ? "" : appConfigs.getWxkf();
    }
}
