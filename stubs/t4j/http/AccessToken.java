/*
 * Stand-in for t4j, the client of a Weibo service that cannot be had here (a sign-in and posting
 * service): see TBlog. Only the members the app calls.
 */
package t4j.http;

public class AccessToken {
    private final String token;
    private final String tokenSecret;

    public AccessToken(String token, String tokenSecret) {
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }
}
