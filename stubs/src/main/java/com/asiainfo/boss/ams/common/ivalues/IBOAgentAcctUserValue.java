/* Stands in for the outside BOSS account-management module (com.asiainfo.boss.ams), which is not available. */
package com.asiainfo.boss.ams.common.ivalues;

import com.ai.appframe2.common.DataStructInterface;

/** A key number of an agent account: a row of AMS_AGENT_ACCT_USER, read with get("COLUMN"). */
public interface IBOAgentAcctUserValue extends DataStructInterface
{
}
