/*
 * Typed data container for one row of a station-type-to-function relation, with thirteen columns.
 * The class binds itself to a business-object type that the framework's object-type factory
 * resolves once, when the class loads. For each column it offers the same accessor set: `init*`
 * goes through `initProperty`, `set*` and `set*Null` go through `set`, the getter reads `get`, and
 * `*InitialValue` reads `getOldObj`. Framework `DataType` helpers turn the stored objects into
 * `long`, `String` or `Timestamp`. `save` writes the container's current state through the
 * framework data store, using a connection taken from the current session.
 */
package com.ai.secframe.bo.sysmgr;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.ivalues.sysmgr.ISysStationTypeFuncValue;

import java.sql.Connection;
import java.sql.Timestamp;

public class SysStationTypeFuncBean extends DataContainer implements DataContainerInterface, ISysStationTypeFuncValue
{

    /**
     * Business-object name passed to the object-type factory in the static block; every instance
     * shares the type it resolves to.
     */
    private static String m_boName = "com.ai.secframe.bo.sysmgr.SysStationTypeFunc";

    public static final String S_DomainId = "DOMAIN_ID";

    public static final String S_State = "STATE";

    public static final String S_StationTypeId = "STATION_TYPE_ID";

    public static final String S_DoneDate = "DONE_DATE";

    public static final String S_FuncId = "FUNC_ID";

    public static final String S_Notes = "NOTES";

    public static final String S_OrgId = "ORG_ID";

    public static final String S_CreateDate = "CREATE_DATE";

    public static final String S_StationtypeFuncRelatId = "STATIONTYPE_FUNC_RELAT_ID";

    public static final String S_DoneCode = "DONE_CODE";

    public static final String S_ExpireDate = "EXPIRE_DATE";

    public static final String S_OpId = "OP_ID";

    public static final String S_ValidDate = "VALID_DATE";

    /**
     * Filled exactly once by the static initializer and then handed to every constructor call, so
     * it must be resolved before any instance exists.
     */
    public static ObjectType S_TYPE = null;

    static
    {
        try
        {
            // Resolution runs while the class is being initialized, so the factory and its
            // configuration must already be available when this class is first touched.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch(Exception e)
        {
            // Wrapping the failure in an unchecked exception makes class initialization itself
            // fail, so the class cannot be used at all if its type cannot be resolved.
            throw new RuntimeException(e);
        }
    }

    public SysStationTypeFuncBean() throws AIException
    {
        // Every instance is built on the shared type from the static block instead of a type
        // chosen by the caller.
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }
    
    public void setObjectType(ObjectType value) throws AIException
    {
    	// Always throws; the message says this kind of container cannot have its business-object
    	// type reset, which keeps the type fixed to `S_TYPE`.
    	throw new AIException("此种数据容器不能重置业务对象类型");
    }
    
    // Mutator 
    public void initDomainId(long value)
    {
        // Boxes the primitive and passes it to `initProperty`, whereas `setDomainId` passes it to
        // `set`; which one is called decides whether `get` or `getOldObj` sees the value,
        // according to the framework's rules.
        initProperty("DOMAIN_ID", new Long(value));
    }
	// Mutator 
    public void setDomainId(long value)
    {
        set("DOMAIN_ID", new Long(value));
    }
	
    // Mutator SetNull
	public void setDomainIdNull()
    {
        set("DOMAIN_ID", null);
    }
	
	//Accessor
	public long getDomainId()
	{
		// The stored value is an object, and possibly null after `setDomainIdNull`;
		// `DataType.getAsLong` converts it to the primitive returned here.
		return DataType.getAsLong(get("DOMAIN_ID"));
	}
	
	//OldObject Accessor
	public long getDomainIdInitialValue()
	{
		// Reads the value recorded by the framework before changes, so callers can compare it with
		// `getDomainId` to see whether the column was edited.
		return DataType.getAsLong(getOldObj("DOMAIN_ID"));
	}
    
    // Mutator 
    public void initState(long value)
    {
        // Same init/set/get pattern as the domain column, applied to the state column.
        initProperty("STATE", new Long(value));
    }
	// Mutator 
    public void setState(long value)
    {
        set("STATE", new Long(value));
    }
	
    // Mutator SetNull
	public void setStateNull()
    {
        set("STATE", null);
    }
	
	//Accessor
	public long getState()
	{
		return DataType.getAsLong(get("STATE"));
	}
	
	//OldObject Accessor
	public long getStateInitialValue()
	{
		return DataType.getAsLong(getOldObj("STATE"));
	}
    
    // Mutator 
    public void initStationTypeId(long value)
    {
        // Station-type key of the relation; stored boxed, like every other `long` column here.
        initProperty("STATION_TYPE_ID", new Long(value));
    }
	// Mutator 
    public void setStationTypeId(long value)
    {
        set("STATION_TYPE_ID", new Long(value));
    }
	
    // Mutator SetNull
	public void setStationTypeIdNull()
    {
        set("STATION_TYPE_ID", null);
    }
	
	//Accessor
	public long getStationTypeId()
	{
		return DataType.getAsLong(get("STATION_TYPE_ID"));
	}
	
	//OldObject Accessor
	public long getStationTypeIdInitialValue()
	{
		return DataType.getAsLong(getOldObj("STATION_TYPE_ID"));
	}
    
    // Mutator 
    public void initDoneDate(Timestamp value)
    {
        // Timestamp columns are stored as given, with no boxing, and read back through
        // `DataType.getAsDateTime`.
        initProperty("DONE_DATE", value);
    }
	// Mutator 
    public void setDoneDate(Timestamp value)
    {
        set("DONE_DATE", value);
    }
	
    // Mutator SetNull
	public void setDoneDateNull()
    {
        set("DONE_DATE", null);
    }
	
	//Accessor
	public Timestamp getDoneDate()
	{
		// The object stored under this column is converted by `DataType.getAsDateTime` rather than
		// cast.
		return DataType.getAsDateTime(get("DONE_DATE"));
	}
	
	//OldObject Accessor
	public Timestamp getDoneDateInitialValue()
	{
		return DataType.getAsDateTime(getOldObj("DONE_DATE"));
	}
    
    // Mutator 
    public void initFuncId(long value)
    {
        // Function key of the relation, held in the same boxed form as the station-type key.
        initProperty("FUNC_ID", new Long(value));
    }
	// Mutator 
    public void setFuncId(long value)
    {
        set("FUNC_ID", new Long(value));
    }
	
    // Mutator SetNull
	public void setFuncIdNull()
    {
        set("FUNC_ID", null);
    }
	
	//Accessor
	public long getFuncId()
	{
		return DataType.getAsLong(get("FUNC_ID"));
	}
	
	//OldObject Accessor
	public long getFuncIdInitialValue()
	{
		return DataType.getAsLong(getOldObj("FUNC_ID"));
	}
    
    // Mutator 
    public void initNotes(String value)
    {
        // String columns are stored directly; `getNotes` reads them back through
        // `DataType.getAsString`.
        initProperty("NOTES", value);
    }
	// Mutator 
    public void setNotes(String value)
    {
        set("NOTES", value);
    }
	
    // Mutator SetNull
	public void setNotesNull()
    {
        set("NOTES", null);
    }
	
	//Accessor
	public String getNotes()
	{
		return DataType.getAsString(get("NOTES"));
	}
	
	//OldObject Accessor
	public String getNotesInitialValue()
	{
		return DataType.getAsString(getOldObj("NOTES"));
	}
    
    // Mutator 
    public void initOrgId(long value)
    {
        initProperty("ORG_ID", new Long(value));
    }
	// Mutator 
    public void setOrgId(long value)
    {
        set("ORG_ID", new Long(value));
    }
	
    // Mutator SetNull
	public void setOrgIdNull()
    {
        set("ORG_ID", null);
    }
	
	//Accessor
	public long getOrgId()
	{
		return DataType.getAsLong(get("ORG_ID"));
	}
	
	//OldObject Accessor
	public long getOrgIdInitialValue()
	{
		return DataType.getAsLong(getOldObj("ORG_ID"));
	}
    
    // Mutator 
    public void initCreateDate(Timestamp value)
    {
        initProperty("CREATE_DATE", value);
    }
	// Mutator 
    public void setCreateDate(Timestamp value)
    {
        set("CREATE_DATE", value);
    }
	
    // Mutator SetNull
	public void setCreateDateNull()
    {
        set("CREATE_DATE", null);
    }
	
	//Accessor
	public Timestamp getCreateDate()
	{
		return DataType.getAsDateTime(get("CREATE_DATE"));
	}
	
	//OldObject Accessor
	public Timestamp getCreateDateInitialValue()
	{
		return DataType.getAsDateTime(getOldObj("CREATE_DATE"));
	}
    
    // Mutator 
    public void initStationtypeFuncRelatId(long value)
    {
        // Column for the relation row's own id, which has a longer name than the other key
        // columns; it follows the same boxed-long pattern.
        initProperty("STATIONTYPE_FUNC_RELAT_ID", new Long(value));
    }
	// Mutator 
    public void setStationtypeFuncRelatId(long value)
    {
        set("STATIONTYPE_FUNC_RELAT_ID", new Long(value));
    }
	
    // Mutator SetNull
	public void setStationtypeFuncRelatIdNull()
    {
        set("STATIONTYPE_FUNC_RELAT_ID", null);
    }
	
	//Accessor
	public long getStationtypeFuncRelatId()
	{
		// Uses the same column-name literal as the `S_StationtypeFuncRelatId` constant; both must
		// change together if the column is renamed.
		return DataType.getAsLong(get("STATIONTYPE_FUNC_RELAT_ID"));
	}
	
	//OldObject Accessor
	public long getStationtypeFuncRelatIdInitialValue()
	{
		return DataType.getAsLong(getOldObj("STATIONTYPE_FUNC_RELAT_ID"));
	}
    
    // Mutator 
    public void initDoneCode(long value)
    {
        // Done-code column, held as a boxed `long` like the other numeric columns.
        initProperty("DONE_CODE", new Long(value));
    }
	// Mutator 
    public void setDoneCode(long value)
    {
        set("DONE_CODE", new Long(value));
    }
	
    // Mutator SetNull
	public void setDoneCodeNull()
    {
        set("DONE_CODE", null);
    }
	
	//Accessor
	public long getDoneCode()
	{
		return DataType.getAsLong(get("DONE_CODE"));
	}
	
	//OldObject Accessor
	public long getDoneCodeInitialValue()
	{
		return DataType.getAsLong(getOldObj("DONE_CODE"));
	}
    
    // Mutator 
    public void initExpireDate(Timestamp value)
    {
        // Expire and valid dates are independent timestamp columns; nothing in this class checks
        // their order.
        initProperty("EXPIRE_DATE", value);
    }
	// Mutator 
    public void setExpireDate(Timestamp value)
    {
        set("EXPIRE_DATE", value);
    }
	
    // Mutator SetNull
	public void setExpireDateNull()
    {
        set("EXPIRE_DATE", null);
    }
	
	//Accessor
	public Timestamp getExpireDate()
	{
		return DataType.getAsDateTime(get("EXPIRE_DATE"));
	}
	
	//OldObject Accessor
	public Timestamp getExpireDateInitialValue()
	{
		return DataType.getAsDateTime(getOldObj("EXPIRE_DATE"));
	}
    
    // Mutator 
    public void initOpId(long value)
    {
        initProperty("OP_ID", new Long(value));
    }
	// Mutator 
    public void setOpId(long value)
    {
        set("OP_ID", new Long(value));
    }
	
    // Mutator SetNull
	public void setOpIdNull()
    {
        set("OP_ID", null);
    }
	
	//Accessor
	public long getOpId()
	{
		return DataType.getAsLong(get("OP_ID"));
	}
	
	//OldObject Accessor
	public long getOpIdInitialValue()
	{
		return DataType.getAsLong(getOldObj("OP_ID"));
	}
    
    // Mutator 
    public void initValidDate(Timestamp value)
    {
        initProperty("VALID_DATE", value);
    }
	// Mutator 
    public void setValidDate(Timestamp value)
    {
        set("VALID_DATE", value);
    }
	
    // Mutator SetNull
	public void setValidDateNull()
    {
        set("VALID_DATE", null);
    }
	
	//Accessor
	public Timestamp getValidDate()
	{
		return DataType.getAsDateTime(get("VALID_DATE"));
	}
	
	//OldObject Accessor
	public Timestamp getValidDateInitialValue()
	{
		return DataType.getAsDateTime(getOldObj("VALID_DATE"));
	}
    
    /**
     * Persists this one container; any exception from the session or the data store reaches the
     * caller, and the connection is still closed.
     */
    public void save() throws Exception
    {
        Connection conn = null;
        try
        {
            // The connection comes from the current `ServiceManager` session, so a session must be
            // active on this thread before calling `save`.
            conn = ServiceManager.getSession().getConnection();
            // The data store receives the container itself, so which insert, update or delete is
            // issued depends on its state as the framework sees it.
            ServiceManager.getDataStore().save(conn, this);
        }
        catch (Exception e)
        {
            // Rethrown unchanged; the `finally` block below still runs first.
            throw e;
        }
        finally
        {
            // Checked because `getConnection` may have thrown before `conn` was assigned.
            if (conn != null)
                conn.close();
        }

    }

   
}
