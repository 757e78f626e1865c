/* Stands in for the outside BOSS account-management module (com.asiainfo.boss.ams), which is not available. */
package com.asiainfo.boss.ams.balance.service.interfaces;

import com.asiainfo.boss.ams.common.ivalues.IBOAgentAcctUserValue;
import com.asiainfo.boss.ams.common.ivalues.IBOAgentAcctValue;

/**
 * Agent (recharge) accounts. An agent is an organisation: its account is keyed by the
 * organisation id and carries the number it is attached to; its key numbers are the recharge
 * numbers of operator accounts. The region comes from CenterFactory (set by the caller).
 */
public interface IAgentConfigSV
{
    public void addAgentAcct(String payType, String keyNum, String acctedNum, String acctName, Long orgId, String remarks) throws Exception;

    public void delAgentAcct(String keyNum) throws Exception;

    public IBOAgentAcctValue[] getAgentAcctByOrgCode(Long orgId) throws Exception;

    public IBOAgentAcctUserValue[] getAgentKeyNumById(Long agentId) throws Exception;
}
