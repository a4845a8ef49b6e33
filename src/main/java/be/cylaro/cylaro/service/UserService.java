package be.cylaro.cylaro.service;

import android.content.Context;

import be.cylaro.cylaro.model.Cart;
import be.cylaro.cylaro.model.Cover;
import be.cylaro.cylaro.model.Session;
import be.cylaro.cylaro.model.User;
import be.cylaro.cylaro.ui.helper.Prefs;

import java.util.List;

/**
 * Holds the session of the logged-in user and caches the user, the cart and the cover types.
 * Only the session token is stored, so a restarted app stays logged in; the caches start empty.
 * The new API keeps its own copy of the token in PreferencesHelper, and CylaroService writes both.
 */
public class UserService {

    private static final String PREF_SESSION_TOKEN = "sessionToken";

    private Context mContext;
    private Session mSession;
    private User mUser;
    private Cart mCart;
    private List<Cover> mCovers;

    public UserService(Context context) {
        this.mContext = context;

        String token = Prefs.returnString(mContext, PREF_SESSION_TOKEN);
        if (token != null) {
            mSession = new Session();
            mSession.setToken(token);
        }
    }

    public boolean isLoggedIn() {
        return mSession != null && mSession.getToken() != null;
    }

    /**
     * Null when logged out.
     */
    public Session getSession() {
        return mSession;
    }

    public void updateSession(String token) {
        mSession = new Session();
        mSession.setToken(token);
        Prefs.saveString(mContext, PREF_SESSION_TOKEN, token);
    }

    /**
     * Forgets the session and everything cached for the user.
     */
    public void logout() {
        mSession = null;
        mUser = null;
        mCart = null;
        mCovers = null;
        Prefs.saveString(mContext, PREF_SESSION_TOKEN, null);
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public Cart getCart() {
        return mCart;
    }

    public void setCart(Cart cart) {
        this.mCart = cart;
    }

    public List<Cover> getCovers() {
        return mCovers;
    }

    public void setCovers(List<Cover> covers) {
        this.mCovers = covers;
    }
}
