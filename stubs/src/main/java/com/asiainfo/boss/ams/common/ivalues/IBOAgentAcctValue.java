/* Stands in for the outside BOSS account-management module (com.asiainfo.boss.ams), which is not available. */
package com.asiainfo.boss.ams.common.ivalues;

import com.ai.appframe2.common.DataStructInterface;

/** An agent account: a row of AMS_AGENT_ACCT, its columns read with get("COLUMN"). */
public interface IBOAgentAcctValue extends DataStructInterface
{
}
