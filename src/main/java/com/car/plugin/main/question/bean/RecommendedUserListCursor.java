/*
 * A ListCursor subclass carrying one page of recommended users as a list of OtherPersonInfo, with
 * a plain getter and setter.
 */
package com.car.plugin.main.question.bean;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.main.user.bean.ListCursor;

import java.util.List;

public class RecommendedUserListCursor extends ListCursor {

    private List<OtherPersonInfo> users;

    public List<OtherPersonInfo> getUsers() {
        return users;
    }

    public void setUsers(List<OtherPersonInfo> users) {
        this.users = users;
    }
}
