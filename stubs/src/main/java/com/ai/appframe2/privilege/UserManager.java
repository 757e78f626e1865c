/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.privilege;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/** Log-in manager: logs users in and out, keeps who is logged in, gives their menus. */
public interface UserManager
{
    UserInfoInterface getBlankUserInfo();

    /** Checks the code and password; curLoginNum = failed tries so far in this HTTP session. */
    UserInfoInterface loginIn(String userCode, String password, long domainId, int curLoginNum, HttpServletRequest request) throws Exception;

    UserInfoInterface loginInNoCertify(String userCode, String password, long domainId, int curLoginNum, HttpServletRequest request) throws Exception;

    void changePassword(String userCode, String oldPassword, String newPassword) throws LoginException;

    void loginOut(UserInfoInterface user) throws LoginException;

    void loginOut(String sessionId) throws LoginException;

    List getUserMenuNodeList(String userCode, String menuType, long domainId) throws Exception;

    /** Registers the user as logged in under its serial id (a new one is given if it has none). */
    void setLogined(UserInfoInterface user) throws Exception;

    /** The logged-in user registered under this serial id, or null. */
    UserInfoInterface getLoginedUser(String serialId);
}
