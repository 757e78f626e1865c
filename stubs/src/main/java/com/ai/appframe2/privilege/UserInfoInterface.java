/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.privilege;

/** The logged-in user: typed fields and free attributes. */
public interface UserInfoInterface
{
    Object get(String key);

    void set(String key, Object value);

    long getID();

    void setID(long id);

    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    long getOrgId();

    void setOrgId(long orgId);

    void setOrgName(String orgName);

    long getDomainId();

    void setDomainId(long domainId);

    void setIP(String ip);

    String getSessionID();

    void setSessionID(String sessionId);

    String getSerialID();

    void setSerialID(String serialId);
}
