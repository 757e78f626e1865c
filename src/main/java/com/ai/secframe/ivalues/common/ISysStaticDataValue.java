package com.ai.secframe.ivalues.common;

import com.ai.appframe2.common.DataStructInterface;

/**
 * A code table row (table SYS_STATIC_DATA, key CODE_TYPE and CODE_ID); IS_USED 1 marks rows in use.
 */
public interface ISysStaticDataValue extends DataStructInterface
{
    public static final String S_CodeType = "CODE_TYPE";

    public static final String S_CodeId = "CODE_ID";

    public static final String S_SortId = "SORT_ID";

    public static final String S_IsUsed = "IS_USED";
}
