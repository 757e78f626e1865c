/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web.tag;

/** A data model that reads its SQL condition and its parameter map from named request attributes. */
public interface ConditionAndParameterModel
{
    void setConditionName(String conditionName);

    void setParametersName(String parametersName);
}
