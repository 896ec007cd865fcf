package com.renlelia.beans;

/**
 * The user as the profile steps save it: the user plus the chosen age range.
 */
public class MineUserInfo extends UserInfo {
    private String birthday;

    public String getBirthday() {
        return birthday;
    }
}
