// Stand-in for the app's backend server, which can't be had here: its actions, on in-memory state seeded from backend-seed.json.
package com.cybebex.meishuang.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/** One method per action; answers are JSON shaped like the app's beans (succ, error and the bean's fields). */
public class Api {
  private static final String[] USER_KEYS = {"uid", "token", "phone", "nick", "head", "sex", "type", "score", "money", "province", "city", "area"};
  private static final String[] STATUS = {"", "待服务", "待付款", "已完成", "售后中", "已取消"};
  final Map<String, String> outbox = new ConcurrentHashMap<>();
  private final Map<String, String> codes = new HashMap<>();
  private final Map<String, JsonObject[]> services = new HashMap<>();
  private final BackendServer srv;
  private final JsonObject db;
  private final SecureRandom rnd = new SecureRandom();
  /**
   * check_update answers from this field alone, and nothing in this class sets it, so an update is
   * offered only once code outside the class puts a URL here.
   */
  volatile String updateUrl;
  private Map<String, String> p;
  private JsonObject me;
  private int seq = 1000;

  Api(BackendServer srv, String seed) {
    this.srv = srv;
    db = JsonParser.parseString(seed).getAsJsonObject();
    for (JsonObject shop : all("shops")) for (JsonElement e : shop.getAsJsonArray("services")) {
      JsonObject sv = e.getAsJsonObject();
      def(sv, "img", srv.url() + "img/s" + s(sv, "id") + ".png");
      def(sv, "unit", "次");
      def(sv, "content", s(sv, "name") + "，约" + s(sv, "duration") + "分钟，由" + s(shop, "name") + "提供。");
      services.put(s(sv, "id"), new JsonObject[]{shop, sv});
    }
    for (JsonObject o : all("orders")) {
      for (String k : new String[]{"pay_time", "remark", "reason", "comment", "star", "name", "phone", "address"}) def(o, k, "");
      for (String k : new String[]{"reward", "cutfee", "points", "coupon"}) def(o, k, "0");
      def(o, "is_comment", "0");
      JsonObject a = find("addresses", "id", s(o, "address_id"));
      if (a != null) for (String k : new String[]{"name", "phone", "address"}) if (s(o, k).isEmpty()) o.addProperty(k, s(a, k));
      JsonObject[] ss = services.get(s(o, "service_id"));
      if (ss != null) def(o, "pay_total", money(num(s(ss[1], "price")) * num(s(o, "num")) + num(s(ss[0], "fare"))));
    }
  }

  Object handle(String module, String action, Map<String, String> params, Map<String, byte[]> files) {
    p = params;
    me = null;
    JsonObject u = find("users", "uid", q("uid"));
    if (u != null && u.has("token") && s(u, "token").equals(q("token"))) me = u;
    JsonObject pages = db.getAsJsonObject("pages");
    if ("Index".equals(module) && pages.has(action)) {
      JsonArray pg = pages.getAsJsonArray(action);
      return page(pg.get(0).getAsString(), "<p>" + esc(pg.get(1).getAsString()) + "</p>");
    }
    switch (module + "/" + action) {
      case "User/send_code": return sendCode();
      case "User/code_login": return codeLogin();
      case "User/login": return pwdLogin();
      case "User/bind_mobile_login": return bind();
      case "Index/home": return home();
      case "Index/server_url": return ok().add("data", srv.url().substring(0, srv.url().length() - 1));
      case "Index/check_update": return updateUrl == null ? err("已是最新版本") : ok().add("url", updateUrl);
      case "Index/photo_validation": return ok().merge(db.getAsJsonObject("photo_validation"));
      case "Index/faq_list": return ok().put("data", db.get("faqs"));
      case "Index/faq": return faqPage();
      case "Msg/details": return msgPage();
      case "Service/service_list": return serviceList();
      case "Service/detail": return serviceDetail();
      case "Shop/info": return shopInfo();
      case "Comment/shop_comment": return shopComments();
      default:
    }
    if (me == null) return err("请先登录");
    switch (module + "/" + action) {
      case "User/info": return ok().merge(userOut(me));
      case "User/edit_nick": return editNick();
      case "User/edit_sex": return setIf(!q("sex").matches("[12]"), "请选择性别", "sex");
      case "User/edit_pwd": return editPwd();
      case "User/edit_area": return editArea();
      case "User/upload_head": return uploadHead(files.get("upfile"));
      case "User/vip_level": return ok().add("data", (int) num(s(me, "vip"))).add("price", s(db, "vip_price")).add("vip_end", s(me, "vip_end"));
      case "Coupon/my_coupon": return myCoupons();
      case "Coupon/hall": return couponHall();
      case "Coupon/receive": return receiveCoupon();
      case "Address/list": return ok().put("data", strip(mine("addresses"), "uid"));
      case "Address/add": return addAddress();
      case "Comment/my_comment": return myComments();
      case "Comment/add": return addComment();
      case "Msg/index": return msgIndex();
      case "Msg/msg_list": return msgList();
      case "Order/order_list": return orderList();
      case "Order/create": return createOrder();
      case "Order/vip_order": return vipOrder();
      case "Order/detail": return orderDetail();
      case "Order/cancel": return changeOrder("12", "5", "该订单不能取消", "reason", "订单已取消");
      case "Order/refund": return changeOrder("1", "4", "该订单不能退款", "reason", "退款申请已提交");
      case "Order/complaint": return changeOrder("13", "4", "该订单不能投诉", "content", "投诉已提交");
      case "Order/reward": return reward();
      default: return null;
    }
  }

  // ---- users and sign-in

  private R sendCode() {
    String phone = q("phone"), type = q("type");
    if (!phone.matches("1\\d{10}")) return err("请输入正确的手机号");
    JsonObject u = find("users", "phone", phone);
    if ("2".equals(type) && u != null) return err("该手机号已注册，请直接登录");
    String code = String.format("%06d", rnd.nextInt(1000000));
    codes.put(phone, code);
    outbox.put(phone, code);
    return ok();
  }

  private String checkCode(String phone, String code) {
    if (!phone.matches("1\\d{10}")) return "请输入正确的手机号";
    if (code.isEmpty()) return "请输入验证码";
    if (!code.equals(codes.get(phone))) return "验证码错误";
    codes.remove(phone);
    return null;
  }

  /** An unknown phone is registered by its first code login. */
  private R codeLogin() {
    String e = checkCode(q("phone"), q("code"));
    if (e != null) return err(e);
    JsonObject u = find("users", "phone", q("phone"));
    return signIn(u == null ? newUser(q("phone"), "", "") : u);
  }

  private R pwdLogin() {
    if (q("phone").isEmpty() || q("pwd").isEmpty()) return err("请输入手机号和密码");
    JsonObject u = find("users", "phone", q("phone"));
    if (u == null) return err("该手机号未注册，请先注册");
    return s(u, "pwd").equals(q("pwd")) ? signIn(u) : err("密码错误");
  }

  private JsonObject newUser(String phone, String nick, String head) {
    JsonObject u = new JsonObject();
    u.addProperty("uid", String.valueOf(nextId("users", "uid")));
    u.addProperty("phone", phone);
    u.addProperty("pwd", "");
    u.addProperty("nick", nick.isEmpty() ? "美爽" + phone.substring(7) : nick.length() > 6 ? nick.substring(0, 6) : nick);
    u.addProperty("head", head.isEmpty() ? srv.url() + "img/u0.png" : head);
    u.addProperty("sex", "1");
    u.addProperty("vip", 0);
    u.addProperty("vip_end", "");
    u.addProperty("score", "0");
    u.addProperty("money", "0.00");
    for (String k : new String[]{"province", "city", "area"}) u.addProperty(k, "");
    db.getAsJsonArray("users").add(u);
    msg(s(u, "uid"), "1", "欢迎来到美爽", "注册成功，新人券可在领券中心领取。", "1");
    return u;
  }

  private R signIn(JsonObject u) {
    StringBuilder t = new StringBuilder();
    for (int i = 0; i < 16; i++) t.append(Integer.toHexString(rnd.nextInt(16)));
    u.addProperty("token", t.toString());
    return ok().merge(userOut(u));
  }

  /** WeChat sign-in binding a phone (LinkBean2 / LinkBean answer), with a new session token. */
  private JsonObject bind() {
    JsonObject r = new JsonObject();
    String phone = q("mobile"), e = checkCode(phone, q("mcode"));
    if (e == null && q("unionid").isEmpty()) e = "微信授权信息缺失";
    if (e != null) {
      r.addProperty("code", 0);
      r.addProperty("msg", e);
      r.addProperty("result", "");
      return r;
    }
    JsonObject u = find("users", "phone", phone);
    if (u == null) u = newUser(phone, q("nickname"), q("headimgurl"));
    u.addProperty("unionid", q("unionid"));
    signIn(u);
    r.addProperty("code", 1);
    r.addProperty("msg", "登录成功");
    r.add("result", copy(u, "uid", "nick", "head", "phone", "token"));
    return r;
  }

  private JsonObject userOut(JsonObject u) {
    JsonObject o = copy(u, USER_KEYS);
    o.addProperty("type", num(s(u, "vip")) > 0 ? 2 : 1);
    return o;
  }

  private R editNick() {
    String n = q("nick").trim();
    if (n.isEmpty()) return err("昵称不能为空");
    if (n.length() > 6) return err("昵称最长不超过6个字符");
    me.addProperty("nick", n);
    return ok();
  }

  private R setIf(boolean bad, String error, String key) {
    if (bad) return err(error);
    me.addProperty(key, q(key));
    return ok();
  }

  private R editPwd() {
    if (!s(me, "pwd").equals(q("oldpwd"))) return err("旧密码错误");
    if (q("newpwd").length() < 6) return err("新密码至少6位");
    if (!q("newpwd").equals(q("repwd"))) return err("两次密码不一致");
    me.addProperty("pwd", q("newpwd"));
    return ok();
  }

  private R editArea() {
    for (String k : new String[]{"province", "city", "area"}) if (!q(k).matches("\\d{6}")) return err("请选择地区");
    if (!q("city").startsWith(q("province").substring(0, 2)) || !q("area").startsWith(q("city").substring(0, 4))) return err("地区不匹配");
    for (String k : new String[]{"province", "city", "area"}) me.addProperty(k, q(k));
    return ok();
  }

  private R uploadHead(byte[] img) {
    if (img == null || img.length == 0) return err("请选择图片");
    String type = URLConnection.guessContentTypeFromName(q("upfile"));
    if (type != null && !type.startsWith("image/")) return err("只能上传图片");
    String name = "head_" + s(me, "uid") + "_" + (++seq) + (q("upfile").toLowerCase().endsWith(".jpg") ? ".jpg" : ".png");
    srv.uploads.put(name, img);
    me.addProperty("head", srv.url() + "upload/" + name);
    return ok().add("url", s(me, "head"));
  }

  // ---- home, services, shops and comments

  private R home() {
    String city = q("city");
    boolean open = city.isEmpty();
    for (JsonElement c : db.getAsJsonArray("open_cities")) open |= c.getAsString().equals(city);
    boolean isNew = me == null || mine("orders").isEmpty();
    return ok().add("get_open_city", open ? "1" : "0").add("is_new", isNew ? "0" : "1")
        .put("banner", db.get("banners")).put("mech_cate", db.get("cates"));
  }

  private JsonObject serOut(JsonObject[] ss) {
    JsonObject o = copy(ss[1], "id", "name", "img", "price", "unit", "duration", "content", "ocount");
    o.add("sid", ss[0].get("sid"));
    for (String k : new String[]{"shop_address_id", "head", "cen", "province", "city", "area", "address"}) o.add(k, ss[0].get(k));
    o.add("shop_name", ss[0].get("name"));
    o.add("fare", ss[0].get("fare"));
    o.addProperty("dist", dist(ss[0]));
    return o;
  }

  private R serviceList() {
    String pid = q("pid"), kw = q("keyword").trim();
    List<JsonObject[]> hits = new ArrayList<>();
    for (JsonObject[] ss : services.values())
      if ((pid.isEmpty() || pid.equals(s(ss[1], "pid"))) && (kw.isEmpty() || s(ss[1], "name").contains(kw) || s(ss[0], "name").contains(kw))) hits.add(ss);
    Comparator<JsonObject[]> byId = Comparator.comparing(ss -> s(ss[1], "id"));
    hits.sort("1".equals(q("sort")) ? Comparator.<JsonObject[]>comparingDouble(ss -> -num(s(ss[1], "ocount"))).thenComparing(byId) : byId);
    JsonArray tps = new JsonArray(), sers = new JsonArray();
    JsonObject all = new JsonObject();
    all.addProperty("id", "");
    all.addProperty("title", "全部");
    tps.add(all);
    for (JsonObject c : all("cates")) tps.add(copy(c, "id", "title"));
    for (JsonObject[] ss : page(hits)) sers.add(serOut(ss));
    return ok().put("tps", tps).put("sers", sers);
  }

  private R serviceDetail() {
    JsonObject[] ss = services.get(q("id"));
    return ss == null ? err("服务不存在") : ok().put("data", serOut(ss));
  }

  private JsonObject shop() {
    JsonObject s = q("sid").isEmpty() ? null : find("shops", "sid", q("sid"));
    return s != null || q("shop_address_id").isEmpty() ? s : find("shops", "shop_address_id", q("shop_address_id"));
  }

  private R shopInfo() {
    JsonObject shop = shop();
    if (shop == null) return err("商家不存在");
    JsonObject base = copy(shop, "sid", "name", "head", "introduce", "phone", "ocount", "cen", "sex", "is_success_service", "shop_auth");
    if (me == null || num(s(me, "vip")) <= 0) base.addProperty("phone", ""); // the phone is a member's privilege
    base.addProperty("dist", dist(shop));
    JsonArray list = new JsonArray(), photos = new JsonArray();
    for (JsonElement e : shop.getAsJsonArray("services")) list.add(copy(e.getAsJsonObject(), "id", "name", "img", "price", "unit", "ocount"));
    base.add("shop", list);
    for (JsonElement e : shop.getAsJsonArray("photos")) photos.add(obj("path", e.getAsString()));
    JsonObject other = new JsonObject(), data = new JsonObject();
    other.add("photos", photos);
    data.add("base", base);
    data.add("other", other);
    data.add("comment", comments(shop, 5));
    return ok().put("data", data);
  }

  private JsonObject comments(JsonObject shop, int per) {
    List<JsonObject> l = objs(shop.getAsJsonArray("comments"));
    l.sort(Comparator.comparing((JsonObject c) -> s(c, "time")).reversed());
    JsonArray a = new JsonArray();
    for (int i = 0; i < l.size() && i < per; i++) a.add(commOut(l.get(i)));
    JsonObject d = new JsonObject();
    d.add("comm", a);
    d.addProperty("comm_count", String.valueOf(l.size()));
    return d;
  }

  private JsonObject commOut(JsonObject c) {
    JsonObject o = c.deepCopy();
    JsonObject u = find("users", "uid", s(c, "uid"));
    if (u != null && !s(c, "uid").isEmpty()) { o.add("nick", u.get("nick")); o.add("head", u.get("head")); }
    o.remove("uid");
    return o;
  }

  private R shopComments() {
    JsonObject shop = shop();
    if (shop == null) return err("商家不存在");
    int per = (int) num(q("per"));
    return ok().put("data", comments(shop, per > 0 ? per : 20));
  }

  private R myComments() {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject shop : all("shops")) for (JsonObject c : objs(shop.getAsJsonArray("comments"))) if (s(c, "uid").equals(s(me, "uid"))) l.add(c);
    l.sort(Comparator.comparing((JsonObject c) -> s(c, "time")).reversed());
    JsonArray a = new JsonArray();
    for (JsonObject c : page(l)) a.add(commOut(c));
    JsonObject d = new JsonObject();
    d.add("comm", a);
    d.addProperty("comm_count", String.valueOf(l.size()));
    return ok().put("data", d);
  }

  private R addComment() {
    JsonObject o = myOrder();
    if (o == null) return err("订单不存在");
    if (!"3".equals(s(o, "status"))) return err("订单完成后才能评价");
    if ("1".equals(s(o, "is_comment"))) return err("该订单已评价");
    String content = q("content").trim();
    int star = (int) Math.round(num(q("star")));
    if (content.length() < 10) return err("评价至少输入10个字");
    if (star < 1 || star > 5) return err("请给商家打分");
    JsonObject[] ss = services.get(s(o, "service_id"));
    if (ss == null) return err("服务不存在");
    JsonArray list = ss[0].getAsJsonArray("comments");
    JsonObject c = new JsonObject();
    c.addProperty("id", String.valueOf(nextCommentId()));
    c.add("uid", me.get("uid"));
    c.add("nick", me.get("nick"));
    c.add("head", me.get("head"));
    c.addProperty("content", content);
    c.addProperty("star", String.valueOf(star));
    c.addProperty("time", now());
    c.add("service_name", ss[1].get("name"));
    c.addProperty("reply", "");
    c.add("photos", new JsonArray());
    list.add(c);
    double sum = 0;
    for (JsonObject x : objs(list)) sum += num(s(x, "star"));
    ss[0].addProperty("cen", String.format("%.1f", sum / list.size()));
    o.addProperty("is_comment", "1");
    o.addProperty("comment", content);
    o.addProperty("star", String.valueOf(star));
    return ok();
  }

  private int nextCommentId() {
    int max = 0;
    for (JsonObject shop : all("shops")) for (JsonObject c : objs(shop.getAsJsonArray("comments"))) max = Math.max(max, (int) num(s(c, "id")));
    return max + 1;
  }

  // ---- coupons and addresses

  private JsonObject couponOut(JsonObject uc) {
    JsonObject t = find("coupons", "id", s(uc, "cid"));
    JsonObject o = copy(t, "title", "money", "full", "rule", "end_time");
    o.add("id", uc.get("id"));
    String st = s(uc, "status");
    o.addProperty("status", "1".equals(st) && s(t, "end_time").compareTo(now().substring(0, 10)) < 0 ? "3" : st);
    o.addProperty("received", "1");
    return o;
  }

  private R myCoupons() {
    JsonObject[] ss = q("sid").isEmpty() ? null : services.get(q("sid"));
    JsonArray a = new JsonArray();
    for (JsonObject uc : mine("user_coupons")) {
      JsonObject o = couponOut(uc);
      boolean usable = "1".equals(s(o, "status")) && (ss == null || num(s(o, "full")) <= num(s(ss[1], "price")));
      if (!"2".equals(q("status")) || usable) a.add(o);
    }
    return ok().put("datas", a);
  }

  private R couponHall() {
    JsonArray a = new JsonArray();
    String today = now().substring(0, 10);
    for (JsonObject t : all("coupons")) {
      if (s(t, "end_time").compareTo(today) < 0) continue;
      JsonObject o = copy(t, "id", "title", "money", "full", "rule", "end_time");
      o.addProperty("status", "1");
      o.addProperty("received", has("user_coupons", t) ? "1" : "0");
      a.add(o);
    }
    return ok().put("datas", a);
  }

  private boolean has(String arr, JsonObject t) {
    for (JsonObject uc : mine(arr)) if (s(uc, "cid").equals(s(t, "id"))) return true;
    return false;
  }

  private R receiveCoupon() {
    JsonObject t = find("coupons", "id", q("id"));
    if (t == null || s(t, "end_time").compareTo(now().substring(0, 10)) < 0) return err("优惠券不存在或已过期");
    if (has("user_coupons", t)) return err("您已领取过该优惠券");
    JsonObject uc = obj("id", String.valueOf(nextId("user_coupons", "id")));
    uc.add("cid", t.get("id"));
    uc.add("uid", me.get("uid"));
    uc.addProperty("status", "1");
    db.getAsJsonArray("user_coupons").add(uc);
    return ok();
  }

  private R addAddress() {
    if (q("name").trim().isEmpty()) return err("请输入联系人");
    if (!q("phone").matches("1\\d{10}")) return err("请输入正确的手机号");
    if (q("address").trim().isEmpty()) return err("请输入详细地址");
    JsonObject a = obj("id", String.valueOf(nextId("addresses", "id")));
    a.add("uid", me.get("uid"));
    for (String k : new String[]{"name", "phone", "address"}) a.addProperty(k, q(k).trim());
    db.getAsJsonArray("addresses").add(a);
    return ok().put("data", copy(a, "id", "name", "phone", "address"));
  }

  // ---- messages

  private void msg(String uid, String op, String title, String content, String details) {
    JsonObject m = obj("id", String.valueOf(nextId("messages", "id")));
    m.addProperty("uid", uid);
    m.addProperty("op", op);
    m.addProperty("title", title);
    m.addProperty("content", content);
    m.addProperty("time", now());
    m.addProperty("isdetails", details);
    m.addProperty("isread", "0");
    db.getAsJsonArray("messages").add(m);
  }

  private List<JsonObject> msgs(String op) {
    List<JsonObject> l = mine("messages");
    l.removeIf(m -> !op.equals(s(m, "op")));
    l.sort(Comparator.comparing((JsonObject m) -> s(m, "time")).thenComparing(m -> num(s(m, "id"))).reversed());
    return l;
  }

  private R msgIndex() {
    R r = ok();
    String[] names = {"system", "order"};
    for (int i = 0; i < 2; i++) {
      List<JsonObject> l = msgs(String.valueOf(i + 1));
      long unread = l.stream().filter(m -> "0".equals(s(m, "isread"))).count();
      r.add(names[i] + "Time", l.isEmpty() ? "" : s(l.get(0), "time"));
      r.add(names[i] + "Title", l.isEmpty() ? "暂无消息" : s(l.get(0), "title"));
      r.add(names[i] + "Count", String.valueOf(unread));
    }
    return r;
  }

  private R msgList() {
    if (!q("op").matches("[12]")) return err("消息类型错误");
    JsonArray a = new JsonArray();
    for (JsonObject m : page(msgs(q("op")))) {
      a.add(copy(m, "id", "title", "content", "time", "isdetails", "isread"));
      m.addProperty("isread", "1");
    }
    return ok().put("list", a);
  }

  private String msgPage() {
    JsonObject m = find("messages", "id", q("id"));
    if (m == null) return page("消息详情", "<p>消息不存在</p>");
    m.addProperty("isread", "1");
    return page(s(m, "title"), "<p><small>" + s(m, "time") + "</small></p><p>" + esc(s(m, "content")) + "</p>");
  }

  private String faqPage() {
    StringBuilder b = new StringBuilder();
    for (JsonObject f : all("faqs")) b.append("<h4>").append(esc(s(f, "title"))).append("</h4><p>").append(esc(s(f, "content"))).append("</p>");
    return page("常见问题", b.toString());
  }

  private static String page(String title, String body) {
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
        + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
  }

  private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

  // ---- orders

  private JsonObject myOrder() {
    JsonObject o = find("orders", "order_sn", q("order_sn"));
    return o != null && s(o, "uid").equals(s(me, "uid")) ? o : null;
  }

  private JsonObject orderOut(JsonObject o) {
    JsonObject r = o.deepCopy();
    r.remove("uid");
    r.remove("address_id");
    JsonObject[] ss = services.get(s(o, "service_id"));
    if (ss != null) {
      r.add("order_type", ss[0].get("kind"));
      for (String[] k : new String[][]{{"service_name", "name"}, {"service_img", "img"}, {"price", "price"}, {"unit", "unit"}}) r.add(k[0], ss[1].get(k[1]));
      for (String[] k : new String[][]{{"sid", "sid"}, {"shop_address_id", "shop_address_id"}, {"shop_name", "name"}, {"shop_head", "head"},
          {"shop_phone", "phone"}, {"cen", "cen"}, {"ocount", "ocount"}, {"taxi_price", "fare"}}) r.add(k[0], ss[0].get(k[1]));
    }
    int st = (int) num(s(o, "status"));
    r.addProperty("status_text", st > 0 && st < STATUS.length ? STATUS[st] : "");
    return r;
  }

  private R orderList() {
    String st = q("status");
    if (!st.matches("[1-5]?")) return err("订单状态错误");
    List<JsonObject> l = mine("orders");
    l.removeIf(o -> "3".equals(s(o, "order_type")) || !st.isEmpty() && !st.equals(s(o, "status")));
    l.sort(Comparator.comparing((JsonObject o) -> s(o, "add_time")).thenComparing(o -> s(o, "order_sn")).reversed());
    JsonArray a = new JsonArray();
    for (JsonObject o : page(l)) a.add(orderOut(o));
    return ok().put("order", a);
  }

  private R orderDetail() {
    JsonObject o = myOrder();
    return o == null ? err("订单不存在") : ok().put("data", orderOut(o));
  }

  private String sn() {
    return "MS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
  }

  private R createOrder() {
    JsonObject[] ss = services.get(q("service_id"));
    if (ss == null) return err("服务不存在");
    if (num(s(ss[0], "is_success_service")) == 0) return err("该技师休息中，暂不接单");
    int n = (int) num(q("num"));
    if (n < 1 || n > 99) return err("请选择正确的数量");
    JsonObject a = find("addresses", "id", q("address_id"));
    if (a == null || !s(a, "uid").equals(s(me, "uid"))) return err("请选择服务地址");
    if (q("service_time").trim().isEmpty()) return err("请选择服务时间");
    double sub = num(s(ss[1], "price")) * n, fare = num(s(ss[0], "fare")), cut = 0, coupon = 0;
    int points = 0;
    JsonObject uc = null;
    if (!q("coupon_id").isEmpty()) {
      uc = find("user_coupons", "id", q("coupon_id"));
      JsonObject c = uc == null || !s(uc, "uid").equals(s(me, "uid")) ? null : couponOut(uc);
      if (c == null || !"1".equals(s(c, "status")) || num(s(c, "full")) > sub) return err("该优惠券不可用");
      coupon = num(s(c, "money"));
    }
    if ("1".equals(q("use_score"))) {
      points = (int) Math.min(num(s(me, "score")), Math.floor((sub - coupon) * 10) * 10);
      cut = points / 100.0;
    }
    JsonObject o = obj("order_sn", sn());
    o.add("uid", me.get("uid"));
    o.addProperty("service_id", q("service_id"));
    o.addProperty("num", String.valueOf(n));
    o.addProperty("status", "2");
    o.addProperty("service_time", q("service_time").trim());
    o.addProperty("add_time", now());
    o.addProperty("pay_time", "");
    o.add("address_id", a.get("id"));
    for (String k : new String[]{"name", "phone", "address"}) o.add(k, a.get(k));
    o.addProperty("remark", q("remark"));
    for (String k : new String[]{"reason", "comment", "star"}) o.addProperty(k, "");
    o.addProperty("reward", "0");
    o.addProperty("is_comment", "0");
    o.addProperty("coupon", money(coupon));
    o.addProperty("coupon_id", q("coupon_id"));
    o.addProperty("points", String.valueOf(points));
    o.addProperty("cutfee", money(cut + coupon));
    o.addProperty("pay_total", money(Math.max(0.01, sub + fare - coupon - cut)));
    if (uc != null) uc.addProperty("status", "2");
    me.addProperty("score", String.valueOf((int) num(s(me, "score")) - points));
    db.getAsJsonArray("orders").add(o);
    msg(s(me, "uid"), "2", "订单待支付", "您的订单" + s(o, "order_sn") + "已提交，请尽快支付。", "0");
    return ok().put("data", orderOut(o));
  }

  private R vipOrder() {
    JsonObject o = obj("order_sn", sn());
    o.add("uid", me.get("uid"));
    o.addProperty("order_type", "3");
    o.addProperty("service_name", "年度会员");
    o.addProperty("status", "2");
    o.addProperty("add_time", now());
    o.add("pay_total", db.get("vip_price"));
    db.getAsJsonArray("orders").add(o);
    return ok().put("data", orderOut(o));
  }

  /** from: the statuses allowed (chars); text: the param that must be given and is kept as the reason. */
  private R changeOrder(String from, String to, String error, String text, String done) {
    JsonObject o = myOrder();
    if (o == null) return err("订单不存在");
    if (!from.contains(s(o, "status"))) return err(error);
    if ("content".equals(text) && q(text).trim().isEmpty()) return err("请填写投诉内容");
    if ("5".equals(to) && !s(o, "coupon_id").isEmpty()) {
      JsonObject uc = find("user_coupons", "id", s(o, "coupon_id"));
      if (uc != null) uc.addProperty("status", "1");
    }
    if ("5".equals(to)) me.addProperty("score", String.valueOf((int) (num(s(me, "score")) + num(s(o, "points")))));
    o.addProperty("status", to);
    o.addProperty("reason", q(text).trim());
    msg(s(me, "uid"), "2", done, "订单" + s(o, "order_sn") + "：" + done + "。", "0");
    return ok();
  }

  private R reward() {
    JsonObject o = myOrder();
    if (o == null) return err("订单不存在");
    if (!"13".contains(s(o, "status"))) return err("该订单不能打赏");
    double m = num(q("money"));
    if (m <= 0 || m > 500) return err("请输入正确的打赏金额");
    o.addProperty("reward", money(num(s(o, "reward")) + m));
    return ok();
  }

  // ---- helpers

  /** A JsonObject that chains (answers are built with ok().add(...)). */
  static final class R {
    final JsonObject o = new JsonObject();
    R add(String k, String v) { o.addProperty(k, v); return this; }
    R add(String k, int v) { o.addProperty(k, v); return this; }
    R add(String k, boolean v) { o.addProperty(k, v); return this; }
    R put(String k, JsonElement v) { o.add(k, v); return this; }
    R merge(JsonObject m) { for (Map.Entry<String, JsonElement> e : m.entrySet()) o.add(e.getKey(), e.getValue()); return this; }
    @Override public String toString() { return o.toString(); }
  }

  static R ok() { return new R().add("succ", true).add("error", ""); }

  static R err(String e) { return new R().add("succ", false).add("error", e); }

  private String q(String k) { String v = p.get(k); return v == null ? "" : v; }

  static String s(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static double num(String v) {
    try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
  }

  private static String money(double v) { return String.format("%.2f", v); }

  private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

  private static void def(JsonObject o, String k, String v) { if (!o.has(k)) o.addProperty(k, v); }

  private static JsonObject obj(String k, String v) { JsonObject o = new JsonObject(); o.addProperty(k, v); return o; }

  private static JsonObject copy(JsonObject src, String... keys) {
    JsonObject o = new JsonObject();
    for (String k : keys) if (src != null && src.has(k)) o.add(k, src.get(k).deepCopy());
    return o;
  }

  private static List<JsonObject> objs(JsonArray a) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonElement e : a) l.add(e.getAsJsonObject());
    return l;
  }

  private List<JsonObject> all(String arr) { return objs(db.getAsJsonArray(arr)); }

  private List<JsonObject> where(String arr, Predicate<JsonObject> f) {
    List<JsonObject> l = all(arr);
    l.removeIf(f.negate());
    return l;
  }

  private List<JsonObject> mine(String arr) { return where(arr, o -> me != null && s(o, "uid").equals(s(me, "uid"))); }

  private JsonObject find(String arr, String key, String val) {
    List<JsonObject> l = where(arr, o -> s(o, key).equals(val));
    return val.isEmpty() || l.isEmpty() ? null : l.get(0);
  }

  private int nextId(String arr, String key) {
    int max = 0;
    for (JsonObject o : all(arr)) max = Math.max(max, (int) num(s(o, key)));
    return max + 1;
  }

  private static JsonArray strip(List<JsonObject> l, String key) {
    JsonArray a = new JsonArray();
    for (JsonObject o : l) { JsonObject c = o.deepCopy(); c.remove(key); a.add(c); }
    return a;
  }

  /** The page asked by "page" (1-based) and "pagecount" (default 20). */
  private <T> List<T> page(List<T> l) {
    int size = (int) num(q("pagecount")), pg = Math.max(1, (int) num(q("page")));
    if (size <= 0) size = 20;
    int from = Math.min(l.size(), (pg - 1) * size);
    return l.subList(from, Math.min(l.size(), from + size));
  }

  /** Distance from the caller's lat/lng to the shop, like "1.2km" ("" when either is unknown). */
  private String dist(JsonObject shop) {
    double la = num(q("lat")), lo = num(q("lng")), sla = num(s(shop, "lat")), slo = num(s(shop, "lng"));
    if (la == 0 || lo == 0 || sla == 0) return "";
    double r = Math.PI / 180, x = (slo - lo) * r * Math.cos((sla + la) * r / 2), y = (sla - la) * r;
    return String.format("%.1fkm", Math.sqrt(x * x + y * y) * 6371);
  }
}
