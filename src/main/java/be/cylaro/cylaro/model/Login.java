/*
 * Groups a User, a MyCollection and Stats, each with a getter and a setter so a caller can replace
 * parts after decoding.
 */
package be.cylaro.cylaro.model;

public class Login {

    private User user;
    private MyCollection mMyCollection;
    private Stats stats;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public MyCollection getMyCollection() {
        return mMyCollection;
    }

    public void setMyCollection(MyCollection myCollection) {
        this.mMyCollection = myCollection;
    }

    public Stats getStats() {
        return stats;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

}
