// Stand-in for the app's backend: the OSS object store the app's Aliyun OSS SDK talks to (path-style /<bucket>/<key>: PUT, multipart upload, HEAD, GET, DELETE), in memory, no signature check.
package backend;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A plain HTTP/1.1 server on a socket rather than com.sun.net.httpserver: the SDK reads response headers by their exact
 * spelling ("Content-Type", "ETag") or in lower case, and the JDK server rewrites names as "Content-type", "Etag".
 */
public final class OssStore {
    /** Stored objects by "bucket/key", and their content types. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    /** Open multipart uploads: upload id to parts by number. */
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private static final class Resp {
        int status = 200;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];
    }

    OssStore(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> connection(s));
                } catch (IOException e) {
                    // closed
                }
            }
        });
    }

    void close() throws IOException {
        socket.close();
        pool.shutdownNow();
    }

    /** The endpoint to give the OSS SDK (OssConfig.endpoint): an IP host, so the SDK uses path-style URLs. */
    public String endpoint() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /** Stores an object and returns its public URL on this store. */
    public String put(String bucket, String key, byte[] data, String type) {
        objects.put(bucket + "/" + key, data);
        if (type != null) types.put(bucket + "/" + key, type);
        return endpoint() + "/" + bucket + "/" + key;
    }

    /** An object by URL (on this store or any host: the path's key is looked up in every bucket), or null. */
    public byte[] read(String url) {
        String path = URI.create(url.trim().replace(" ", "%20")).getPath().replaceFirst("^/+", "");
        byte[] data = objects.get(path);
        if (data != null) return data;
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (e.getKey().endsWith("/" + path)) return e.getValue();
        }
        return null;
    }

    /** Reads requests off one kept-alive connection and answers each. */
    private void connection(Socket s) {
        try (s; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream out = new BufferedOutputStream(s.getOutputStream())) {
            for (String line; (line = line(in)) != null && !line.isEmpty(); ) {
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; !(h = line(in)).isEmpty(); ) headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(), h.substring(h.indexOf(':') + 1).trim());
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (headers.containsKey("content-length")) body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
                else if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                    for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) body.write(in.readNBytes(n));
                    while (!line(in).isEmpty()) {
                        // trailers
                    }
                }
                Resp r = handle(request[0], URI.create(request[1]), headers.get("content-type"), body.toByteArray());
                StringBuilder head = new StringBuilder("HTTP/1.1 " + r.status + (r.status < 300 ? " OK" : " Error") + "\r\n");
                r.headers.put("Content-Length", r.headers.getOrDefault("Content-Length", String.valueOf(r.body.length)));
                r.headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
                r.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                if (!request[0].equals("HEAD")) out.write(r.body);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) break;
            }
        } catch (IOException | RuntimeException e) {
            // connection dropped
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private Resp handle(String method, URI uri, String contentType, byte[] body) throws IOException {
        String name = uri.getPath().replaceFirst("^/+", "");
        Map<String, String> q = query(uri.getRawQuery());
        String id = q.get("uploadId");
        String bucket = name.contains("/") ? name.substring(0, name.indexOf('/')) : name;
        String key = name.substring(bucket.length()).replaceFirst("^/", "");
        TreeMap<Integer, byte[]> parts = id == null ? null : uploads.get(id);
        Resp r = new Resp();
        if (id != null && parts == null) return error(404, "NoSuchUpload", "The specified upload does not exist.");
        switch (method) {
            case "PUT":
                // The part number is taken as given; OSS itself accepts only numbers from 1 to
                // 10000 and rejects others.
                if (parts != null) parts.put(Integer.parseInt(q.get("partNumber")), body);
                else put(bucket, key, body, contentType);
                r.headers.put("ETag", etag(body));
                return r;
            case "POST":
                if (q.containsKey("uploads")) {
                    String upload = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    uploads.put(upload, new TreeMap<>());
                    return xml("<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + esc(key)
                            + "</Key><UploadId>" + upload + "</UploadId></InitiateMultipartUploadResult>");
                }
                if (parts == null) return error(400, "InvalidArgument", "Unsupported POST.");
                // The parts are joined in number order; the SDK lists them all in the body.
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                // The part list in the request body is not read, so every uploaded part is joined;
                // OSS builds the object only from the listed parts and checks their ETags.
                for (byte[] p : parts.values()) all.write(p);
                uploads.remove(id);
                // The object keeps no content type, so a later GET gives application/octet-stream,
                // whereas OSS keeps the type given when the upload was started.
                put(bucket, key, all.toByteArray(), null);
                // The ETag here is the MD5 of the whole object; OSS gives multipart objects an
                // ETag that is not their content MD5.
                return xml("<CompleteMultipartUploadResult><Location>" + endpoint() + "/" + esc(name) + "</Location><Bucket>"
                        + bucket + "</Bucket><Key>" + esc(key) + "</Key><ETag>" + etag(all.toByteArray())
                        + "</ETag></CompleteMultipartUploadResult>");
            case "GET":
                if (parts != null) {
                    StringBuilder s = new StringBuilder("<ListPartsResult><Bucket>" + bucket + "</Bucket><Key>" + esc(key)
                            + "</Key><UploadId>" + id + "</UploadId><IsTruncated>false</IsTruncated>");
                    // Every part is listed at once with IsTruncated false; OSS pages this list by
                    // max-parts.
                    parts.forEach((n, p) -> s.append("<Part><PartNumber>").append(n).append("</PartNumber><ETag>")
                            .append(etag(p)).append("</ETag><Size>").append(p.length).append("</Size></Part>"));
                    return xml(s.append("</ListPartsResult>").toString());
                }
                // fall through: GET answers as HEAD does, with the bytes
            case "HEAD":
                // A Range header is ignored and the whole object is always sent with 200; OSS
                // answers a range with 206 and only those bytes.
                byte[] data = objects.get(name);
                if (data == null) return error(404, "NoSuchKey", "The specified key does not exist.");
                r.headers.put("Content-Type", types.getOrDefault(name, "application/octet-stream"));
                r.headers.put("ETag", etag(data));
                r.body = data;
                return r;
            case "DELETE":
                if (id != null) uploads.remove(id);
                else objects.remove(name);
                r.status = 204;
                return r;
            default:
                return error(405, "MethodNotAllowed", "The specified method is not allowed.");
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Resp xml(String xml) {
        Resp r = new Resp();
        r.headers.put("Content-Type", "application/xml");
        r.body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private static Resp error(int status, String code, String message) {
        Resp r = xml("<Error><Code>" + code + "</Code><Message>" + message + "</Message><HostId>127.0.0.1</HostId></Error>");
        r.status = status;
        return r;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder s = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) s.append(String.format("%02X", b));
            return s.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
