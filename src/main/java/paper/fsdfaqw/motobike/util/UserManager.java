/*
 * Keeps the logged-in user in a lazily created singleton. The user is loaded from shared
 * preferences on first use and written back on each save. saveUser and logout change the in-memory
 * field first and persist afterwards, so reads see the change at once.
 */
package paper.fsdfaqw.motobike.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import paper.fsdfaqw.motobike.App;
import paper.fsdfaqw.motobike.loginAndVip.model.User;

/**
 * Holds the logged-in user. The user is kept as JSON in shared preferences, so it survives a
 * restart until logout.
 */
public class UserManager {

    private static final String KEY_USER = "user";
    private static UserManager instance;

    private final SharedPreferences preferences;
    private User curUser;

    private UserManager() {
        // App.getContext must already be set when getInstance is first called.
        preferences = App.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // With no saved user, getString returns null and Gson returns null for it, so curUser
        // starts null, meaning logged out.
        curUser = new Gson().fromJson(preferences.getString(KEY_USER, null), User.class);
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * null while nobody is logged in.
     */
    public User getCurUser() {
        return curUser;
    }

    public boolean isLoggedIn() {
        return curUser != null;
    }

    public boolean isVip() {
        return isLoggedIn() && curUser.getIsVip() == 1;
    }

    public void saveUser(User user) {
        curUser = user;
        // apply writes in the background. The field above is already updated, so callers do not
        // wait for the disk.
        preferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public void logout() {
        curUser = null;
        preferences.edit().remove(KEY_USER).apply();
    }
}
