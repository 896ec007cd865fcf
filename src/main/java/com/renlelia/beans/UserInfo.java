/*
 * Serializable holder of one user's account data, exposed through getters only.
 */
package com.renlelia.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one and stops older
 * serialized copies from being read back.
 */
public class UserInfo implements Serializable {
    private int user_id;
    private String nickname;
    private String pic;
    private int gender;
    private String token;
    private int login_type;
    private int invited_count;
    private long free_time;
    private int is_show;
    private int sex;

    public UserInfo() {
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public int getGender() {
        return gender;
    }

    public String getToken() {
        return token;
    }

    public int getLogin_type() {
        return login_type;
    }

    public int getInvited_count() {
        return invited_count;
    }

    public long getFree_time() {
        return free_time;
    }

    /**
     * Returns the raw is_show int; unlike the other getters it has no get prefix, so tools that
     * look for bean getters will not see it.
     */
    public int is_show() {
        return is_show;
    }

    /**
     * The sex chosen in the profile steps (1 男, 0 女); -1 until one is set.
     */
    public int getSex() {
        return sex;
    }
}
