/*
 * Catches uncaught exceptions and explicit error calls and posts one crash report per process to a
 * configurable URL as multipart form data. Static setters fill the shared basicinfo and userdesc
 * maps beforehand, and each trigger stores a dump type and dump id in basicinfo. The trigger then
 * passes the dump text to sendToServer. init must run first so the uncaught-exception path is
 * installed. It keeps the previous default handler, which still gets the exception once the post
 * has been attempted.
 */
package com.netease.H4;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Collects crash and error information and posts it once as multipart form data
 * (fields "game", "basicinfo", "userdesc" and a "file1" dump text) to the report server.
 * basicinfo is sent as comma separated key:value pairs, userdesc as one key:value pair per line.
 **/

public class AppErrorReport implements Thread.UncaughtExceptionHandler {  
    
    public static final String TAG = "CrashHandler";  
    
    /**
     * Process-wide one-shot flag. It is set before the request is built, so a failed or skipped
     * post still blocks every later report.
     */
    private static boolean hasSendError = false;
    // default report url, can be changed with setReportURL
    private static String errorReportURL = "http://clientdump.example/upload/";
    
    /**
     * Both maps are static and shared by all setters. A second put for the same key overwrites the
     * first, so only the latest value is sent.
     */
    private static HashMap<String,String> userdesc = new HashMap<String,String>();
    private static HashMap<String,String> basicinfo = new HashMap<String,String>();

    /**
     * Stored as the dump_type field: handleError records 1 and uncaught exceptions record 2.
     */
    private final static int APP_ERROR_TRACE     = 1;
    private final static int APP_ERROR_EXCEPTION = 2;
    private final static int APP_ERROR_SIGNAL    = 3;
    
    /**
     * The handler that was default before init. It receives the exception after the report so the
     * usual crash handling still runs.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler; 
    private Context mContext; 
    /**
     * Eagerly built singleton; the private constructor leaves getInstance as the only way to reach
     * it.
     */
    private static AppErrorReport INSTANCE = new AppErrorReport(); 

    /**
     * basicinfo is serialized as comma-separated key:value pairs, so these separators and spaces
     * become underscores. For example, "Null pointer: x,y" becomes "Null_pointer__x_y".
     */
    public static String replaceInvalidChar(String origin) {
        origin = origin.replace(',', '_');
        origin = origin.replace(':', '_');
        origin = origin.replace(' ', '_');
        return origin;
    }

    private AppErrorReport() {} 
  
    public static AppErrorReport getInstance() { 
           return INSTANCE; 
    } 
  
    
    /**
     * A second call keeps the previous default that the first call recorded.
     */
    public void init(Context ctx) {
        mContext = ctx; 
        // Without this guard, a second init would record this object as its own previous handler,
        // and uncaughtException would then call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return;
        }
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler(); 
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    
    @Override 
    public void uncaughtException(final Thread thread, final Throwable ex) { 
           
           // The post runs on a fresh thread because the crashing thread may be the UI thread,
           // where Android rejects network calls. The previous handler is called only after
           // sendToServer returns.
           new Thread() { 
             @Override 
             public void run() {
                   String msg = ex.getMessage();
                   setDumpType(APP_ERROR_EXCEPTION);
                   if (msg != null && msg.length() > 0) {
                       setDumpId(AppErrorReport.replaceInvalidChar(msg));
                   } else {
                       setDumpId("unknown_exception");
                   }
                   AppErrorReport.sendToServer(Log.getStackTraceString(ex));
                   // then the previous handler ends the process as it would have without this one
                   if (mDefaultHandler != null) {
                       mDefaultHandler.uncaughtException(thread, ex);
                   }
             } 
           }.start(); 
    }
      
    /**
     * Runs the upload on the caller's thread. Because sendToServer is one-shot, only the first
     * report per process, from either path, goes out.
     */
    public static void handleError(String type, String msg) {
        setDumpType(APP_ERROR_TRACE);
        setDumpId(AppErrorReport.replaceInvalidChar(type));
        AppErrorReport.sendToServer(msg);
    }
    
    /**
     * Joins entries as key:value with the given separator, in HashMap iteration order, which is
     * unspecified. For example, {a=1, b=2} with "," gives "a:1,b:2" or "b:2,a:1". An empty map
     * gives "", and a null value appears as "null".
     */
    private static String dictionaryToString(HashMap<String, String> dict, String split) {
        StringBuffer str = new StringBuffer("");
        
        boolean firstKey = true;
        Iterator<String> keys = dict.keySet().iterator();
        while (keys.hasNext()) {
            if (!firstKey) {
                str.append(split);
            } else {
                firstKey = false;
            }
            String key = keys.next();
            String value = dict.get(key);
            str.append(key);
            str.append(':');
            str.append(value);
        }
        
        return str.toString();
    }

    /**
     * Builds the body by hand: a fixed game part, then basicinfo, an optional userdesc part, and
     * the dump as file1. Nothing is sent unless basicinfo has at least one entry.
     */
    public static void sendToServer(String dump) {
        if (hasSendError) {
            return;   // just send one time
        }
        hasSendError = true;
        
        // Per multipart rules, this string must not occur inside any field value or the dump, or
        // the server would split the body there.
        String boundary = "whatever_this9is8just_be2unique";
        
        StringBuffer postBuilder = new StringBuffer(String.format("--%s\r\n", boundary));
        postBuilder.append(
            "Content-Disposition: form-data; name=\"game\";\r\n"
            );
        postBuilder.append("Content-Type: text/plain;\r\n\r\n");
        postBuilder.append("h4");
        postBuilder.append("\r\n");
        
        String basicinfoDesc = AppErrorReport.dictionaryToString(basicinfo, ",");
        if(basicinfoDesc.length() > 0) {
            postBuilder.append(String.format("--%s\r\n", boundary));
            postBuilder.append("Content-Disposition: form-data; name=\"basicinfo\";\r\n");
            postBuilder.append("Content-Type: text/plain;\r\n\r\n");
            postBuilder.append(String.format("%s\r\n", basicinfoDesc));
            
            String userDesc = AppErrorReport.dictionaryToString(userdesc, "\r\n");
            if(userDesc.length() > 0) {
                postBuilder.append(String.format("--%s\r\n", boundary));
                postBuilder.append("Content-Disposition: form-data; name=\"userdesc\";\r\n");
                postBuilder.append("Content-Type: text/plain;\r\n\r\n");
                postBuilder.append(String.format("%s\r\n", userDesc));
            }
            
            // dump text file
            postBuilder.append(String.format("--%s\r\n", boundary));
            // The filename is made unique per report by the current time in milliseconds, giving
            // dump-<millis>.txt.
            postBuilder.append(String.format("Content-Disposition: form-data; name=\"file1\"; filename=\"dump-%d.txt\"; \r\n", System.currentTimeMillis()));
            postBuilder.append("Content-Type: text/plain;\r\n\r\n");
            // A null dump is written as the text "null".
            postBuilder.append(String.format("%s\r\n", dump));
            // The trailing "--" marks the final boundary and closes the multipart body.
            postBuilder.append(String.format("--%s--\r\n", boundary));
        
            HttpURLConnection con = null;
            try {
                URL url = new URL(errorReportURL);
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setDoInput(true);
                // This header must carry the same boundary string used in the body.
                con.addRequestProperty("Content-Type", String.format("multipart/form-data; boundary=%s", boundary));
                
                String outBuffer = postBuilder.toString();
                // The body is encoded as UTF-8, so non-ASCII messages and stack traces keep their
                // characters.
                con.getOutputStream().write(outBuffer.getBytes("UTF-8"));
                con.getOutputStream().flush();
                con.getOutputStream().close();
                
                // Asking for the response completes the exchange. An HTTP error status surfaces
                // here as an IOException.
                InputStream in = con.getInputStream();

                // read the content
                BufferedReader rd = new BufferedReader(new InputStreamReader(in)); 

                // read request response.
                StringBuilder tempStr = new StringBuilder();
                while(rd.read()!=-1) {
                    tempStr.append(rd.readLine());
                }

            } catch (IOException e) {
                // Failures are only printed, and there is no retry.
                e.printStackTrace();
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
        }
    }

    /**
     * The URL is read when sendToServer runs, so it must be changed before a report is triggered.
     */
    public static void setReportURL(String url) {
        errorReportURL = url;
    }
    
    public static void setUrs(String urs) {
        basicinfo.put("urs", urs);
    }
    public static void setClientVersion(String client_v) {
        basicinfo.put("client_v", client_v);
    }
    public static void setServerVersion(String server_v) {
        basicinfo.put("server_v", server_v);
    }
    public static void setDumpId(String dump_indentify) {
        basicinfo.put("dump_indentify", dump_indentify);
    }
    /**
     * Callers pass the int constants, which are boxed here and stored as their decimal text.
     */
    public static void setDumpType(Integer dump_type) {
        basicinfo.put("dump_type", dump_type.toString());
    }
    public static void setServerName(String server_name) {
        basicinfo.put("server_name", server_name);
    }
    public static void setUid(String uid) {
        basicinfo.put("uid", uid);
    }
    public static void setNickname(String nickname) {
        basicinfo.put("nickname", nickname);
    }
    
    public static void setUserDesc(String key, String value) {
        userdesc.put(key, value);
    }
}
