package com.ai.secframe.bean.sysmgr;

import com.ai.appframe2.privilege.UserInfoInterface;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The logged-in user: the typed fields of UserInfoInterface plus a map of free attributes (station
 * data, district, operator levels and the like, read back with get). Each instance gets its own
 * serial id when it is made, so every login has a different one; setSerialID replaces it.
 */
public class UserInfoDefaultImpl implements UserInfoInterface, Serializable
{
    private static final long serialVersionUID = 1L;

    private long id;

    private String code;

    private String name;

    private long orgId;

    private String orgName;

    private long domainId;

    private String ip;

    private String sessionId;

    private String serialId = UUID.randomUUID().toString().replace("-", "");

    private final Map attrs = new HashMap();

    private static final String KEY_USER_ID = "USER_ID";

    private static final String KEY_CODE = "CODE";

    private static final String KEY_NAME = "NAME";

    private static final String KEY_ORG_ID = "ORG_ID";

    private static final String KEY_DOMAIN_ID = "DOMAIN_ID";

    public UserInfoDefaultImpl()
    {
    }

    /**
     * A free attribute; the typed fields can also be read under the names the permission
     * variables use (service.moprivilege.impl.Vars): USER_ID, CODE, NAME, ORG_ID and DOMAIN_ID.
     */
    public Object get(String key)
    {
        if (key == null)
            return null;
        if (KEY_USER_ID.equalsIgnoreCase(key))
            return new Long(id);
        if (KEY_CODE.equalsIgnoreCase(key))
            return code;
        if (KEY_NAME.equalsIgnoreCase(key))
            return name;
        if (KEY_ORG_ID.equalsIgnoreCase(key))
            return new Long(orgId);
        if (KEY_DOMAIN_ID.equalsIgnoreCase(key))
            return new Long(domainId);
        synchronized (attrs)
        {
            return attrs.get(key);
        }
    }

    /** Sets a free attribute, or the typed field for the names get() maps; null removes it. */
    public void set(String key, Object value)
    {
        if (key == null)
            return;
        if (KEY_USER_ID.equalsIgnoreCase(key))
            id = toLong(value);
        else if (KEY_CODE.equalsIgnoreCase(key))
            code = value == null ? null : value.toString();
        else if (KEY_NAME.equalsIgnoreCase(key))
            name = value == null ? null : value.toString();
        else if (KEY_ORG_ID.equalsIgnoreCase(key))
            orgId = toLong(value);
        else if (KEY_DOMAIN_ID.equalsIgnoreCase(key))
            domainId = toLong(value);
        else
            synchronized (attrs)
            {
                if (value == null)
                    attrs.remove(key);
                else
                    attrs.put(key, value);
            }
    }

    private static long toLong(Object value)
    {
        if (value == null)
            return 0;
        if (value instanceof Number)
            return ((Number) value).longValue();
        String s = value.toString().trim();
        return s.length() == 0 ? 0 : Long.parseLong(s);
    }

    public long getID()
    {
        return id;
    }

    public void setID(long id)
    {
        this.id = id;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public long getOrgId()
    {
        return orgId;
    }

    public void setOrgId(long orgId)
    {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName)
    {
        this.orgName = orgName;
    }

    public long getDomainId()
    {
        return domainId;
    }

    public void setDomainId(long domainId)
    {
        this.domainId = domainId;
    }

    public void setIP(String ip)
    {
        this.ip = ip;
    }

    public String getSessionID()
    {
        return sessionId;
    }

    public void setSessionID(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getSerialID()
    {
        return serialId;
    }

    public void setSerialID(String serialId)
    {
        this.serialId = serialId;
    }

    public String toString()
    {
        return "UserInfo[id=" + id + ", code=" + code + ", orgId=" + orgId + ", domainId=" + domainId + ", serialId=" + serialId + "]";
    }
}
