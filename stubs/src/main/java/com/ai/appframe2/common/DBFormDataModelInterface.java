/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.common;

import javax.servlet.ServletRequest;

/** Data model of a form: init with the request and the form definition, then the data. */
public interface DBFormDataModelInterface
{
    void init(ServletRequest request, DBGFInterface gfInterface) throws Exception;

    Object getFormData() throws Exception;
}
