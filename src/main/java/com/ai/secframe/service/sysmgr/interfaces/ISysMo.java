package com.ai.secframe.service.sysmgr.interfaces;

import com.ai.appframe2.common.ManagerObjectType;
import com.ai.secframe.bo.sysmgr.SysMoAttrBean;
import com.ai.secframe.bo.sysmgr.SysMoBean;
import com.ai.secframe.bo.sysmgr.SysMoOpBean;
import com.ai.secframe.ivalues.sysmgr.ISysMoOpValue;
import com.ai.secframe.ivalues.sysmgr.ISysMoValue;

import java.rmi.RemoteException;
import java.util.Map;

/** 
 * 系统模块的业务接口
 */
public interface ISysMo {

    /**
     * 保存操作
     * @param sysMoBeans 模块 
     * @param sysMoAttrBeans 属性
     * @param sysMoOpBeans 操作
     * @param operatorId 操作员
     * @throws Exception 
     * @throws RemoteException 
     */
    public void save(SysMoBean[] sysMoBeans, SysMoAttrBean[] sysMoAttrBeans, SysMoOpBean[] sysMoOpBeans, String operatorId) throws Exception,RemoteException;
    
 
    /**
     * @param moId 模块ID
     * @return ManagerObjectType
     * @throws Exception 
     * @throws RemoteException 
     * 根据模块ID取得模块属性和可操作的属性
     */
    public ManagerObjectType querySysMo(String moId) throws Exception,RemoteException;
    
    /**
     * @param moId 模块ID
     * @return String 以#分割的操作字符串
     * @throws Exception 
     * @throws RemoteException 
     * 根据模块ID取得模块的操作属性
     */
    public String getSysMoOperPro(String moId) throws Exception,RemoteException;
    
    /**
     * 根据模块ID取得对模块操作
     * @param moId 模块ID
     * @param paras 查询条件
     * @return ISysMoOpValue[]
     */
    public ISysMoOpValue[] qrySysMoOp(String moId, Map paras) throws Exception,RemoteException;
    
    /**
     * 判断SysMoBean是否唯一
     * @param moBean
     * @return
     * @throws Exception
     */
    public boolean hasSameDirFullName(ISysMoValue moBean) throws Exception;
    
    /**
     * 保存一个SysMoBean
     * @param moBean
     * @return 该MO的主键
     * @throws Exception
     */
    public String saveMo(ISysMoValue moBean) throws Exception;
    
    /**
     * 查询SysMo表的值
     * @param whereClause
     * @return ISysMoValue[]
     * @throws Exception
     */
    public ISysMoValue[] queryISysMoValue(String whereClause) throws Exception;
    
    /**
     * 通过自定义sql查询SysMo表的值
     * @param whereClause
     * @return ISysMoValue[]
     * @throws Exception
     */
    public ISysMoValue[] querySysMo(String[] fieldName,
                                    String whereClause,
                                    Map parameter,
                                    int beginIndex,
                                    int size,
                                    boolean isNeedTotal,
                                    String[] order) throws Exception;
    
    /**
     * Count counterpart of the paged querySysMo. It takes the same condition, parameter map and
     * field names, but in the order whereClause, parameter, fieldName, so pass them in this order
     * when building the total for a page.
     */
    public int getBeansCount(String whereClause,Map parameter,String[] fieldName) throws Exception;
    
    /**
     * 通过模块类型编码取得模块类型对象
     * @param moId 模块类型编码
     * @return ManagerObjectType
     */
    public ManagerObjectType getManagerObjectType(String moId) throws Exception;
    
    /**
     * 通过模块类型ID取得模块类型对象
     * @param moId 模块类型ID
     * @return ManagerObjectType
     */
    public ManagerObjectType getManagerObjectType(long moId) throws Exception;    
    
    /**
     * 清楚模块管理属性和模块操作属性缓存
     * @throws Exception
     */
    public void clearManagerObjectTypeCache() throws Exception;
    
    /**
     * Looks up one module by its ID given as a String. getManagerObjectType has both String and
     * long overloads, and Java picks between them by the argument's static type.
     */
    public ISysMoValue getBean(String moId) throws Exception;
    
}
