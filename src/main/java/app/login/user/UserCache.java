/*
 * Process-wide holder: callers fetch the eagerly built instance and read or replace the field,
 * which stays null until setTokenBean runs and lives only as long as the process.
 */
package app.login.user;

import com.ly.camera.beautifulher.bean.TokenBean;

/**
 * The one holder of the signed-in user's TokenBean (the token call's answer), kept in memory.
 */
public class UserCache {
    private static final UserCache INSTANCE = new UserCache();
    private TokenBean tokenBean;

    public static UserCache getInstance() {
        return INSTANCE;
    }

    public TokenBean getTokenBean() {
        return tokenBean;
    }

    public void setTokenBean(TokenBean tokenBean) {
        this.tokenBean = tokenBean;
    }
}
