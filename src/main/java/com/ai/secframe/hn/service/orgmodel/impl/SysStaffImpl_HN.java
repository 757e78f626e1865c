/*
 * Implements the ISysStaff_HN staff service by looking up DAOs and other services through
 * ServiceFactory on each call and delegating to them; the class holds no state beyond its logger.
 * Queries pass conditions and parameter maps straight to the staff DAO. Saving writes staff,
 * employee, operator, operator extension and staff-to-organisation relation records in a fixed
 * order, so ids read back after each save flow into later records, and then calls
 * ICustMgrForOtherFSV. Deletion is logical: matching rows get state 0 and are not removed.
 * Password reset builds a text message containing the new password and sends it through
 * ISmsFlatFSV to the staff's mobile number.
 */
package com.ai.secframe.hn.service.orgmodel.impl;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.bo.orgmodel.SysStaffBean;
import com.ai.secframe.bo.orgmodel.SysStaffEngine;
import com.ai.secframe.dao.orgmodel.interfaces.ISysOperatorDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffDAO;
import com.ai.secframe.dao.orgmodel.interfaces.ISysStaffOrgRelatDAO;
import com.ai.secframe.exception.AddException;
import com.ai.secframe.exception.DeleteException;
import com.ai.secframe.exception.UpdateException;
import com.ai.secframe.hn.ConstHn;
import com.ai.secframe.hn.bo.orgmodel.SaveBean;
import com.ai.secframe.hn.bo.orgmodel.SaveOperateLog;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysEmployeeDAO;
import com.ai.secframe.hn.dao.orgmodel.interfaces.ISysOperatorExtDAO;
import com.ai.secframe.hn.ivalues.orgmodel.ISysEmployeeValue;
import com.ai.secframe.hn.ivalues.orgmodel.ISysOperatorExtValue;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysOperatorExt;
import com.ai.secframe.hn.service.orgmodel.interfaces.ISysStaff_HN;
import com.ai.secframe.ivalues.orgmodel.IQStaffWithOrgInfoValue;
import com.ai.secframe.ivalues.orgmodel.IStaffValue;
import com.ai.secframe.ivalues.orgmodel.ISysOperatorValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffOrgRelatValue;
import com.ai.secframe.ivalues.orgmodel.ISysStaffValue;
import com.ai.secframe.service.orgmodel.interfaces.ISysOperator;
import com.ai.secframe.service.pubapi.interfaces.ISysOrgModelExt;
import com.asiainfo.boss.inter.boss30.smsflat.service.interfaces.ISmsFlatFSV;
import com.asiainfo.boss.market.custmgr.enterprise.service.interfaces.ICustMgrForOtherFSV;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysStaffImpl_HN implements ISysStaff_HN
{
	// commons-logging日志对象实例
	private static transient  Log log = LogFactory.getLog(SysStaffImpl_HN.class);

    /**
     * Returns one page of staff rows; the attribute list, condition, parameters, start and end
     * numbers, foreign-key flag and extension BO names go to the staff DAO unchanged. Any
     * Throwable, including Errors, is printed and rethrown wrapped in a plain Exception, so
     * callers see the DAO failure only as the cause.
     */
    public ISysStaffValue[] querySysStaff(String[] attrList,String aCondition,
                                     Map aParameterList,
                                     int aStartNum,
                                     int aEndNum,
                                     boolean aFkFlag,
                                     String[] aExtenBOArray
                                     )throws Exception,RemoteException
     {
        try
        {

            ISysStaffDAO iSystemManagerdao =
             (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);
            ISysStaffValue[] iSysStaffValue=iSystemManagerdao.querySysStaff( attrList, aCondition, aParameterList,
                    aStartNum,aEndNum, aFkFlag,
                    aExtenBOArray);

            return  iSysStaffValue;
        }
        catch (Throwable e)
        {
          e.printStackTrace();
            throw new Exception(e);
        }

     }

     /**
      * Counts rows for a condition and parameters of the same form as the paged query; failures
      * are wrapped without printing the stack trace.
      */
     public int querySysStaffCount(String aCondition,
                              Map aParameterList,
                              String[] aExtenBOArray) throws Exception,RemoteException
     {
        try
        {
            ISysStaffDAO iSystemManagerdao =(ISysStaffDAO)ServiceFactory.
                getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);

            int count=iSystemManagerdao.querySysStaffCount(aCondition,
                    aParameterList, aExtenBOArray) ;
            return  count;
        }
        catch (Throwable e)
        {
            throw new Exception(e);
        }
     }
     public void saveSysStaff(ISysStaffValue[] sysStaffValue) throws Exception,RemoteException
     {
       try
       {
            ISysStaffDAO iSystemManagerdao =
             (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);
            iSystemManagerdao.saveSysStaff(sysStaffValue);


       }catch (AddException e)
        {
           throw e;
        }
        catch (UpdateException e)
        {
           throw e;
        }
        catch (DeleteException e)
        {
           throw e;
        }catch(Throwable e)
        {
            throw new Exception(e);
        }

     }

  /**
   * Lists active staff (state 1) whose base organisation is orgId, using the DAO query that
   * returns each staff with all its organisations. The id is bound as a string under the name
   * org_id that the condition refers to.
   */
  public IStaffValue[] getStaffsByOrgId(long orgId,long domainId) throws Exception,RemoteException
  {
         try
        {

            ISysStaffDAO iSystemManagerdao =
             (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);
			        HashMap map = new HashMap();
        				map.put("org_id", new Long(orgId).toString());
        				String condition ="BASE_ORG_ID= :org_id and state =1 ";

            IStaffValue[] iSysStaffValue=iSystemManagerdao.querySysStaffWithAllOrgs(condition,  map);

            return  iSysStaffValue;
        }
        catch (Throwable e)
        {
          e.printStackTrace();
            throw new Exception(e);
        }

  }

  public void saveSysStaff(ISysStaffValue sysStaffValue,
                                  ISysOperatorValue sysOpVal,
                                  ISysOperatorExtValue sysOpExtVal,
                                  ISysStaffOrgRelatValue[] sysStaffOrgRela,
                                  ISysEmployeeValue sysEmployee) throws Exception,RemoteException
  {

   		 try
       {
				 	// The value -1 marks that no staff or employee was saved in this call; later
				 	// steps test or copy these values.
				 	long lStaffId = -1;
				 	long lEmpId = -1;
				 	if (sysStaffValue!=null)
				 	{

            ISysStaffDAO iStaffdao =
             (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysOperatorDAO.class);
             ISysStaffValue staffs[] = {sysStaffValue};

    						// The staff name is stored upper case. The operator name copied from
    						// it below is therefore upper case too.
    						sysStaffValue.setStaffName(sysStaffValue.getStaffName().toUpperCase());

      					iStaffdao.saveSysStaff(staffs);
								 // The id is read back after the save and copied into the operator
								 // and the relations below, so the staff must be saved before
								 // them.
								 lStaffId = sysStaffValue.getStaffId();
            }
				 	if (sysEmployee!=null)
            {
                ISysEmployeeDAO empdao = (ISysEmployeeDAO)ServiceFactory.
                        getService(ConstHn.SYS_EMPLOYEE_DAO,ISysEmployeeDAO.class);
                ISysEmployeeValue[] sysEmployees =  { sysEmployee };

                empdao.saveSysEmployee(sysEmployees);
                // The employee id is read back the same way and used for the operator only when an
                // employee was given.
                lEmpId = sysEmployee.getEmployeeId();
            }
				 	if (sysOpVal!=null)
				  {
				      			ISysOperatorDAO iSystemManagerdao =
             (ISysOperatorDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",ISysOperatorDAO.class);

                  ISysOperatorValue ops[] ={sysOpVal};
                  if (sysStaffValue!=null)
                  {
                      // When a staff is given, the operator's staff id and name are taken from it,
                      // replacing whatever the caller set.
                      sysOpVal.setStaffId(lStaffId);
                      sysOpVal.setName(sysStaffValue.getStaffName());
                  }
                  if (lEmpId!=-1) sysOpVal.setEmployeeId(lEmpId);

      						// Code and name are upper-cased whatever their source, and the state
      						// is forced to 1, so an operator saved here is active; a null code or
      						// name fails here with a NullPointerException that the catch below
      						// wraps.
      						sysOpVal.setCode(sysOpVal.getCode().toUpperCase());
      						sysOpVal.setName(sysOpVal.getName().toUpperCase());
                  sysOpVal.setState(1);
                  iSystemManagerdao.saveSysOperator(ops);
                  if (sysOpExtVal!=null)
                  {
                     // The operator is saved before its extension so the extension can carry the
                     // operator id read back from ops[0].
                     sysOpExtVal.setOperatorId(ops[0].getOperatorId());

                  }

				  }
				  // The extension is saved even when no operator was given; its operator id is
				  // then whatever the caller set.
				  if (sysOpExtVal!=null)
          {
              ISysOperatorExtDAO operExt = (ISysOperatorExtDAO)ServiceFactory.
                      getService(ConstHn.SYS_OPER_EXT_DAO,ISysOperatorExtDAO.class);
              ISysOperatorExtValue[] ops =  { sysOpExtVal };

              operExt.saveSysOperatorExt(ops);

          }
					// A null or empty relation array is skipped.
					if (sysStaffOrgRela!=null)
					if (sysStaffOrgRela.length>0)
					{
						 ISysStaffOrgRelatDAO iRelatdao =
             (ISysStaffOrgRelatDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO",ISysStaffOrgRelatDAO.class);

							// Staff ids on the relations are overwritten only when a staff record
							// was saved in this call; otherwise the caller's ids are kept.
							if (sysStaffValue!=null)
							for (int i=0;i<sysStaffOrgRela.length;i++)
							{
									sysStaffOrgRela[i].setStaffId(lStaffId);
							}
            	  iRelatdao.saveSysStaffOrgRelat(sysStaffOrgRela);
            }

        	// Runs on every call after all local saves, even when the staff value or the relations
        	// are null.
        	ICustMgrForOtherFSV service_obj =
        		(ICustMgrForOtherFSV)ServiceFactory.getService(ICustMgrForOtherFSV.class);
        		service_obj.SynchronizationStaffInfo(sysStaffValue,sysStaffOrgRela);

      }catch (AddException e)
    {
   	throw e;
    }catch (UpdateException e)
    {
   	throw e;
    }catch (DeleteException e)
    {
   	throw e;
    }
    catch (AIException e)
    {
   	throw e;
    }
    catch(Exception e)
    {
        throw new Exception(e);
    }

  }

 /**
  * The condition is bound with the caller's parameter map.
  */
 public IStaffValue[] querySysStaff(String aCondition,
                                     Map aParameterList ) throws Exception,RemoteException
  {
        try
        {

            ISysStaffDAO iSystemManagerdao =
             (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);
            // Unlike the paged querySysStaff, this DAO call takes no page bounds and returns staff
            // values with all their organisations.
            IStaffValue[] iSysStaffValue=iSystemManagerdao.querySysStaffWithAllOrgs(aCondition,  aParameterList);

            return  iSysStaffValue;
        }
        catch (Throwable e)
        {
          e.printStackTrace();
            throw new Exception(e);
        }

  }

  /**
   * Loads one staff by id through the DAO; failures are printed and wrapped.
   */
  public ISysStaffValue getSysStaffById(long staff_id) throws Exception,RemoteException
  {
  	   try
        {
        	  ISysStaffDAO iSystemManagerdao =
             (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);

               return iSystemManagerdao.getSysStaffById(staff_id);
        }
        catch (Throwable e)
        {
          e.printStackTrace();
            throw new Exception(e);
        }
  }

  public void delSysStaff(long staff_id) throws Exception,RemoteException
  {
     try
       {
       	  ISysStaffDAO iSystemManagerdao =
             (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);

				 ISysStaffOrgRelatDAO iRelatdao =
             (ISysStaffOrgRelatDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffOrgRelatDAO",ISysStaffOrgRelatDAO.class);

				 ISysOperatorDAO iOpdao =
             (ISysOperatorDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysOperatorDAO",ISysOperatorDAO.class);
						ISysOperatorExtDAO operExt = (ISysOperatorExtDAO)ServiceFactory.
                        getService(ConstHn.SYS_OPER_EXT_DAO,ISysOperatorExtDAO.class);

      		  HashMap map = new HashMap();
       			map.put("staff_id", new Long(staff_id).toString());
       			// The same condition and map are reused below for relations and operators, so each
       			// of those queries also matches only active rows (state 1) for this staff id.
       			String condition ="STAFF_ID= :staff_id and state =1 ";

						ISysStaffValue[] iSysStaffValue=iSystemManagerdao.querySysStaffs(condition,  map);


				 	// If no active staff matches the id, indexing [0] throws, and the error is
				 	// wrapped below.
				 	SysStaffBean sysStaffBean = SysStaffEngine.transfer(iSysStaffValue[0]);
        	// Logical delete: the staff row stays and only its state becomes 0.
        	sysStaffBean.setState(0);
        	SysStaffBean beans[] ={sysStaffBean};
        	SysStaffEngine.save(beans);

			  	// The saved bean is passed with the code 2L to the operation log and to two
			  	// further SaveBean writers; these run before the relations and operators are
			  	// touched.
			  	SaveOperateLog.saveSysStaffLog(sysStaffBean,2L);

					SaveBean.saveToBoss2KfStaffBean(sysStaffBean,2L);

					SaveBean.saveToBoss2ZsStaffBean(sysStaffBean,2L);
					 ISysStaffOrgRelatValue[] objRelats=iRelatdao.querySysStaffOrgRelas(condition,map );

						if (objRelats!=null)
						{
							if (objRelats.length>0)
							{
								// Every active relation is set to state 0 and all are saved in one
								// call.
								for (int i=0;i<objRelats.length;i++)
									objRelats[i].setState(0);
								iRelatdao.saveSysStaffOrgRelat( objRelats);
							}
						}
								ISysOperatorValue[] objOps=iOpdao.queryOperator(condition, map);
								if (objOps!=null)
								{
									if (objOps.length>0)
									{
										// Only the first active operator is changed, though the
										// whole array is passed to the save; setStsToOld is called
										// on it before its state becomes 0.
										objOps[0].setStsToOld();
										objOps[0].setState(0);
										iOpdao.saveSysOperator(objOps);
									}
								}
                if (objOps!=null && objOps.length>0)
                {
                // The extension lookup uses that first operator's id, and likewise only the first
                // extension row returned is set to state 0.
                ISysOperatorExtValue[] objOpExt = operExt.getOperatorExtByOperatorId(objOps[0].getOperatorId());
                if (objOpExt!=null)
                {
                   if (objOpExt.length>0)
                   {
                      objOpExt[0].setState(0);
                      operExt.saveSysOperatorExt(objOpExt);

                   }
                }
                }
      }
      catch (Throwable e)
      {
    	  e.printStackTrace();
    		throw new Exception(e);
      }

  }

  public IQStaffWithOrgInfoValue[] querySysStaffWithOrgInfo(String[] attrList,String aCondition,
                                     Map aParameterList,
                                     int aStartNum,
                                     int aEndNum,
                                     boolean aFkFlag,
                                     String[] aExtenBOArray
                                     )throws Exception,RemoteException
     {
        try
        {

            ISysStaffDAO iSystemManagerdao =
             (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);
            // Paged like the first querySysStaff, but each row combines the staff with
            // organisation information.
            IQStaffWithOrgInfoValue[] iSysStaffValue=iSystemManagerdao.querySysStaffWithOrgInfo( attrList, aCondition, aParameterList,
                    aStartNum,aEndNum, aFkFlag,
                    aExtenBOArray);

            return  iSysStaffValue;
        }
        catch (Throwable e)
        {
          e.printStackTrace();
            throw new Exception(e);
        }

     }


  public void saveSysStaff(ISysStaffValue sysStaffValue,
                                  ISysOperatorValue sysOpVal,
                                  ISysOperatorExtValue sysOpExtVal,
                                  ISysStaffOrgRelatValue[] sysStaffOrgRela,
                                  ISysEmployeeValue sysEmployee,String ext) throws Exception,RemoteException
  {

   		 try
       {
				 	// addFlag is fixed before the inner save, which reads the staff id back after
				 	// persisting, so a staff passed with id 0 leads to addStaff and one with a
				 	// non-zero id leads to modifyStaff.
				 	boolean addFlag=false;
					if ((sysStaffValue!=null)&&(sysStaffValue.getStaffId()==0))
						addFlag=true;

					saveSysStaff(sysStaffValue,
                                  sysOpVal,
                                  sysOpExtVal,
                                  sysStaffOrgRela,
                                  sysEmployee);

					 ISysOrgModelExt iSystemManager =
				    (ISysOrgModelExt)ServiceFactory
				        .getService("com.ai.secframe.service.pubapi.SysOrgModelExt",ISysOrgModelExt.class);
				    // With no staff value, modifyStaff is called with a null staff and the given
				    // relations; otherwise addStaff or modifyStaff is chosen from addFlag.
				    if (sysStaffValue==null)
				    	iSystemManager.modifyStaff(sysStaffValue,sysStaffOrgRela,null);
				    else
				    	if (addFlag)
				    	{
				    		iSystemManager.addStaff(sysStaffValue,sysStaffOrgRela,null);
				    	}else
				    	{
				    			iSystemManager.modifyStaff(sysStaffValue,sysStaffOrgRela,null);
				    	}

        }catch (AddException e)
    {
   	throw e;
    }catch (UpdateException e)
    {
   	throw e;
    }catch (DeleteException e)
    {
   	throw e;
    }
    catch (AIException e)
    {
   	throw e;
    }
    catch(Exception e)
    {
        throw new Exception(e);
    }

  }

  public void delSysStaff(long staff_id,String ext) throws Exception,RemoteException
  {
     // The local logical delete runs first, then ISysOrgModelExt.delStaff; with no try block here,
     // a failure from either reaches the caller as thrown, and delStaff does not run if the local
     // delete fails.
     delSysStaff(staff_id);
	     ISysOrgModelExt iSystemManager =
	    (ISysOrgModelExt)ServiceFactory
	        .getService("com.ai.secframe.service.pubapi.SysOrgModelExt",ISysOrgModelExt.class);
	    iSystemManager.delStaff(staff_id,null);

  }
  public void autoChangePassword(String opId) throws Exception,RemoteException
  {
        try
      {
      	  ISysStaffDAO iSystemManagerdao =
             (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);
				  // The DAO takes the operator id as a string and returns the password text that
				  // goes into the message.
				  String password = iSystemManagerdao.autoChangePassword(opId);
				  ISysOperator iSystemManager =
       		(ISysOperator)ServiceFactory.getService("com.ai.secframe.service.orgmodel.SysOperator",ISysOperator.class);
       		// The same id is parsed as a long for the operator and extension lookups; value[0]
       		// supplies the staff id and the operator code shown in the message.
       		ISysOperatorValue value[] = iSystemManager.getOperatorByOperatorId(Long.parseLong(opId));
				  ISysOperatorExt operExt = (ISysOperatorExt)ServiceFactory.getService(ConstHn.
                   SYS_OPER_EXT_IMPL,ISysOperatorExt.class);
                ISysOperatorExtValue extValue = operExt.getOperatorByOperatorExtId(Long.parseLong(opId));
				  // The alert flag is set to 1 and saved before the mobile number is checked.
				  extValue.setAlertChangePassword(1);
                operExt.saveSysOperatorExt(extValue);
				  long staff_id = value[0].getStaffId();
				  ISysStaffValue v = iSystemManagerdao.getSysStaffById(staff_id);
				  // The staff's bill id is used as the mobile number.
				  String mobile = v.getBillId();

				  // A null value or one shorter than 11 characters is rejected; for example a
				  // 10-character value throws here, while 11 or more passes.
				  if (mobile==null) throw new Exception("员工手机号为空或者不合法");
                  if (mobile.length() < 11)
                      throw new Exception("员工手机号为空或者不合法");
				  // The reset time in the message is the current local time in this pattern.
				  DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				  String msg = new StringBuffer().append("您的工号").append(value[0].getCode()).append("已于").
				  	append(dateformat.format(new Date())).append("进行密码重置,新密码")
				  	.append(password).append(",请在登陆系统后立即修改密码").toString();

				  sendMsg(mobile,msg);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      	// Every failure, including the mobile checks above, is replaced by one generic message, so
      	// the specific cause appears only in the printed stack trace.
      	throw new Exception("重置密码失败！");
      }
  }

  public void sendMsg(String mobile,String msg) throws Exception
  {

     // The text travels in the map under the key MSG; the operation code, port, source type and
     // contact type are fixed strings.
     ISmsFlatFSV sv = (ISmsFlatFSV) ServiceFactory.getService(ISmsFlatFSV.class);
        HashMap map = new HashMap();

        //具体参数设置 (以下参数 由界面看不到)
        String optCode = "DXGJ";                                  //短信挂机事件

        String port = "10086";                                    //接入号码(想发到哪里去)
        String srcType = "4";                                     //客户定购环节

        String smsType = "1=1";                                   //短信接触类型 1:ONCE一次性(启动后不用满足条件一次性接触) 2:00循环性(启动后满足条件次月接触)

        map.put("MSG", msg);

        // The center info is set from the mobile number first, because the region passed to the
        // SMS call on the next line is read back from it.
        CenterFactory.setCenterInfoByTypeAndValue("BillId",mobile);
        // The send time is the current time as a Timestamp.
        sv.do_offHandDownSms(mobile,optCode,port,CenterFactory.getCenterInfo().getRegion(),srcType,new Timestamp((new Date()).getTime()),smsType,map);

  }

  public void unDelStaff(long staff_id) throws Exception,RemoteException
  {
      ISysStaffDAO iSystemManagerdao =
     (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);
	// Delegates straight to the DAO with no wrapping, so its exceptions reach the caller
	// unchanged.
	iSystemManagerdao.unDelStaff(staff_id);
  }
  public void delRole(long staff_id) throws Exception,RemoteException
  {
      ISysStaffDAO iSystemManagerdao =
     (ISysStaffDAO)ServiceFactory.getService("com.ai.secframe.dao.orgmodel.SysStaffDAO",ISysStaffDAO.class);
	// Also delegates to the DAO without wrapping; exceptions propagate as thrown.
	iSystemManagerdao.delRole(staff_id);
  }
}
