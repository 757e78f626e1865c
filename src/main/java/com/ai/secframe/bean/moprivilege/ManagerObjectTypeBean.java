/*
 * Describes one managed-object type. Its name and directory full name come from the wrapped
 * ISysMoValue, and its properties and operations are added afterwards through addPropertyName and
 * addOp. Each operation is stored under its upper-cased name in two maps, one for the query flag
 * and one for the title, and its name as given is kept in a list in the order added. Lookups by
 * operation name upper-case the argument, so operation names match regardless of case.
 */
package com.ai.secframe.bean.moprivilege;

import com.ai.appframe2.bo.impl.PropertyImpl;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.ManagerObjectType;
import com.ai.appframe2.common.Property;
import com.ai.secframe.ivalues.sysmgr.ISysMoAttrValue;
import com.ai.secframe.ivalues.sysmgr.ISysMoOpValue;
import com.ai.secframe.ivalues.sysmgr.ISysMoValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerObjectTypeBean implements ManagerObjectType
{

    /**
     * Supplies getName and getFullName, so it must be non-null before either is called.
     */
    private ISysMoValue sysMoBean = null;
    /**
     * Keyed by attribute title exactly as given, while operations are keyed upper-cased.
     */
    private HashMap m_property = new HashMap();
    /**
     * Upper-cased operation name to its query flag; only the exact string "Y" marks a query
     * operation.
     */
    private HashMap m_ops = new HashMap();
    private HashMap m_opTitles = new HashMap();
    /**
     * Adding the same operation twice lists its name twice here, while the maps keep only the last
     * flag and title.
     */
    private List m_opNames = new ArrayList();
    
    public ManagerObjectTypeBean(ISysMoValue pSysMoBean)
    {
        sysMoBean = pSysMoBean;
    }
    public java.lang.String getName(){        
    	return sysMoBean.getName();
    } 
    public java.lang.String getFullName(){
        return sysMoBean.getDirFullName();    	
    }

    /**
     * Order follows HashMap iteration, not the order in which properties were added.
     */
    public java.lang.String[] getPropertyNames(){
        return (String[])m_property.keySet().toArray(new String[0]);
    }
   
    public Property getProperty(java.lang.String aName){

        // Properties are stored under their titles as given; a name not found as given is tried
        // upper-cased. A null name throws NullPointerException.
        Property p = (Property)m_property.get(aName);
        return p != null ? p : (Property)m_property.get(aName.toUpperCase());
    }

    public java.lang.String[] getManagerOperatorNames(){
        return (String[])m_opNames.toArray(new String[0]);
    }
    
    public String getManagerOperatorTitle(String opName)
    {
    	return (String)m_opTitles.get(opName.toUpperCase());
    }

    /**
     * An unknown name throws AIException, and so does an operation whose query flag was stored as
     * null, because both cases read null from m_ops.
     */
    public boolean isQueryOperator(String opName) throws AIException{
        
        if(m_ops.get(opName.toUpperCase()) == null){
            throw new AIException("被管理对象：" + getFullName() + "没有方法：" + opName);            
        }
        
        if(((String)m_ops.get(opName.toUpperCase())).equals("Y"))
            return true;
        else
            return false;
           
    }

    public void addPropertyName(ISysMoAttrValue pMoAttr){
    	PropertyImpl property = new PropertyImpl(pMoAttr.getTitle(), pMoAttr.getAttrType());
        m_property.put(pMoAttr.getTitle(), property);
    }

    public void addOp(ISysMoOpValue pMoOp){
    	m_ops.put(pMoOp.getName().toUpperCase(),pMoOp.getIsQuery());
    	m_opNames.add(pMoOp.getName());
    	m_opTitles.put(pMoOp.getName().toUpperCase(),pMoOp.getTitle());
    	
    }

}
