/*
 * Stand-in for t4j, the client of a Weibo service that cannot be had here (a sign-in and posting
 * service): see TBlog. Only the members the app calls.
 */
package t4j.data;

public class Status {
    private final String text;

    public Status(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
