/*
 * Stand-in for t4j's TBlog, the client of a Weibo service that cannot be had here (a sign-in and
 * posting service). The stand-in is its own service: it issues request tokens, which
 * WYOAuthActivity authorises when the user confirms; an authorised request token is exchanged for
 * an access token of the stand-in's account (the system property t4j.user, default
 * "mila_reader"). It accepts only tokens it issued and refuses any other; it needs the consumer
 * key and secret that the app sets as tblog4j.oauth.* system properties. Posts are kept in
 * memory, not sent anywhere.
 */
package t4j;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import t4j.data.Status;
import t4j.data.User;
import t4j.http.AccessToken;
import t4j.http.RequestToken;

public class TBlog {
    private static final Set<String> requestTokens = new HashSet<>();
    private static final Set<String> authorised = new HashSet<>();
    private static final Map<String, String> accessTokens = new HashMap<>();
    private static final List<String> posts = new ArrayList<>();

    private String token;
    private String tokenSecret;

    private static void checkConsumer() throws TBlogException {
        if (System.getProperty("tblog4j.oauth.consumerKey", "").isEmpty()
                || System.getProperty("tblog4j.oauth.consumerSecret", "").isEmpty()) {
            throw new TBlogException("No consumer key and secret");
        }
    }

    public RequestToken getOAuthRequestToken() throws TBlogException {
        checkConsumer();
        String issued = UUID.randomUUID().toString();
        synchronized (TBlog.class) {
            requestTokens.add(issued);
        }
        return new RequestToken(issued);
    }

    /** The user's consent to a request token, given through WYOAuthActivity. */
    public static synchronized void authorise(String requestToken) {
        if (requestTokens.contains(requestToken)) authorised.add(requestToken);
    }

    public AccessToken getOAuthAccessToken(RequestToken requestToken) throws TBlogException {
        checkConsumer();
        synchronized (TBlog.class) {
            if (!authorised.remove(requestToken.getToken())) {
                throw new TBlogException("The request token is not authorised");
            }
            requestTokens.remove(requestToken.getToken());
            AccessToken access = new AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
            accessTokens.put(access.getToken(), access.getTokenSecret());
            return access;
        }
    }

    public void setToken(String token, String tokenSecret) {
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    public User verifyCredentials() throws TBlogException {
        synchronized (TBlog.class) {
            if (token == null || tokenSecret == null || !tokenSecret.equals(accessTokens.get(token))) {
                throw new TBlogException("Invalid token");
            }
        }
        return new User(System.getProperty("t4j.user", "mila_reader"));
    }

    public Status updateStatus(String status) throws TBlogException {
        verifyCredentials();
        synchronized (TBlog.class) {
            posts.add(status);
        }
        return new Status(status);
    }

    public Status updateImage(String status, File image) throws TBlogException {
        if (image == null || !image.isFile()) {
            throw new TBlogException("No picture at " + image);
        }
        return updateStatus(status + " [" + image.getName() + "]");
    }

    /** What was posted so far, each picture's file name after its text. */
    public static synchronized List<String> posts() {
        return new ArrayList<>(posts);
    }
}
