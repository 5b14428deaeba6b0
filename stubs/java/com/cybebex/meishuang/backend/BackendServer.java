// Stand-in for the app's backend server, which can't be had here: HTTP plumbing (routing, forms, multipart, files).
package com.cybebex.meishuang.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Starts on a free localhost port; every app call is "index.php?s=/Home/Module/action.html" with form params. */
public class BackendServer {
  static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP4p55MEmIY1TCqYfhqAAABR4gQbpfDxAAAAABJRU5ErkJggg==");
  private HttpServer http;
  private String base;
  private Api api;
  private final String seedPath;
  final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

  public BackendServer() { this(null); }

  /** seedPath: a JSON file; null reads "/backend-seed.json" from the class path. */
  public BackendServer(String seedPath) { this.seedPath = seedPath; }

  public synchronized BackendServer start() {
    try {
      http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
      api = new Api(this, readSeed());
      http.createContext("/", this::serve);
      http.start();
      return this;
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  public synchronized void stop() {
    if (http != null) http.stop(0);
    http = null;
  }

  /** Base URL with trailing slash, the value for the app's "url" preference. */
  public String url() { return base; }

  /** Last SMS code sent to the phone, or null. */
  public String lastCode(String phone) { return api.outbox.get(phone); }

  /** Makes the update check answer succ true with this download URL (null: no update). */
  public void setUpdateUrl(String url) { api.updateUrl = url; }

  public Api api() { return api; }

  private String readSeed() throws IOException {
    byte[] b;
    if (seedPath != null) b = Files.readAllBytes(new File(seedPath).toPath());
    else try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
      if (in == null) throw new IOException("backend-seed.json not on the class path");
      b = readAll(in);
    }
    return new String(b, StandardCharsets.UTF_8).replace("{base}", base);
  }

  private void serve(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      Map<String, String> p = new HashMap<>();
      Map<String, byte[]> files = new HashMap<>();
      parseForm(ex.getRequestURI().getRawQuery(), p);
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      byte[] body = readAll(ex.getRequestBody());
      if (type != null && type.startsWith("multipart/")) parseMultipart(body, type, p, files);
      else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), p);
      if (path.startsWith("/img/")) { send(ex, 200, "image/png", PNG); return; }
      if (path.startsWith("/upload/")) {
        byte[] f = uploads.get(path.substring(8));
        if (f == null) send(ex, 404, "text/plain", "no file".getBytes());
        else send(ex, 200, "image/png", f);
        return;
      }
      if (path.startsWith("/outbox")) {
        String c = lastCode(p.get("phone"));
        send(ex, c == null ? 404 : 200, "text/plain; charset=utf-8", String.valueOf(c).getBytes(StandardCharsets.UTF_8));
        return;
      }
      String s = p.get("s");
      if (s == null) { send(ex, 404, "text/plain", "unknown path".getBytes()); return; }
      String[] parts = s.replaceAll("\\.html$", "").split("/");
      String action = parts[parts.length - 1], module = parts.length > 1 ? parts[parts.length - 2] : "";
      Object out;
      synchronized (api) { out = api.handle(module, action, p, files); }
      if (out instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
      else if (out == null) send(ex, 404, "application/json; charset=utf-8", Api.err("没有这个接口: " + s).toString().getBytes(StandardCharsets.UTF_8));
      else send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    } catch (RuntimeException e) {
      e.printStackTrace();
      Object o = Api.err("服务器错误: " + e);
      send(ex, 500, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, b.length);
    try (OutputStream o = ex.getResponseBody()) { o.write(b); }
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
    return o.toByteArray();
  }

  static void parseForm(String q, Map<String, String> p) throws UnsupportedEncodingException {
    if (q == null) return;
    for (String kv : q.split("&")) {
      if (kv.isEmpty()) continue;
      int i = kv.indexOf('=');
      String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
      p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
    }
  }

  /** Text parts go to p, file parts to files (keyed by field name) with their file name in p. */
  static void parseMultipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
    byte[] sep = ("\r\n--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
    byte[] all = new byte[body.length + 2];
    all[0] = '\r';
    all[1] = '\n';
    System.arraycopy(body, 0, all, 2, body.length);
    for (int pos = indexOf(all, sep, 0); pos >= 0; ) {
      int start = pos + sep.length + 2, next = indexOf(all, sep, start), hEnd = indexOf(all, "\r\n\r\n".getBytes(), start);
      if (next < 0 || hEnd < 0 || hEnd > next) break;
      String head = new String(all, start, hEnd - start, StandardCharsets.UTF_8);
      String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
      byte[] data = java.util.Arrays.copyOfRange(all, hEnd + 4, next);
      if (head.contains("filename=")) {
        files.put(name, data);
        p.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
      } else p.put(name, new String(data, StandardCharsets.UTF_8));
      pos = next;
    }
  }

  private static int indexOf(byte[] a, byte[] n, int from) {
    outer:
    for (int i = from; i <= a.length - n.length; i++) {
      for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
      return i;
    }
    return -1;
  }

  /** Start command: prints the base URL (and writes it to args[0] when given), then serves until killed. */
  public static void main(String[] args) throws Exception {
    BackendServer s = new BackendServer(args.length > 1 ? args[1] : null).start();
    System.out.println(s.url());
    if (args.length > 0) Files.write(new File(args[0]).toPath(), s.url().getBytes(StandardCharsets.UTF_8));
    Thread.currentThread().join();
  }
}
