/*
 * Stand-in for the app's server: the in-memory state of the server replacement, the seed file that
 * fills it, the object shapes shared by several areas and the web pages.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All state of the server replacement. Everything is read and changed while holding the lock of
 * this object (the HTTP handler does so for every request).
 */
public class Store {

    public static class User {
        public int id;
        public String phone, password, nickname, headIcon, sexy, birthday, type = "user", gradeCode;
        public List<Integer> labelIds = new ArrayList<>();
        /** 绑定的第三方账号, 下标为登录类型 1 QQ, 2 微信, 3 微博 */
        public String[] binds = new String[4];
        /** 换手机号第一步 (auth/verify) 通过后的有效期 */
        public long verifiedUntil;
    }

    public static class Label {
        public int id, parentId;
        public String name, icon;
    }

    /** An article (kind 1) or a video (kind 2, ascription "video" or "use"). */
    public static class Content {
        public int id, kind, channelId, labelId, authorId, circleId, browse;
        public String ascription = "video", title, summary, html, cover, video, state, time;
        public List<Integer> labelIds = new ArrayList<>();

        boolean approved() {
            return "approved".equals(state);
        }

        int redirectType() {
            return kind == 1 ? 1 : "use".equals(ascription) ? 3 : 2;
        }

        /** objType of its collections */
        String objType() {
            return kind == 1 ? "1" : "2";
        }
    }

    public static class Comment {
        public int id, contentId, kind, parentId, userId;
        public String text, created;
    }

    public static class Like {
        public int id, userId, commentId;
        public String created;
    }

    public static class Follow {
        public int from, to;
        public long seq;
    }

    public static class Collect {
        public int userId, objId;
        public String objType;
        public long seq;
    }

    public static class Circle {
        public int id;
        public String name, cover, remark;
    }

    public static class Member {
        public int circleId, userId;
        public long seq;
    }

    public static class Goods {
        public int id, labelId;
        public String name, alias, cover, html, telephone;
        public boolean stick, onSale = true;
        public List<String> pictures = new ArrayList<>();
        public List<Spec> specs = new ArrayList<>();
    }

    public static class Spec {
        public int id, goodsId, inventory;
        public long price, originalPrice;
        public String color;
    }

    public static class Review {
        public int id, goodsId, userId, grade;
        public String text, created, specAndCol, goodsName, orderTime, jointId;
        public List<Integer> picIds = new ArrayList<>();
    }

    /** Purchase line: kind "cart", "direct" or "ordered". Prices in cents. */
    public static class Line {
        public int id, userId, goodsId, specId, number, orderId;
        public String kind;
        public long price;
        public boolean afterSale;
    }

    public static class Order {
        public int id, userId, status, isCommented, reminders, payType = -1;
        public String orderNumber, receiver, phone, address, province, submitTime, payTime, deliveryTime, receiveTime,
                payMethod, invoiceTitle, taxpayerIdNo, unitName, invoiceContent, reason, carrier, trackingNumber;
        public long deadline, carriage;
        public boolean deleted;
        public List<Line> lines = new ArrayList<>();

        public long payAmount() {
            long s = 0;
            for (Line l : lines) s += l.price * l.number;
            return s;
        }
    }

    public static class Address {
        public int id, userId, isDefault;
        public String name, mobile, province, city, county, detail;
        public long seq;
    }

    public static class Region {
        public int id, parentId;
        public String name;
    }

    public static class FileRec {
        public int id, ownerId, fs;
        public String jointId, name, contentType, path;
        public byte[] bytes;
    }

    static class Code {
        String code;
        long until;
    }

    static class Hist {
        int id;
        String name;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    /** phone → last SMS code printed */
    public final Map<String, String> lastCodes = new HashMap<>();
    public final Map<Integer, Label> labels = new LinkedHashMap<>();
    public final Map<Integer, Content> contents = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final List<Like> likes = new ArrayList<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<Follow> follows = new ArrayList<>();
    public final List<Collect> collects = new ArrayList<>();
    public final Map<Integer, Circle> circles = new LinkedHashMap<>();
    public final List<Member> members = new ArrayList<>();
    final Map<String, List<Hist>> history = new HashMap<>();
    public final Map<Integer, Goods> goods = new LinkedHashMap<>();
    public final Map<Integer, Spec> specs = new HashMap<>();
    public final List<Review> reviews = new ArrayList<>();
    public final Map<Integer, Line> lines = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final Map<Integer, Address> addresses = new LinkedHashMap<>();
    public final Map<Integer, Region> regions = new LinkedHashMap<>();
    public final Map<Integer, FileRec> files = new LinkedHashMap<>();
    final Map<String, FileRec> filesByPath = new HashMap<>();
    public final List<JSONObject> feedbacks = new ArrayList<>();
    public final List<JSONObject> afterSales = new ArrayList<>();
    public JSONObject site, payment, freight, pages;
    public JSONArray grades, banners, reportReasons, hotKeywords, systemMessages;

    private final Map<String, Integer> maxIds = new HashMap<>();
    private long seq;

    Store(String seedPath) throws IOException {
        load(JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)));
    }

    /** The id given in the seed, or a new one above every id of that kind. */
    int id(String kind, int given) {
        int max = maxIds.containsKey(kind) ? maxIds.get(kind) : 0;
        int id = given > 0 ? given : max + 1;
        maxIds.put(kind, Math.max(max, id));
        return id;
    }

    long seq() {
        return ++seq;
    }

    // ---- seed ----

    private void load(JSONObject s) {
        site = orEmpty(s.getJSONObject("site"));
        payment = orEmpty(s.getJSONObject("payment"));
        freight = orEmpty(s.getJSONObject("freight"));
        pages = orEmpty(s.getJSONObject("pages"));
        grades = arr(s.getJSONArray("grades"));
        banners = arr(s.getJSONArray("banners"));
        reportReasons = arr(s.getJSONArray("reportReasons"));
        hotKeywords = arr(s.getJSONArray("hotKeywords"));
        systemMessages = arr(s.getJSONArray("systemMessages"));
        loadLabels(arr(s.getJSONArray("labels")), 0);
        loadRegions(arr(s.getJSONArray("regions")), 0);
        for (JSONObject o : each(s, "users")) {
            User u = new User();
            u.id = id("user", o.getIntValue("id"));
            u.nickname = o.getString("nickname");
            u.headIcon = o.getString("headIcon");
            u.sexy = o.getString("sexy");
            u.birthday = o.getString("birthday");
            if (o.containsKey("type")) u.type = o.getString("type");
            u.gradeCode = o.containsKey("gradeCode") ? o.getString("gradeCode") : firstGrade();
            u.labelIds = ints(o.getJSONArray("labelIds"));
            u.phone = o.getString("mobilePhone");
            u.password = o.getString("password");
            users.put(u.id, u);
        }
        for (JSONObject o : each(s, "users")) {
            for (int to : ints(o.getJSONArray("follows"))) {
                Follow f = new Follow();
                f.from = o.getIntValue("id");
                f.to = to;
                f.seq = seq();
                follows.add(f);
            }
        }
        for (JSONObject o : each(s, "articles")) loadContent(o, 1);
        for (JSONObject o : each(s, "videos")) loadContent(o, 2);
        for (JSONObject o : each(s, "circles")) {
            Circle c = new Circle();
            c.id = id("circle", o.getIntValue("id"));
            c.name = o.getString("circleName");
            c.cover = o.getString("coverPath");
            c.remark = o.getString("circleRemark");
            circles.put(c.id, c);
            for (int uid : ints(o.getJSONArray("memberIds"))) join(c.id, uid);
        }
        for (JSONObject o : each(s, "goods")) {
            Goods g = new Goods();
            g.id = id("goods", o.getIntValue("id"));
            g.name = o.getString("goodsName");
            g.alias = o.getString("goodsAlias");
            g.cover = o.getString("coverPath");
            g.html = o.getString("descriptionHtml");
            g.telephone = o.getString("telephone");
            g.labelId = o.getIntValue("labelId");
            g.stick = o.getBooleanValue("stick");
            g.onSale = !Boolean.FALSE.equals(o.getBoolean("onSale"));
            if (o.getJSONArray("pictures") != null) g.pictures = o.getJSONArray("pictures").toJavaList(String.class);
            for (JSONObject so : list(o.getJSONArray("specifications"))) {
                Spec sp = new Spec();
                sp.id = id("spec", so.getIntValue("id"));
                sp.goodsId = g.id;
                sp.color = so.getString("color");
                sp.price = cents(so.getString("price"));
                sp.originalPrice = cents(so.getString("originalPrice"));
                sp.inventory = so.getIntValue("inventory");
                g.specs.add(sp);
                specs.put(sp.id, sp);
            }
            goods.put(g.id, g);
        }
        JSONObject fs = s.getJSONObject("files");
        if (fs != null) {
            for (String path : fs.keySet()) {
                JSONObject o = fs.getJSONObject(path);
                FileRec f = new FileRec();
                f.id = id("file", 0);
                f.path = path;
                f.contentType = o.getString("contentType");
                f.bytes = Base64.getDecoder().decode(o.getString("base64"));
                files.put(f.id, f);
                filesByPath.put(path, f);
            }
        }
        // 演示数据
        for (JSONObject o : each(s, "comments")) {
            Comment c = new Comment();
            c.id = id("comment", o.getIntValue("id"));
            c.contentId = o.getIntValue("contentId");
            Content ct = contents.get(c.contentId);
            c.kind = ct == null ? 1 : ct.kind;
            c.parentId = o.getIntValue("parentId");
            c.userId = o.getIntValue("userId");
            c.text = o.getString("text");
            c.created = o.getString("created");
            comments.put(c.id, c);
        }
        for (JSONObject o : each(s, "likes")) {
            Like l = new Like();
            l.id = id("like", o.getIntValue("id"));
            l.userId = o.getIntValue("userId");
            l.commentId = o.getIntValue("commentId");
            l.created = o.getString("created");
            likes.add(l);
        }
        for (JSONObject o : each(s, "goodsReviews")) {
            Review r = new Review();
            r.id = id("review", o.getIntValue("id"));
            r.goodsId = o.getIntValue("goodsId");
            r.userId = o.getIntValue("userId");
            r.grade = o.getIntValue("grades");
            r.text = o.getString("text");
            r.created = o.getString("created");
            r.orderTime = o.containsKey("orderTime") ? o.getString("orderTime") : r.created;
            r.specAndCol = o.getString("specAndCol");
            Goods g = goods.get(r.goodsId);
            r.goodsName = g == null ? "" : g.name;
            reviews.add(r);
        }
        for (JSONObject o : each(s, "addresses")) {
            Address a = new Address();
            a.id = id("address", o.getIntValue("id"));
            a.userId = o.getIntValue("userId");
            a.name = o.getString("name");
            a.mobile = o.getString("mobile");
            a.province = o.getString("province");
            a.city = o.getString("city");
            a.county = o.getString("county");
            a.detail = o.getString("detailedAddress");
            a.isDefault = o.getIntValue("isDefault");
            a.seq = seq();
            addresses.put(a.id, a);
        }
        for (JSONObject o : each(s, "orders")) {
            Order od = new Order();
            od.id = id("order", o.getIntValue("id"));
            od.orderNumber = o.getString("orderNumber");
            od.userId = o.getIntValue("userId");
            od.status = o.getIntValue("status");
            for (JSONObject lo : list(o.getJSONArray("lines"))) {
                Line l = new Line();
                l.id = id("line", lo.getIntValue("id"));
                l.userId = od.userId;
                l.goodsId = lo.getIntValue("goodsId");
                l.specId = lo.getIntValue("specId");
                l.number = lo.getIntValue("number");
                Spec sp = specs.get(l.specId);
                l.price = lo.containsKey("price") ? cents(lo.getString("price")) : sp == null ? 0 : sp.price;
                l.kind = "ordered";
                l.orderId = od.id;
                l.afterSale = lo.getBooleanValue("afterSale");
                od.lines.add(l);
                lines.put(l.id, l);
            }
            od.receiver = o.getString("receiver");
            od.phone = o.getString("telephoneNumber");
            od.province = o.getString("province");
            od.address = o.getString("deliveryAddres");
            // 演示订单的付款期限从启动时算起 (待付款的演示订单不写下单时间)
            long submitted = System.currentTimeMillis();
            od.submitTime = o.containsKey("submitTime") ? o.getString("submitTime") : fmt(submitted);
            od.deadline = submitted + 2 * 3600 * 1000L;
            od.payTime = o.getString("payTime");
            od.deliveryTime = o.getString("deliveryTime");
            od.receiveTime = o.getString("receiveTime");
            od.payMethod = o.getString("payMethod");
            od.invoiceTitle = o.getString("invoiceTitle");
            od.carrier = o.getString("carrier");
            od.trackingNumber = o.getString("trackingNumber");
            od.reason = o.getString("reason");
            od.isCommented = o.getIntValue("isCommented");
            od.carriage = o.containsKey("carriage") ? cents(o.getString("carriage")) : freight(od.province);
            orders.put(od.id, od);
        }
        for (JSONObject o : each(s, "collections")) {
            Collect c = new Collect();
            c.userId = o.getIntValue("userId");
            c.objType = o.getString("objType");
            c.objId = o.getIntValue("objId");
            c.seq = seq();
            collects.add(c);
        }
    }

    private void loadContent(JSONObject o, int kind) {
        Content c = new Content();
        c.id = id("content", o.getIntValue("id"));
        c.kind = kind;
        c.title = o.getString("title");
        c.cover = o.getString("coverImgPath");
        c.html = o.getString("contentHtml");
        c.summary = o.getString("summary");
        c.video = o.getString("videoFilePath");
        if (o.containsKey("ascription")) c.ascription = o.getString("ascription");
        c.channelId = o.getIntValue("channelId");
        c.labelId = o.getIntValue("labelId");
        c.labelIds = ints(o.getJSONArray("labelIds"));
        if (!c.labelIds.contains(c.labelId)) c.labelIds.add(0, c.labelId);
        c.authorId = o.getIntValue("authorId");
        c.circleId = o.getIntValue("circleId");
        c.state = o.containsKey("state") ? o.getString("state") : "approved";
        c.time = kind == 1 ? o.getString("auditTime") : o.getString("publishTime");
        c.browse = o.getIntValue("browse");
        contents.put(c.id, c);
    }

    private void loadLabels(JSONArray a, int parent) {
        for (JSONObject o : list(a)) {
            Label l = new Label();
            l.id = id("label", o.getIntValue("id"));
            l.parentId = parent;
            l.name = o.getString("name");
            l.icon = o.getString("icon");
            labels.put(l.id, l);
            loadLabels(o.getJSONArray("children"), l.id);
        }
    }

    private void loadRegions(JSONArray a, int parent) {
        for (JSONObject o : list(a)) {
            Region r = new Region();
            r.id = id("region", o.getIntValue("id"));
            r.parentId = parent;
            r.name = o.getString("name");
            regions.put(r.id, r);
            loadRegions(o.getJSONArray("children"), r.id);
        }
    }

    void join(int circleId, int userId) {
        for (Member m : members) if (m.circleId == circleId && m.userId == userId) return;
        Member m = new Member();
        m.circleId = circleId;
        m.userId = userId;
        m.seq = seq();
        members.add(m);
    }

    // ---- shared shapes ----

    String firstGrade() {
        return grades.isEmpty() ? "" : grades.getJSONObject(0).getString("gradeCode");
    }

    JSONObject grade(User u) {
        return obj("gradeCode", u.gradeCode == null ? firstGrade() : u.gradeCode, "infoUrl", "/miwebproj/h5/grade");
    }

    boolean follows(int from, int to) {
        for (Follow f : follows) if (f.from == from && f.to == to) return true;
        return false;
    }

    /** 0 viewer does not follow, 1 follows, 2 both follow each other; 0 for anonymous or self. */
    int concernType(User viewer, User u) {
        if (viewer == null || viewer.id == u.id || !follows(viewer.id, u.id)) return 0;
        return follows(u.id, viewer.id) ? 2 : 1;
    }

    /** 100 × shared labels ÷ labels of either, as "NN%"; "" for anonymous, self or no labels. */
    String matchDegree(User viewer, User u) {
        if (viewer == null || viewer.id == u.id) return "";
        List<Integer> all = new ArrayList<>(viewer.labelIds);
        int both = 0;
        for (Integer l : u.labelIds) {
            if (all.contains(l)) both++;
            else all.add(l);
        }
        return all.isEmpty() ? "" : Math.round(100.0 * both / all.size()) + "%";
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    static LocalDate birth(String s) {
        try {
            return s == null || s.isEmpty() ? null : LocalDate.parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    /** Public user, with the viewer-relative flags; also the member and search-user rows. */
    JSONObject user(User u, User viewer) {
        LocalDate b = birth(u.birthday);
        int concerns = 0, fans = 0;
        for (Follow f : follows) {
            if (f.from == u.id) concerns++;
            if (f.to == u.id) fans++;
        }
        return obj("id", u.id, "nickname", u.nickname,
                "headIcon", u.headIcon == null ? site.getString("defaultHeadIcon") : u.headIcon,
                "grade", grade(u), "type", u.type, "sexy", u.sexy,
                "constellation", b == null ? "" : SIGNS[b.getDayOfMonth() < SIGN_DAY[b.getMonthValue() - 1] ? b.getMonthValue() - 1 : b.getMonthValue()],
                "age", b == null ? 0 : Math.max(0, Period.between(b, LocalDate.now()).getYears()),
                "concernsAmount", concerns, "fansAmount", fans,
                "concernType", concernType(viewer, u), "isConcerned", viewer != null && follows(viewer.id, u.id) ? 1 : 0,
                "matchDegree", matchDegree(viewer, u));
    }

    /** Own account object (without token). */
    JSONObject own(User u) {
        JSONObject o = user(u, u);
        o.put("mobilePhone", u.phone);
        o.put("birthday", u.birthday);
        o.put("qqBindId", u.binds[1]);
        o.put("weixinBindId", u.binds[2]);
        o.put("weiboBindId", u.binds[3]);
        return o;
    }

    /** {id, name}; an unknown id gives the first label, so channels are never null. */
    JSONObject label(int id) {
        Label l = labels.get(id);
        if (l == null && !labels.isEmpty()) l = labels.values().iterator().next();
        return l == null ? obj("id", 0, "name", "") : obj("id", l.id, "name", l.name);
    }

    boolean collected(User viewer, String objType, int objId) {
        if (viewer == null) return false;
        for (Collect c : collects) if (c.userId == viewer.id && c.objId == objId && c.objType.equals(objType)) return true;
        return false;
    }

    int collections(String objType, int objId) {
        int n = 0;
        for (Collect c : collects) if (c.objId == objId && c.objType.equals(objType)) n++;
        return n;
    }

    /** Content item and detail in one shape. */
    JSONObject content(Content c, User viewer) {
        int n = 0;
        for (Comment m : comments.values()) if (m.contentId == c.id && m.kind == c.kind) n++;
        JSONArray labs = new JSONArray();
        for (int l : c.labelIds) labs.add(label(l));
        String kind = c.kind == 1 ? "article" : "video";
        User author = users.get(c.authorId);
        return obj("id", c.id, "title", c.title, "coverImgPath", c.cover, "image", c.cover,
                "channel", label(c.channelId > 0 ? c.channelId : c.labelId), "label", label(c.labelId), "labels", labs,
                "browse", c.browse, "favorite", collections(c.objType(), c.id), "comment", n,
                "collected", collected(viewer, c.objType(), c.id) ? 1 : 0, "redirectType", c.redirectType(),
                "author", author == null ? null : user(author, viewer),
                "publishTime", c.time, "auditTime", c.time,
                "contentUrl", c.kind == 1 ? "/miwebproj/h5/article/" + c.id : null,
                "shareUrl", "/miwebproj/h5/share/" + kind + "/" + c.id,
                "content", c.html, "summary", c.summary, "videoFilePath", c.video);
    }

    /** Recommendation item for content. */
    JSONObject rec(Content c) {
        return obj("id", c.id, "type", c.redirectType(), "title", c.title, "coverPath", c.cover, "image", c.cover);
    }

    static final Comparator<Content> NEWEST = (a, b) -> {
        int d = String.valueOf(b.time).compareTo(String.valueOf(a.time));
        return d != 0 ? d : b.id - a.id;
    };

    // ---- orders shared with the pages and the tests ----

    long freight(String province) {
        JSONObject by = freight.getJSONObject("byProvince");
        if (province != null && by != null && by.containsKey(province)) return cents(by.getString(province));
        return cents(freight.getString("default"));
    }

    /** An unpaid order past its deadline is cancelled on any read. */
    void expire(Order o) {
        if (o.status == 0 && System.currentTimeMillis() > o.deadline) {
            o.status = 4;
            o.reason = "支付订单超时";
            restock(o);
        }
    }

    void restock(Order o) {
        for (Line l : o.lines) {
            Spec sp = specs.get(l.specId);
            if (sp != null) sp.inventory += l.number;
        }
    }

    Order orderByNumber(String no) {
        for (Order o : orders.values()) if (o.orderNumber.equals(no)) return o;
        return null;
    }

    boolean markPaid(String orderNo) {
        Order o = orderByNumber(orderNo);
        if (o == null) return false;
        expire(o);
        if (o.status != 0) return false;
        o.status = 1;
        o.payTime = now();
        o.payMethod = o.payType == 1 ? "支付宝" : "微信支付";
        return true;
    }

    // ---- web pages ----

    String page(String path, Map<String, String> q) {
        if (path.equals("/miwebproj/api/appinfo/index")) return html("应用介绍", site.getString("appIntroHtml"));
        if (path.equals("/miwebproj/m-about.html")) return html("关于我们", site.getString("aboutHtml"));
        if (path.equals("/miwebproj/m-contact.html")) {
            return html("联系客服", site.getString("contactHtml") + "<p>客服电话：" + esc(site.getString("serviceTel"))
                    + "</p><p>客服微信：" + esc(site.getString("serviceWeixin")) + "</p>");
        }
        if (!path.startsWith("/miwebproj/h5/")) return null;
        String[] s = path.substring("/miwebproj/h5/".length()).split("/");
        String last = s[s.length - 1];
        int id = last.matches("\\d{1,9}") ? Integer.parseInt(last) : 0;
        Content c = contents.get(id);
        Goods g = goods.get(id);
        String key = s[0] + (s.length > 2 ? "/" + s[1] : "");
        switch (key) {
            case "article":
                return c == null || c.kind != 1 ? null : html(c.title, c.html);
            case "share/article":
            case "share/video":
                if (c == null || c.kind != (key.equals("share/article") ? 1 : 2)) return null;
                return html(c.title, "<h2>" + esc(c.title) + "</h2><img src=\"" + c.cover + "\"/>"
                        + (c.kind == 1 ? c.html : "<p>" + esc(c.summary) + "</p>"));
            case "goods":
                return g == null ? null : html(g.name, g.html);
            case "share/goods":
                if (g == null) return null;
                return html(g.name, "<h2>" + esc(g.name) + "</h2><img src=\"" + g.cover + "\"/><p>￥"
                        + (g.specs.isEmpty() ? "" : money(g.specs.get(0).price)) + "</p>");
            case "trace": {
                Order o = orderByNumber(last);
                if (o == null) return null;
                expire(o);
                StringBuilder b = new StringBuilder("<h2>订单 " + esc(o.orderNumber) + "</h2>");
                if (o.carrier != null) b.append("<p>").append(esc(o.carrier)).append(" 运单号：").append(esc(o.trackingNumber)).append("</p>");
                String[][] steps = {{"已签收", o.receiveTime}, {"已发货", o.deliveryTime}, {"已付款", o.payTime}, {"已提交", o.submitTime}};
                b.append("<ul>");
                for (String[] st : steps) if (st[1] != null) b.append("<li>").append(st[1]).append(" ").append(st[0]).append("</li>");
                return html("物流信息", b.append("</ul>").toString());
            }
            case "grade": {
                User u = users.get(q.containsKey("userId") && q.get("userId").matches("\\d{1,9}") ? Integer.parseInt(q.get("userId")) : 0);
                StringBuilder b = new StringBuilder("<ul>");
                for (JSONObject gr : list(grades)) {
                    boolean mine = u != null && gr.getString("gradeCode").equals(u.gradeCode == null ? firstGrade() : u.gradeCode);
                    b.append(mine ? "<li><b>" : "<li>").append(esc(gr.getString("gradeCode"))).append(" ")
                            .append(esc(gr.getString("description"))).append(mine ? "（当前等级）</b></li>" : "</li>");
                }
                return html("等级说明", b.append("</ul>").toString());
            }
            case "page":
                return pages.containsKey(last) ? html(last, pages.getString(last)) : null;
            default:
                return null;
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- small helpers ----

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject rows(List<?> rows) {
        return obj("rows", rows);
    }

    static JSONObject orEmpty(JSONObject o) {
        return o == null ? new JSONObject() : o;
    }

    static JSONArray arr(JSONArray a) {
        return a == null ? new JSONArray() : a;
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static List<JSONObject> each(JSONObject s, String key) {
        return list(s.getJSONArray(key));
    }

    static List<Integer> ints(JSONArray a) {
        List<Integer> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getIntValue(i));
        return out;
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    /** "59.00" → 5900 */
    static long cents(String money) {
        return money == null || money.isEmpty() ? 0 : new BigDecimal(money).movePointRight(2).longValue();
    }

    /** 5900 → "59.00" */
    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
