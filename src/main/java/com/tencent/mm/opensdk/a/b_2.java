/*
 * Collects report events and posts them as a form-encoded HTTP body on a background pool of two
 * threads. With immediately set, a copy of the events goes straight to a d_2 task. Otherwise the
 * events join the shared list E, which is capped at 200. The static a(b_2) empties E under its
 * lock and sends that snapshot. Sending turns events into a JSON array, then into a URL-encoded
 * body, then into a POST. A failure at any stage stops the send and is logged, never thrown.
 * Events that fail to send are not queued again.
 */
package com.tencent.mm.opensdk.a;

import com.tencent.mm.opensdk.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class b_2 implements a_2 {
  /**
   * Every access in this class synchronises on this list itself.
   */
  private final List<f_2> E = new ArrayList<f_2>();
  
  /**
   * Worker threads come from factory c.
   */
  private final ExecutorService D = Executors.newFixedThreadPool(2, new c(this));
  
  @Override
  public final void a(List<f_2> events, boolean immediately) {
    if (events == null || events.isEmpty())
      return; 
    try {
      if (immediately) {
        // Copied so later changes to the caller's list cannot affect the task that is sending.
        ArrayList<f_2> copy = new ArrayList<f_2>(events);
        this.D.execute(new d_2(this, copy));
      } else {
        synchronized (this.E) {
          this.E.addAll(events);
          // keep at most 200 queued events, dropping the oldest
          while (this.E.size() > 200)
            this.E.remove(0); 
        } 
      } 
    } catch (Throwable throwable) {
      // This also covers execute rejecting the task, in which case those events are lost.
      Log.w("MicroMsg.SDK.PayReport", "report drop: " + throwable.getMessage());
    } 
  }
  
  @Override
  public final void flush() {
    try {
      this.D.execute(new e(this));
    } catch (Throwable throwable) {
      Log.w("MicroMsg.SDK.PayReport", "flush drop: " + throwable.getMessage());
    } 
  }
  
  /**
   * Copies and clears the queue inside the lock, then sends outside it, so slow network work does
   * not block callers adding to E.
   */
  public static void a(b_2 reporter) {
    ArrayList<f_2> pending;
    synchronized (reporter.E) {
      if (reporter.E.isEmpty())
        return; 
      pending = new ArrayList<f_2>(reporter.E);
      reporter.E.clear();
    } 
    a(pending);
  }
  
  /**
   * Takes a raw list. A non-f_2 element makes the cast in b(List) throw, which is caught there,
   * and the whole batch is dropped.
   */
  public static void c(List events) {
    a(events);
  }
  
  private static void a(List<f_2> events) {
    String json = b(events);
    if (json == null)
      return; 
    String body = b(json);
    if (body == null)
      return; 
    c(body);
  }
  
  /**
   * Skips null events and events whose JSON is null. For example, three events with one null give
   * an array of two. If nothing is left, it returns null and nothing is sent.
   */
  private static String b(List<f_2> events) {
    try {
      JSONArray array = new JSONArray();
      for (int i = 0; i < events.size(); i++) {
        f_2 event = events.get(i);
        if (event != null) {
          JSONObject json = event.b();
          if (json != null)
            array.put(json); 
        } 
      } 
      if (array.length() == 0)
        return null; 
      return array.toString();
    } catch (Throwable throwable) {
      Log.w("MicroMsg.SDK.PayReport", "buildEventsJson fail: " + throwable.getMessage());
      return null;
    } 
  }
  
  /**
   * Produces keyid=<encoded key>&events=<encoded JSON>, with both values URL-encoded as UTF-8.
   */
  private static String b(String events) {
    try {
      return "keyid=" + URLEncoder.encode("<REPORT_KEY_ID>", "UTF-8") + "&events="
          + URLEncoder.encode(events, "UTF-8");
    } catch (Throwable throwable) {
      Log.w("MicroMsg.SDK.PayReport", "buildBody fail: " + throwable.getMessage());
      return null;
    } 
  }
  
  /**
   * Returns true only for a 2xx response, with connect and read timeouts of five seconds each. The
   * finally block closes the output stream and disconnects, whatever the outcome.
   */
  private static boolean c(String body) {
    OutputStream stream = null;
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL("https://log.wechatpay.cn/mmpayendpointreport/opensdkreport")
          .openConnection();
      connection.setRequestMethod("POST");
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      connection.setDoOutput(true);
      connection.setUseCaches(false);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      byte[] bytes = body.getBytes("UTF-8");
      // Uses the UTF-8 byte count, not the string length, because non-ASCII characters take
      // several bytes.
      connection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
      stream = connection.getOutputStream();
      stream.write(bytes);
      stream.flush();
      int responseCode = connection.getResponseCode();
      boolean success = responseCode >= 200 && responseCode < 300;
      // The body is read to its end in both cases. getErrorStream can return null, which the
      // helper ignores.
      a(success ? connection.getInputStream() : connection.getErrorStream());
      if (!success)
        Log.w("MicroMsg.SDK.PayReport", "report http code=".concat(String.valueOf(responseCode))); 
      return success;
    } catch (IOException exception) {
      Log.w("MicroMsg.SDK.PayReport", "report io ex: " + exception.getMessage());
      return false;
    } catch (Throwable throwable) {
      Log.w("MicroMsg.SDK.PayReport", "report ex: " + throwable.getMessage());
      return false;
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (Throwable ignored) {}
      } 
      if (connection != null) {
        try {
          connection.disconnect();
        } catch (Throwable ignored) {}
      } 
    } 
  }
  
  // reads the response to its end and closes it, ignoring any error
  private static void a(InputStream stream) {
    if (stream == null)
      return; 
    try {
      byte[] buffer = new byte[512];
      while (stream.read(buffer) != -1) {}
    } catch (Throwable ignored) {}
    try {
      stream.close();
    } catch (Throwable ignored) {}
  }
}
