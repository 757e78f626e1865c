/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.web.fileupload;

import com.ai.appframe2.web.CustomProperty;
import com.ai.appframe2.web.HttpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/** Multipart (file upload) requests, over commons-fileupload. */
public class ApacheUploadTool
{
    /**
     * Parses a multipart request. [0] = List of the uploaded files (FileItem, in form order),
     * [1] = Map of the other form fields (name to String, UTF-8 unless the request says
     * otherwise).
     */
    public static Object[] getUploadFileInfo(HttpServletRequest request) throws Exception
    {
        if (!ServletFileUpload.isMultipartContent(request))
            throw new Exception("the request is not a multipart upload");
        DiskFileItemFactory factory = new DiskFileItemFactory();
        ServletFileUpload upload = new ServletFileUpload(factory);
        String encoding = request.getCharacterEncoding() != null ? request.getCharacterEncoding() : "UTF-8";
        upload.setHeaderEncoding(encoding);
        List files = new ArrayList();
        Map fields = new LinkedHashMap();
        for (Iterator it = upload.parseRequest(request).iterator(); it.hasNext();)
        {
            FileItem item = (FileItem) it.next();
            if (item.isFormField())
                fields.put(item.getFieldName(), item.getString(encoding));
            else
                files.add(item);
        }
        return new Object[] {files, fields};
    }

    /** Writes the answer of an upload; the same XML as HttpUtil.showInfo(response, cp). */
    public static void showFileUploadMsg(HttpServletResponse response, CustomProperty cp) throws Exception
    {
        HttpUtil.showInfo(response, cp);
    }
}
