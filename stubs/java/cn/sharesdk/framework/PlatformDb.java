// Stand-in for ShareSDK (cn.sharesdk.framework): the signed-in account of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;
    private String token;

    void set(String userId, String userName, String userIcon, String userGender, String token) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
        this.token = token;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getUserIcon() { return userIcon; }
    /** "m", "f" or null, as in ShareSDK. */
    public String getUserGender() { return userGender; }
    public String getToken() { return token; }
}
