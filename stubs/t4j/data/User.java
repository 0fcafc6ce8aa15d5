/*
 * Stand-in for t4j, the client of a Weibo service that cannot be had here (a sign-in and posting
 * service): see TBlog. Only the members the app calls.
 */
package t4j.data;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
