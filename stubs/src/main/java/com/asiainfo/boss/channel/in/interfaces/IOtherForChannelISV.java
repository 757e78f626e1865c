/* Stands in for the outside BOSS channel module (com.asiainfo.boss.channel), which is not available. */
package com.asiainfo.boss.channel.in.interfaces;

public interface IOtherForChannelISV
{
    /** {account name, account number, payment type} of an agent account in a region. */
    public String[] queryAgentAcctInfo(String acctedNum, String regionId) throws Exception;
}
