/*
 * Holds one SysFunction row as a DataContainer keyed by column name, with typed getters that
 * convert the stored value through DataType and setters that store strings and timestamps as given
 * and longs boxed as Long. The object type is resolved once when the class loads and passed to
 * every constructor call, and setObjectType refuses later changes, so every instance keeps the
 * same column layout. save hands the whole container to the DataStore on a new session connection,
 * which the finally block closes whether or not the save fails.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysFunctionValue;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Data container for one SysFunction business object (table SYS_FUNCTION, key FUNC_ID): a node of the
 * menu / function tree (PARENT_ID).
 */
public class SysFunctionBean extends DataContainer implements DataContainerInterface, ISysFunctionValue
{
    /** Looked up once in the static initializer; every instance shares the object type. */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.SysFunction";

    /**
     * Stays null only if the lookup below fails, in which case class loading itself fails.
     */
    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            // An unchecked exception from a static initializer surfaces as
            // ExceptionInInitializerError, and later uses of the class then fail with
            // NoClassDefFoundError.
            throw new RuntimeException(e);
        }
    }

    public SysFunctionBean() throws AIException
    {
        // Relies on S_TYPE already being set, which class initialization guarantees before any
        // constructor runs.
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    /** The object type is fixed to S_TYPE; resetting it is refused. */
    public void setObjectType(ObjectType value) throws AIException
    {
        throw new AIException("此种数据容器不能重置业务对象类型");
    }

    public long getState()
    {
        return DataType.getAsLong(get("STATE"));
    }

    /**
     * Long-typed columns are set as boxed Long values, so each setter with a long parameter stores
     * a non-null value.
     */
    public void setState(long state)
    {
        set("STATE", new Long(state));
    }

    public long getDomainId()
    {
        return DataType.getAsLong(get("DOMAIN_ID"));
    }

    public void setDomainId(long domainId)
    {
        set("DOMAIN_ID", new Long(domainId));
    }

    public String getFuncType()
    {
        return DataType.getAsString(get("FUNC_TYPE"));
    }

    public void setFuncType(String funcType)
    {
        set("FUNC_TYPE", funcType);
    }

    public String getDllPath()
    {
        return DataType.getAsString(get("DLL_PATH"));
    }

    public void setDllPath(String dllPath)
    {
        set("DLL_PATH", dllPath);
    }

    public long getFunSeq()
    {
        return DataType.getAsLong(get("FUN_SEQ"));
    }

    public void setFunSeq(long funSeq)
    {
        set("FUN_SEQ", new Long(funSeq));
    }

    /**
     * Date columns are read through DataType.getAsDateTime and written as the Timestamp passed in,
     * without conversion.
     */
    public Timestamp getDoneDate()
    {
        return DataType.getAsDateTime(get("DONE_DATE"));
    }

    public void setDoneDate(Timestamp doneDate)
    {
        set("DONE_DATE", doneDate);
    }

    public long getFuncId()
    {
        return DataType.getAsLong(get("FUNC_ID"));
    }

    /**
     * SysFunctionEngine.getNewId returns a BigDecimal, so a caller assigning a new key converts
     * it, for example with longValue(), before calling this.
     */
    public void setFuncId(long funcId)
    {
        set("FUNC_ID", new Long(funcId));
    }

    public String getNotes()
    {
        return DataType.getAsString(get("NOTES"));
    }

    public void setNotes(String notes)
    {
        set("NOTES", notes);
    }

    public long getOrgId()
    {
        return DataType.getAsLong(get("ORG_ID"));
    }

    public void setOrgId(long orgId)
    {
        set("ORG_ID", new Long(orgId));
    }

    public Timestamp getCreateDate()
    {
        return DataType.getAsDateTime(get("CREATE_DATE"));
    }

    public void setCreateDate(Timestamp createDate)
    {
        set("CREATE_DATE", createDate);
    }

    public long getDoneCode()
    {
        return DataType.getAsLong(get("DONE_CODE"));
    }

    public void setDoneCode(long doneCode)
    {
        set("DONE_CODE", new Long(doneCode));
    }

    public long getParentId()
    {
        return DataType.getAsLong(get("PARENT_ID"));
    }

    /**
     * Links this function to its parent FUNC_ID in the tree; the value is stored as given, with no
     * check that such a row exists.
     */
    public void setParentId(long parentId)
    {
        set("PARENT_ID", new Long(parentId));
    }

    public long getOpId()
    {
        return DataType.getAsLong(get("OP_ID"));
    }

    public void setOpId(long opId)
    {
        set("OP_ID", new Long(opId));
    }

    public Timestamp getExpireDate()
    {
        return DataType.getAsDateTime(get("EXPIRE_DATE"));
    }

    public void setExpireDate(Timestamp expireDate)
    {
        set("EXPIRE_DATE", expireDate);
    }

    public String getFuncImg()
    {
        return DataType.getAsString(get("FUNC_IMG"));
    }

    public void setFuncImg(String funcImg)
    {
        set("FUNC_IMG", funcImg);
    }

    public String getViewname()
    {
        return DataType.getAsString(get("VIEWNAME"));
    }

    public void setViewname(String viewname)
    {
        set("VIEWNAME", viewname);
    }

    /**
     * String columns are read through DataType.getAsString, as in the other string getters of this
     * class.
     */
    public String getName()
    {
        return DataType.getAsString(get("NAME"));
    }

    public void setName(String name)
    {
        set("NAME", name);
    }

    public long getFuncLevel()
    {
        return DataType.getAsLong(get("FUNC_LEVEL"));
    }

    public void setFuncLevel(long funcLevel)
    {
        set("FUNC_LEVEL", new Long(funcLevel));
    }

    public String getFuncArg()
    {
        return DataType.getAsString(get("FUNC_ARG"));
    }

    public void setFuncArg(String funcArg)
    {
        set("FUNC_ARG", funcArg);
    }

    public Timestamp getValidDate()
    {
        return DataType.getAsDateTime(get("VALID_DATE"));
    }

    public void setValidDate(Timestamp validDate)
    {
        set("VALID_DATE", validDate);
    }

    public String getFuncCode()
    {
        return DataType.getAsString(get("FUNC_CODE"));
    }

    public void setFuncCode(String funcCode)
    {
        set("FUNC_CODE", funcCode);
    }

    /** Saves this row (insert, update or delete by its state) on a connection of its own. */
    public void save() throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Passes this container itself, so values set since it was loaded or created are what
            // the DataStore writes.
            ServiceManager.getDataStore().save(conn, this);
        }
        finally
        {
            // The null check covers a failure in getConnection, where no connection was obtained
            // to close.
            if (conn != null)
                conn.close();
        }
    }
}
