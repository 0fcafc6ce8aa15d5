/*
 * Stand-in for t4j, the client of a Weibo service that cannot be had here (a sign-in and posting
 * service): see TBlog. Only the members the app calls.
 */
package t4j;

public class TBlogException extends Exception {
    public TBlogException(String message) {
        super(message);
    }
}
