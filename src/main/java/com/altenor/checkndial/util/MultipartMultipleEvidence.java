/*
 * Builds a multipart/form-data POST body by hand for Volley. Each text param becomes one part,
 * then each path in the files map, then the optional single file. All parts are buffered in
 * memory, and the body ends with a closing boundary. The reply is decoded as UTF-8 and passed to
 * the listener.
 */
package com.altenor.checkndial.util;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Posts the params and files as multipart/form-data: every file of the map under filesName, the
 * single file under fileName. The answer reaches the listener as a String.
 */
public class MultipartMultipleEvidence extends Request<String> {

    /**
     * Fixed once per class load and shared by all instances; getBodyContentType and getBody must
     * use the same value.
     */
    private static final String BOUNDARY = "----CheckNDial" + System.currentTimeMillis();
    private final Map<String, String> params;
    private final Map<String, String> files;
    private final String filesName;
    private final String fileName;
    private final File file;
    private final Response.Listener<String> listener;

    public MultipartMultipleEvidence(int method, String url, Map<String, String> params, Map<String, String> files,
                                     String filesName, String fileName, File file,
                                     Response.ErrorListener errorListener, Response.Listener<String> listener) {
        super(method, url, errorListener);
        this.params = params;
        this.files = files;
        this.filesName = filesName;
        this.fileName = fileName;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
                        + (param.getValue() == null ? "" : param.getValue()) + "\r\n");
            }
            // Only the map's values, which are file paths, are used, and all of them share the
            // part name filesName. For example, two paths give two parts, both named filesName.
            for (String path : files.values()) {
                writeFile(out, filesName, new File(path));
            }
            // The single file is optional and is left out when null or missing on disk.
            if (file != null && file.exists()) {
                writeFile(out, fileName, file);
            }
            // The trailing "--" marks the end of the multipart body.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // An unreadable file stops the body at that point, and the bytes written so far are
            // still returned and sent.
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private void writeFile(ByteArrayOutputStream out, String name, File part) throws IOException {
        write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + part.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        // The whole file is copied into the in-memory body, so large files grow the request
        // accordingly.
        InputStream in = new FileInputStream(part);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        // The CRLF ends the file's bytes before the next boundary line.
        write(out, "\r\n");
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The reply is always decoded as UTF-8, whatever charset the response headers declare.
        return Response.success(new String(response.data, Charset.forName("UTF-8")),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
