/*
 * Hands out one lazily built Retrofit service proxy per remote API interface, so callers share a
 * proxy instead of building one per request. Each getter tests its own static field and, when it
 * is null, asks the AppRetrofitManager singleton to create the interface inside a block locked on
 * the shared monitor, then returns the stored proxy on this and later calls. reset clears every
 * field, and each proxy keeps the Retrofit it was created from, so a Retrofit rebuilt by
 * AppRetrofitManager.reset reaches a service only after that service's field is cleared here.
 */
package com.selronix.vttv2.api;

import com.selronix.vttv2.api.remote.AppConfigAPI;
import com.selronix.vttv2.api.remote.ArticleAPI;
import com.selronix.vttv2.api.remote.CashAPI;
import com.selronix.vttv2.api.remote.CategoryAPI;
import com.selronix.vttv2.api.remote.CollectionAPI;
import com.selronix.vttv2.api.remote.CommentAPI;
import com.selronix.vttv2.api.remote.InviteAPI;
import com.selronix.vttv2.api.remote.InviteRankAPI;
import com.selronix.vttv2.api.remote.LikeAPI;
import com.selronix.vttv2.api.remote.MessageAPI;
import com.selronix.vttv2.api.remote.QuestionAPI;
import com.selronix.vttv2.api.remote.ReplyAPI;
import com.selronix.vttv2.api.remote.SignAPI;
import com.selronix.vttv2.api.remote.SmsAPI;
import com.selronix.vttv2.api.remote.SparkAPI;
import com.selronix.vttv2.api.remote.TaskAPI;
import com.selronix.vttv2.api.remote.UserAPI;
import com.selronix.vttv2.api.remote.UsersProfitAPI;
import com.selronix.vttv2.api.remote.WritingAPI;
import com.selronix.vttv2.api.remote.ouath.OauthServiceApi;

public class ApiFactory {

    /**
     * Each of these fields caches one service proxy; null means it was never built or was cleared
     * by reset, and only the matching getter fills it.
     */
    private static AppConfigAPI appConfigAPI;

    private static UserAPI userAPI;

    private static OauthServiceApi oauthServiceApi;

    private static SmsAPI smsAPI;

    private static UsersProfitAPI usersProfitAPI;

    private static QuestionAPI questionAPI;

    private static TaskAPI taskAPI;

    private static InviteAPI inviteAPI;

    private static SignAPI signAPI;

    private static CashAPI cashAPI;

    private static MessageAPI messageAPI;

    private static ArticleAPI articleAPI;

    private static CommentAPI commentAPI;

    private static CollectionAPI collectionAPI;

    private static LikeAPI likeAPI;

    private static ReplyAPI replyAPI;

    private static CategoryAPI categoryAPI;

    private static InviteRankAPI inviteRankAPI;

    private static SparkAPI sparkAPI;

    private static WritingAPI writingAPI;

    /**
     * One lock shared by every getter in this class, so service creation inside these blocks never
     * overlaps across services.
     */
    protected static final Object monitor = new Object();


    /**
     * The null check comes before the lock, so once the proxy exists later calls return it without
     * locking; on the first call getInstance may also build AppRetrofitManager and its Retrofit.
     */
    public static AppConfigAPI getAppConfigAPI() {
        if (appConfigAPI == null) {
            synchronized (monitor) {
                // create only builds a proxy; with the RxJava call adapter no request is sent
                // until a method on it is called and the returned Observable is subscribed.
                appConfigAPI = AppRetrofitManager.getInstance().create(AppConfigAPI.class);
            }
        }
        // Two calls with no reset between them return the same proxy; a call after reset returns a
        // newly created one.
        return appConfigAPI;
    }

    public static UserAPI getUserAPI() {
        if (userAPI == null) {
            synchronized (monitor) {
                // This getter and the ones below repeat the same shape, each bound to its own
                // field, so building one service never fills another's field.
                userAPI = AppRetrofitManager.getInstance().create(UserAPI.class);
            }
        }
        return userAPI;
    }

    /**
     * TokenAuthenticator sends its token refresh through this service, so that request goes
     * through the same OkHttp client, interceptors and authenticator as every other call.
     */
    public static OauthServiceApi getOauthAPI() {
        if (oauthServiceApi == null) {
            synchronized (monitor) {
                oauthServiceApi = AppRetrofitManager.getInstance().create(OauthServiceApi.class);
            }
        }
        return oauthServiceApi;
    }

    public static SmsAPI getSmsAPI() {
        if (smsAPI == null) {
            synchronized (monitor) {
                smsAPI = AppRetrofitManager.getInstance().create(SmsAPI.class);
            }
        }
        return smsAPI;
    }

    public static UsersProfitAPI getUsersProfitAPI() {
        if (usersProfitAPI == null) {
            synchronized (monitor) {
                usersProfitAPI = AppRetrofitManager.getInstance().create(UsersProfitAPI.class);
            }
        }
        return usersProfitAPI;
    }

    public static QuestionAPI getQuestionAPI() {
        if (questionAPI == null) {
            synchronized (monitor) {
                questionAPI = AppRetrofitManager.getInstance().create(QuestionAPI.class);
            }
        }
        return questionAPI;
    }

    public static TaskAPI getTaskAPI() {
        if (taskAPI == null) {
            synchronized (monitor) {
                taskAPI = AppRetrofitManager.getInstance().create(TaskAPI.class);
            }
        }
        return taskAPI;
    }

    public static InviteAPI getInviteAPI() {
        if (inviteAPI == null) {
            synchronized (monitor) {
                inviteAPI = AppRetrofitManager.getInstance().create(InviteAPI.class);
            }
        }
        return inviteAPI;
    }

    public static SignAPI getSignAPI() {
        if (signAPI == null) {
            synchronized (monitor) {
                signAPI = AppRetrofitManager.getInstance().create(SignAPI.class);
            }
        }
        return signAPI;
    }

    public static CashAPI getCashAPI() {
        if (cashAPI == null) {
            synchronized (monitor) {
                cashAPI = AppRetrofitManager.getInstance().create(CashAPI.class);
            }
        }
        return cashAPI;
    }

    public static MessageAPI getMessageAPI() {
        if (messageAPI == null) {
            synchronized (monitor) {
                messageAPI = AppRetrofitManager.getInstance().create(MessageAPI.class);
            }
        }
        return messageAPI;
    }

    public static ArticleAPI getArticleAPI() {
        if (articleAPI == null) {
            synchronized (monitor) {
                articleAPI = AppRetrofitManager.getInstance().create(ArticleAPI.class);
            }
        }
        return articleAPI;
    }

    public static CommentAPI getCommentAPI() {
        if (commentAPI == null) {
            synchronized (monitor) {
                commentAPI = AppRetrofitManager.getInstance().create(CommentAPI.class);
            }
        }
        return commentAPI;
    }

    public static CollectionAPI getCollectionAPI() {
        if (collectionAPI == null) {
            synchronized (monitor) {
                collectionAPI = AppRetrofitManager.getInstance().create(CollectionAPI.class);
            }
        }
        return collectionAPI;
    }

    public static LikeAPI getLikeAPI() {
        if (likeAPI == null) {
            synchronized (monitor) {
                likeAPI = AppRetrofitManager.getInstance().create(LikeAPI.class);
            }
        }
        return likeAPI;
    }

    public static ReplyAPI getReplyAPI() {
        if (replyAPI == null) {
            synchronized (monitor) {
                replyAPI = AppRetrofitManager.getInstance().create(ReplyAPI.class);
            }
        }
        return replyAPI;
    }

    public static CategoryAPI getCategoryAPI() {
        if (categoryAPI == null) {
            synchronized (monitor) {
                categoryAPI = AppRetrofitManager.getInstance().create(CategoryAPI.class);
            }
        }
        return categoryAPI;
    }

    public static InviteRankAPI getInviteRankAPI() {
        if (inviteRankAPI == null) {
            synchronized (monitor) {
                inviteRankAPI = AppRetrofitManager.getInstance().create(InviteRankAPI.class);
            }
        }
        return inviteRankAPI;
    }

    public static SparkAPI getSparkAPI() {
        if (sparkAPI == null) {
            synchronized (monitor) {
                sparkAPI = AppRetrofitManager.getInstance().create(SparkAPI.class);
            }
        }
        return sparkAPI;
    }

    public static WritingAPI getWritingAPI() {
        if (writingAPI == null) {
            synchronized (monitor) {
                writingAPI = AppRetrofitManager.getInstance().create(WritingAPI.class);
            }
        }
        return writingAPI;
    }


    /**
     * Nulls every cached proxy but leaves AppRetrofitManager as it is; to pick up a new base URL
     * or client, also call AppRetrofitManager.reset before the next getter runs. A service added
     * to this class needs its own line here, or its proxy survives a reset.
     */
    public static void reset() {
        appConfigAPI = null;
        userAPI = null;
        oauthServiceApi = null;
        smsAPI = null;
        usersProfitAPI = null;
        questionAPI = null;
        taskAPI = null;
        inviteAPI = null;
        signAPI = null;
        cashAPI = null;
        messageAPI = null;
        articleAPI = null;
        commentAPI = null;
        collectionAPI = null;
        likeAPI = null;
        replyAPI = null;
        categoryAPI = null;
        inviteRankAPI = null;
        sparkAPI = null;
        writingAPI = null;
    }


}
