/*
 * Response holder extending BaseBean whose single result field holds a UserInfo object.
 */
package com.renlelia.beans;

public class UserInfoResp extends BaseBean {
    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }

    public void setResult(UserInfo result) {
        this.result = result;
    }
}
