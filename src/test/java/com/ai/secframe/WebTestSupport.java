/*
 * Starts the web application once on an embedded Jetty server and gives tests helpers that reach
 * it over HTTP and reach its database through ServiceManager. startServer must run before any
 * request, because base is null until then. Requests go through HttpURLConnection, and the
 * JVM-wide default CookieManager keeps the session between them. login swaps in a new jar. sql,
 * value and newOperator each open their own connection from ServiceManager.getSession() and close
 * it when done.
 */
package com.ai.secframe;

import com.ai.appframe2.common.ServiceManager;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Starts the web application once (src/main/webapp with its web.xml) on a free port of this
 * machine, over the in-memory database, and talks to it over HTTP with one cookie jar.
 */
public abstract class WebTestSupport
{
    /**
     * Null until the server is up, and it doubles as the started flag, so every subclass shares
     * one server that is never stopped.
     */
    static String base;

    @BeforeClass
    public static void startServer() throws Exception
    {
        if (base != null)
            return;
        // A JVM-wide cookie store lets each HttpURLConnection send back the session cookie of
        // earlier requests.
        CookieHandler.setDefault(new CookieManager());
        // Port 0 lets the system choose a free port, which is read back from the first connector
        // below.
        Server server = new Server(0);
        WebAppContext app = new WebAppContext("src/main/webapp", "/");
        // Classes are looked up in the test's class loader first, so the application and these
        // helpers use the same loaded framework classes.
        app.setParentLoaderPriority(true);
        server.setHandler(app);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    protected static String get(String path) throws Exception
    {
        // A null body makes send issue a GET.
        return send(path, null);
    }

    protected static String post(String path, String body) throws Exception
    {
        // An empty body still makes send issue a POST.
        return send(path, body == null ? "" : body);
    }

    protected static String send(String path, String body) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (body != null)
        {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            // Every POST is labelled as UTF-8 XML, which suits the XML row bodies the tests send.
            c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            try (OutputStream out = c.getOutputStream())
            {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // A status of 400 or more reads the error stream, so the caller gets the error page as
        // text instead of an IOException. That stream can be null, which the loop below allows
        // for.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; in != null && (n = in.read(b)) > 0;)
            buf.write(b, 0, n);
        // The body is decoded as UTF-8 whatever charset the server declares.
        return buf.toString("UTF-8");
    }

    /** Posts one file as a multipart/form-data upload (field "file"). */
    protected static String upload(String path, String fileName, byte[] data) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        // The boundary is fixed, so data must not contain the line "--XxBOUNDARYxX". No method is
        // set, but writing output makes HttpURLConnection send a POST.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XxBOUNDARYxX");
        try (OutputStream out = c.getOutputStream())
        {
            // fileName is placed inside quotes as given, so it must not contain a quote or a line
            // break.
            out.write(("--XxBOUNDARYxX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write(data);
            out.write("\r\n--XxBOUNDARYxX--\r\n".getBytes("UTF-8"));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; in != null && (n = in.read(b)) > 0;)
            buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    /**
     * Form encoding, so a space becomes "+".
     */
    protected static String enc(String s) throws Exception
    {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Logs in with a new session (a fresh cookie jar). */
    protected static String login(String code, String password) throws Exception
    {
        // Replacing the cookie store drops any earlier session before logging in.
        CookieHandler.setDefault(new CookieManager());
        // The credentials go as query parameters of a GET.
        return get("/login?code=" + enc(code) + "&password=" + enc(password));
    }

    /** Runs SQL statements (separated by ;) on the program's database. */
    protected static void sql(String statements) throws Exception
    {
        try (Connection conn = ServiceManager.getSession().getConnection(); Statement st = conn.createStatement())
        {
            // The split is plain, so a ';' inside a string literal would cut a statement in two;
            // empty pieces, such as after a trailing ';', are skipped.
            for (String s : statements.split(";"))
                if (s.trim().length() > 0)
                    st.execute(s);
        }
    }

    /** The first column of the first row, as text; null when there is no row. */
    protected static String value(String query) throws Exception
    {
        try (Connection conn = ServiceManager.getSession().getConnection(); Statement st = conn.createStatement();
             ResultSet rs = st.executeQuery(query))
        {
            // Numbers come back as text too, e.g. count(*) gives "0".
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** A copy of the seeded admin (staff, operator, its extension and base organisation) under a new id and code. */
    protected static void newOperator(long id, String code) throws Exception
    {
        // Each entry holds a table, its key column, and the assignments applied to the copy of the
        // key-1 row. With id 100301 and code T10ADC, SYS_OPERATOR gets
        // OPERATOR_ID=100301,STAFF_ID=100301,CODE='T10ADC'.
        String[][] rows = {{"SYS_STAFF", "STAFF_ID", "STAFF_ID=" + id}, {"SYS_OPERATOR", "OPERATOR_ID", "OPERATOR_ID=" + id + ",STAFF_ID=" + id + ",CODE='" + code + "'"},
            {"SYS_OPERATOR_EXT", "OPERATOR_ID", "OPERATOR_ID=" + id}, {"SYS_STAFF_ORG_RELAT", "STAFF_ORG_RELAT_ID", "STAFF_ORG_RELAT_ID=" + id + ",STAFF_ID=" + id}};
        // All four statements for one table run in one sql() call on one connection. Dropping T
        // lets the next table create it again.
        for (String[] r : rows)
            sql("create local temporary table T as select * from " + r[0] + " where " + r[1] + "=1;update T set " + r[2]
                + ";insert into " + r[0] + " select * from T;drop table T");
    }
}
