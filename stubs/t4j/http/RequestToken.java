/*
 * Stand-in for t4j, the client of a Weibo service that cannot be had here (a sign-in and posting
 * service): see TBlog. Only the members the app calls.
 */
package t4j.http;

public class RequestToken {
    private final String token;

    public RequestToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** Where the user authorises this token: the stand-in's own address, naming it. */
    public String getAuthenticationURL() {
        return "t4j-stand-in://authorize?oauth_token=" + token;
    }
}
