/*
 * Stand-in for the app's server: goods, reviews, cart, checkout, orders, after-sale, payment,
 * addresses, regions, uploaded files and feedback.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Server.fail;
import static stubserver.Store.money;
import static stubserver.Store.obj;
import static stubserver.Store.rows;

class Shop {
    private final Store st;
    private final SecureRandom random = new SecureRandom();
    private int orderCounter;

    Shop(Store st) {
        this.st = st;
    }

    void routes(Map<String, Server.Api> m) {
        m.put("goodsAdmin", r -> {
            String kw = r.s("keyword") == null ? "" : r.s("keyword").trim();
            List<JSONObject> out = new ArrayList<>();
            for (Store.Goods g : st.goods.values()) {
                if (g.onSale && (kw.isEmpty() || contains(g.name, kw) || contains(g.alias, kw))) out.add(goods(g, r.viewer));
            }
            return rows(r.page(out));
        });
        m.put("goodsAdmin/listStickGoodsInfos", r -> {
            int label = r.i("labelId", 0);
            List<JSONObject> out = new ArrayList<>();
            for (Store.Goods g : st.goods.values()) if (g.stick && g.onSale && (label <= 0 || g.labelId == label)) out.add(goods(g, r.viewer));
            return rows(out);
        });
        m.put("goodsAdmin/getGoodsInfos", r -> goods(goodsOf(r.i("id", 0)), r.viewer));
        m.put("productcomments/list", this::reviews);
        m.put("productcomments/save", this::saveReviews);

        m.put("purchaseGoodsInfos/editPurchaseGoodsInfos", r -> {
            Store.User v = r.user();
            Store.Spec sp = spec(r);
            int n = number(r);
            Store.Line line = null;
            for (Store.Line l : st.lines.values()) if (l.userId == v.id && "cart".equals(l.kind) && l.specId == sp.id) line = l;
            if ((line == null ? 0 : line.number) + n > sp.inventory) throw fail("库存不足");
            if (line == null) line = newLine(v, sp, 0, "cart");
            line.number += n;
            return new JSONObject();
        });
        m.put("purchaseGoodsInfos/listPurchaseGoodsInfos", r -> {
            Store.User v = r.user();
            List<JSONObject> out = new ArrayList<>();
            List<Store.Line> ls = new ArrayList<>(st.lines.values());
            for (int i = ls.size() - 1; i >= 0; i--) {
                Store.Line l = ls.get(i);
                Store.Spec sp = st.specs.get(l.specId);
                if (l.userId != v.id || !"cart".equals(l.kind) || sp == null) continue;
                JSONObject o = line(l, sp.price);
                o.put("totalPrice", BigDecimal.valueOf(sp.price * l.number, 2));
                out.add(o);
            }
            return rows(r.page(out));
        });
        m.put("purchaseGoodsInfos/delPurchaseGoodsInfos", r -> {
            Store.User v = r.user();
            Store.Line l = st.lines.get(r.i("id", 0));
            if (l == null || l.userId != v.id || !"cart".equals(l.kind)) throw fail("购物车商品不存在");
            st.lines.remove(l.id);
            return new JSONObject();
        });
        m.put("purchaseGoodsInfos/prepurchase", r -> {
            Store.User v = r.user();
            List<Store.Line> ls = new ArrayList<>();
            int type = r.i("type", 0);
            if (type == 2) {
                Store.Spec sp = spec(r);
                int n = number(r);
                if (n > sp.inventory) throw fail("库存不足");
                ls.add(newLine(v, sp, n, "direct"));
            } else if (type == 1) {
                List<Integer> ids = r.ints("pgiIds");
                if (ids.isEmpty()) throw fail("请选择商品");
                for (int id : ids) {
                    Store.Line l = st.lines.get(id);
                    if (l == null || l.userId != v.id || !"cart".equals(l.kind) || !st.specs.containsKey(l.specId)) throw fail("购物车商品已失效");
                    ls.add(l);
                }
            } else {
                throw fail("参数错误");
            }
            Store.Address a = defaultAddress(v);
            return preview(ls, a == null ? null : a.province);
        });
        m.put("purchaseAdmin/purchaseAgain", r -> {
            Store.User v = r.user();
            Store.Order o = st.orderByNumber(r.s("orderNumber") == null ? "" : r.s("orderNumber"));
            if (o == null || o.userId != v.id || o.deleted) throw fail("订单不存在");
            List<Store.Line> ls = new ArrayList<>();
            for (Store.Line ol : o.lines) {
                Store.Spec sp = st.specs.get(ol.specId);
                Store.Goods g = st.goods.get(ol.goodsId);
                if (sp != null && g != null && g.onSale) ls.add(newLine(v, sp, ol.number, "direct"));
            }
            if (ls.isEmpty()) throw fail("商品已下架");
            Store.Address a = defaultAddress(v);
            return preview(ls, a == null ? null : a.province);
        });
        m.put("purchaseAdmin/recomputeFee", r -> preview(openLines(r, r.user()), r.s("province")));
        m.put("purchaseAdmin/editPurchaseInfos", this::order);

        m.put("purchaseAdmin/listPurchageInfos", r -> {
            Store.User v = r.user();
            String kw = r.empty("keyword") ? null : r.s("keyword").trim();
            int status = r.i("status", -1);
            List<Store.Order> os = new ArrayList<>(st.orders.values());
            List<JSONObject> out = new ArrayList<>();
            for (int i = os.size() - 1; i >= 0; i--) {
                Store.Order o = os.get(i);
                if (o.userId != v.id || o.deleted) continue;
                st.expire(o);
                if (status >= 0 && o.status != status) continue;
                if (kw != null && !o.orderNumber.contains(kw) && !namesContain(o, kw)) continue;
                int count = 0;
                for (Store.Line l : o.lines) count += l.number;
                out.add(obj("id", o.id, "orderNumber", o.orderNumber, "status", o.status, "purchaseGoodsInfos", orderLines(o),
                        "totalCount", count, "payAmount", money(o.payAmount()), "carriage", money(o.carriage),
                        "actualPayAmount", money(o.payAmount() + o.carriage), "traceUrl", traceUrl(o)));
            }
            return rows(r.page(out));
        });
        m.put("purchaseAdmin/getPurchaseInfos", r -> {
            Store.Order o = myOrder(r);
            return obj("id", o.id, "orderNumber", o.orderNumber, "status", String.valueOf(o.status),
                    "purchaseGoodsInfos", orderLines(o), "receiver", o.receiver, "telephoneNumber", o.phone,
                    "deliveryAddres", o.address, "submitTime", o.submitTime, "payTime", o.payTime,
                    "deliveryTime", o.deliveryTime, "receiveTime", o.receiveTime,
                    "invoiceType", o.invoiceTitle == null ? "不开发票" : o.invoiceTitle, "payMethod", o.payMethod,
                    "payAmount", money(o.payAmount()), "carriage", money(o.carriage),
                    "actualPayAmount", money(o.payAmount() + o.carriage), "isCommented", o.isCommented,
                    "lastPayTimeL", o.status == 0 ? String.valueOf(Math.max(0, o.deadline - System.currentTimeMillis())) : null,
                    "traceUrl", traceUrl(o));
        });
        m.put("purchaseAdmin/cancelGoodsInfos", r -> {
            Store.Order o = myOrder(r);
            if (o.status == 4) return new JSONObject();
            if (o.status != 0) throw fail("订单状态已变更，无法取消");
            o.status = 4;
            o.reason = r.s("reason");
            st.restock(o);
            return new JSONObject();
        });
        m.put("purchaseAdmin/reminder", r -> {
            Store.Order o = myOrder(r);
            if (o.status != 1) throw fail("当前订单无需催单");
            o.reminders++;
            return new JSONObject();
        });
        m.put("purchaseAdmin/confirmReceived", r -> {
            Store.Order o = myOrder(r);
            if (o.status != 2) throw fail("订单状态已变更");
            o.status = 3;
            o.receiveTime = Store.now();
            return new JSONObject();
        });
        m.put("purchaseAdmin/delPurchaseInfos", r -> {
            Store.Order o = myOrder(r);
            if (o.status < 3) throw fail("订单进行中，无法删除");
            o.deleted = true;
            return new JSONObject();
        });
        m.put("purchaseAdmin/applyAfterService", this::afterSale);
        m.put("onlinePay/prePay", this::prePay);

        m.put("deliveryAddress/provinceCity", r -> {
            int pid = r.i("pid", 0);
            List<JSONObject> out = new ArrayList<>();
            for (Store.Region region : st.regions.values()) if (region.parentId == pid) out.add(obj("id", region.id, "name", region.name));
            return out;
        });
        m.put("deliveryAddress/listDeliveryAddress", r -> {
            Store.User v = r.user();
            List<Store.Address> as = myAddresses(v);
            as.sort((a, b) -> a.isDefault != b.isDefault ? b.isDefault - a.isDefault : Long.compare(b.seq, a.seq));
            List<JSONObject> out = new ArrayList<>();
            for (Store.Address a : as) out.add(address(a));
            return r.page(out);
        });
        m.put("deliveryAddress/editDeliveryAddress", this::editAddress);
        m.put("deliveryAddress/setDefaultAddress", r -> {
            Store.User v = r.user();
            Store.Address a = myAddress(v, r.i("id", 0));
            for (Store.Address x : myAddresses(v)) x.isDefault = x == a ? 1 : 0;
            return new JSONObject();
        });
        m.put("deliveryAddress/delDeliveryAddress", r -> {
            Store.User v = r.user();
            Store.Address a = myAddress(v, r.i("id", 0));
            st.addresses.remove(a.id);
            Store.Address newest = null;
            for (Store.Address x : myAddresses(v)) if (newest == null || x.seq > newest.seq) newest = x;
            if (a.isDefault == 1 && newest != null) newest.isDefault = 1;
            return new JSONObject();
        });
        m.put("deliveryAddress/getDefaultDeliveryAddress", r -> {
            Store.Address a = defaultAddress(r.user());
            JSONObject o = a == null ? new JSONObject(true) : address(a);
            o.put("serviceTel", st.site.getString("serviceTel"));
            o.put("serviceWeixin", st.site.getString("serviceWeixin"));
            return o;
        });

        m.put("file", this::upload);
        m.put("file/del/*", r -> {
            Store.User v = r.user();
            Store.FileRec f = st.files.get(r.pathId.matches("\\d{1,9}") ? Integer.parseInt(r.pathId) : 0);
            if (f == null) throw fail("文件不存在");
            if (f.ownerId != v.id) throw fail("无权删除该文件");
            st.files.remove(f.id);
            st.filesByPath.remove(f.path);
            return new JSONObject();
        });
        m.put("feedback", r -> {
            Store.User v = r.user();
            String mp = r.need("mp", "请输入联系方式");
            String text = r.need("suggestion", "请输入意见内容");
            List<Integer> ids = new ArrayList<>();
            for (int id : r.ints("imagesJointId")) {
                Store.FileRec f = st.files.get(id);
                if (f != null && f.ownerId == v.id) ids.add(id);
            }
            st.feedbacks.add(obj("userId", v.id, "suggestion", text, "mp", mp, "fileIds", ids, "created", Store.now()));
            return new JSONObject();
        });
    }

    private static boolean contains(String s, String kw) {
        return s != null && s.toLowerCase().contains(kw.toLowerCase());
    }

    // ---- goods and reviews ----

    private Store.Goods goodsOf(int id) {
        Store.Goods g = st.goods.get(id);
        if (g == null) throw fail("商品不存在");
        return g;
    }

    /** Goods with detail properties; also the pinned-goods row (title, image). */
    private JSONObject goods(Store.Goods g, Store.User viewer) {
        List<JSONObject> specs = new ArrayList<>(), pics = new ArrayList<>();
        for (Store.Spec sp : g.specs) {
            specs.add(obj("id", sp.id, "color", sp.color, "price", money(sp.price), "originalPrice", money(sp.originalPrice),
                    "inventory", sp.inventory));
        }
        for (String p : g.pictures) pics.add(obj("filePath", p));
        return obj("id", g.id, "goodsName", g.name, "goodsAlias", g.alias, "title", g.name, "coverPath", g.cover,
                "image", g.cover, "label", st.label(g.labelId), "specifications", specs,
                "collected", st.collected(viewer, "3", g.id) ? 1 : 0, "contentUrl", "/miwebproj/h5/goods/" + g.id,
                "shareUrl", "/miwebproj/h5/share/goods/" + g.id, "telephone", g.telephone, "fileInfos", pics);
    }

    private Object reviews(Req r) {
        int goodsId = r.i("goodId", 0), good = 0;
        List<JSONObject> out = new ArrayList<>();
        for (int i = st.reviews.size() - 1; i >= 0; i--) {
            Store.Review rv = st.reviews.get(i);
            if (rv.goodsId != goodsId) continue;
            if (rv.grade >= 4) good++;
            List<JSONObject> pics = new ArrayList<>();
            for (int id : rv.picIds) {
                Store.FileRec f = st.files.get(id);
                if (f != null && f.ownerId == rv.userId) pics.add(obj("id", f.id, "filePath", f.path));
            }
            Store.User u = st.users.get(rv.userId);
            out.add(obj("id", rv.id, "commentContent", rv.text, "created", rv.created, "commentUser", u == null ? null : st.user(u, r.viewer),
                    "averageGrade", rv.grade, "pics", pics, "orderTime", rv.orderTime, "goodName", rv.goodsName,
                    "specAndCol", rv.specAndCol, "relatedComments", new JSONArray()));
        }
        out.sort((a, b) -> String.valueOf(b.getString("created")).compareTo(String.valueOf(a.getString("created"))));
        String rate = out.isEmpty() ? "0%" : Math.round(100.0 * good / out.size()) + "%";
        return obj("rows", r.page(out), "total", out.size(), "praiseRate", rate);
    }

    private Object saveReviews(Req r) {
        Store.User v = r.user();
        JSONArray data;
        try {
            data = JSON.parseArray(r.s("data"));
        } catch (Exception e) {
            data = null;
        }
        if (data == null) throw fail("参数错误");
        // orderId 是订单 id (完成订单页传的 REQUEST_CODE_ORDERID)
        List<JSONObject> rows = Store.list(data);
        List<Store.Order> os = new ArrayList<>();
        for (JSONObject e : rows) {
            String no = e.getString("orderId");
            Store.Order o = no != null && no.matches("\\d{1,9}") ? st.orders.get(Integer.parseInt(no)) : null;
            if (o == null || o.userId != v.id || o.deleted || o.status != 3) throw fail("订单不存在");
            if (o.isCommented == 1) throw fail("该订单已评价");
            os.add(o);
        }
        for (int i = 0; i < rows.size(); i++) {
            JSONObject e = rows.get(i);
            Store.Review rv = new Store.Review();
            rv.id = st.id("review", 0);
            rv.goodsId = e.getIntValue("goodId");
            rv.userId = v.id;
            int sum = 0;
            for (String k : new String[]{"predictabilityGrade", "beautyGrade", "costGrade"}) sum += Math.max(1, Math.min(5, e.getIntValue(k)));
            rv.grade = Math.round(sum / 3f);
            rv.text = e.getString("commentContent") == null ? "" : e.getString("commentContent");
            rv.created = Store.now();
            rv.specAndCol = e.getString("goodsTag");
            rv.goodsName = e.getString("goodsName");
            rv.jointId = e.getString("jointId");
            // 评价的图片取自随评价发来的 photoSendPoList (占位的 + 号格 id 为 0)
            for (JSONObject p : Store.list(e.getJSONArray("photoSendPoList"))) if (p.getIntValue("id") > 0) rv.picIds.add(p.getIntValue("id"));
            rv.orderTime = os.get(i).submitTime;
            st.reviews.add(rv);
        }
        for (Store.Order o : os) o.isCommented = 1;
        return new JSONObject();
    }

    // ---- cart and checkout ----

    /** goodsId + specificationId of the request, checked. */
    private Store.Spec spec(Req r) {
        Store.Goods g = goodsOf(r.i("goodsId", 0));
        Store.Spec sp = st.specs.get(r.i("specificationId", 0));
        if (sp == null || sp.goodsId != g.id) throw fail("商品规格不存在");
        return sp;
    }

    private static int number(Req r) {
        int n = r.i("number", 0);
        if (n < 1) throw fail("请选择购买数量");
        return n;
    }

    private Store.Line newLine(Store.User v, Store.Spec sp, int number, String kind) {
        Store.Line l = new Store.Line();
        l.id = st.id("line", 0);
        l.userId = v.id;
        l.goodsId = sp.goodsId;
        l.specId = sp.id;
        l.number = number;
        l.kind = kind;
        l.price = sp.price;
        st.lines.put(l.id, l);
        return l;
    }

    /** {id, goodsId, goodsName, imageUrl, specAndCol, number, price} of a purchase line. */
    private JSONObject line(Store.Line l, long price) {
        Store.Goods g = st.goods.get(l.goodsId);
        Store.Spec sp = st.specs.get(l.specId);
        return obj("id", l.id, "goodsId", l.goodsId, "goodsName", g == null ? "" : g.name, "imageUrl", g == null ? null : g.cover,
                "specAndCol", sp == null ? "" : sp.color, "number", l.number, "price", money(price));
    }

    /** AddOrderInfoPo: the lines priced now, with freight for the province. */
    private JSONObject preview(List<Store.Line> ls, String province) {
        long sum = 0;
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Line l : ls) {
            l.price = st.specs.get(l.specId).price;
            sum += l.price * l.number;
            rows.add(line(l, l.price));
        }
        long carriage = st.freight(province);
        return obj("rows", rows, "payAmount", money(sum), "carriage", money(carriage), "actualPayAmount", money(sum + carriage));
    }

    /** pgiIds naming the viewer's cart or direct lines not yet ordered. */
    private List<Store.Line> openLines(Req r, Store.User v) {
        List<Store.Line> ls = new ArrayList<>();
        for (int id : r.ints("pgiIds")) {
            Store.Line l = st.lines.get(id);
            if (l == null || l.userId != v.id || "ordered".equals(l.kind) || !st.specs.containsKey(l.specId)
                    || !st.goods.containsKey(l.goodsId)) {
                throw fail("商品信息已失效");
            }
            if (!ls.contains(l)) ls.add(l);
        }
        return ls;
    }

    private Object order(Req r) {
        Store.User v = r.user();
        Store.Address a = st.addresses.get(r.i("deliveryAddressId", 0));
        if (a == null || a.userId != v.id) throw fail("请选择收货地址");
        if (r.ints("pgiIds").isEmpty()) throw fail("请选择商品");
        List<Store.Line> ls = openLines(r, v);
        Map<Integer, Integer> need = new HashMap<>();
        for (Store.Line l : ls) need.merge(l.specId, l.number, Integer::sum);
        for (Map.Entry<Integer, Integer> e : need.entrySet()) if (st.specs.get(e.getKey()).inventory < e.getValue()) throw fail("库存不足");
        Store.Order o = new Store.Order();
        o.id = st.id("order", 0);
        long now = System.currentTimeMillis();
        o.orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", ++orderCounter % 10000);
        o.userId = v.id;
        o.submitTime = Store.fmt(now);
        o.deadline = now + 2 * 3600 * 1000L;
        o.receiver = a.name;
        o.phone = a.mobile;
        o.province = a.province;
        o.address = a.province + " " + a.city + " " + a.county + " " + a.detail;
        if (!r.empty("invoiceTitle")) {
            o.invoiceTitle = r.s("invoiceTitle");
            o.taxpayerIdNo = r.s("taxpayerIdNo");
            o.unitName = r.s("unitName");
            o.invoiceContent = r.s("invoiceContent");
        }
        for (Store.Line l : ls) {
            Store.Spec sp = st.specs.get(l.specId);
            sp.inventory -= l.number;
            l.price = sp.price;
            l.kind = "ordered";
            l.orderId = o.id;
            o.lines.add(l);
        }
        o.carriage = st.freight(a.province);
        st.orders.put(o.id, o);
        return obj("orderId", o.orderNumber);
    }

    // ---- orders ----

    private Store.Order myOrder(Req r) {
        Store.User v = r.user();
        Store.Order o = st.orders.get(r.i("id", 0));
        if (o == null || o.userId != v.id || o.deleted) throw fail("订单不存在");
        st.expire(o);
        return o;
    }

    private boolean namesContain(Store.Order o, String kw) {
        for (Store.Line l : o.lines) {
            Store.Goods g = st.goods.get(l.goodsId);
            if (g != null && contains(g.name, kw)) return true;
        }
        return false;
    }

    private List<JSONObject> orderLines(Store.Order o) {
        List<JSONObject> out = new ArrayList<>();
        for (Store.Line l : o.lines) {
            JSONObject j = line(l, l.price);
            j.put("type", l.afterSale ? "2" : "1");
            out.add(j);
        }
        return out;
    }

    private static String traceUrl(Store.Order o) {
        return o.status == 2 || o.status == 3 || o.status == 5 ? "/miwebproj/h5/trace/" + o.orderNumber : null;
    }

    private Object afterSale(Req r) {
        Store.User v = r.user();
        String text = r.need("reason", "请输入问题描述");
        String mp = r.need("mp", "请输入电话号码");
        Store.Order o = st.orders.get(r.i("piId", 0));
        if (o == null || o.userId != v.id || o.deleted) throw fail("订单不存在");
        Store.Line line = null;
        for (Store.Line l : o.lines) if (l.id == r.i("pgiId", 0)) line = l;
        if (line == null) throw fail("商品不存在");
        if (o.status != 3 && o.status != 5) throw fail("当前订单不能申请售后");
        if (line.afterSale) throw fail("该商品已申请售后");
        List<Integer> pics = new ArrayList<>();
        String joint = r.s("jointId");
        for (Store.FileRec f : st.files.values()) if (joint != null && joint.equals(f.jointId) && f.ownerId == v.id) pics.add(f.id);
        st.afterSales.add(obj("userId", v.id, "orderId", o.id, "lineId", line.id, "asType", r.i("asType", 0), "reason", text,
                "asReason", r.s("asReason"), "mp", mp, "fileIds", pics, "created", Store.now()));
        line.afterSale = true;
        o.status = 5;
        return new JSONObject();
    }

    private Object prePay(Req r) throws Exception {
        Store.User v = r.user();
        Store.Order o = st.orderByNumber(r.s("orderNumber") == null ? "" : r.s("orderNumber"));
        if (o == null || o.userId != v.id || o.deleted) throw fail("订单不存在");
        int type = r.i("type", -1);
        if (type != 0 && type != 1) throw fail("请选择支付方式");
        if (o.status == 0 && System.currentTimeMillis() > o.deadline) {
            st.expire(o);
            throw fail("订单已超时");
        }
        if (o.status != 0) throw fail("订单状态已变更");
        o.payType = type;
        long now = System.currentTimeMillis();
        // The WeChat fields are built here rather than obtained from WeChat Pay. The prepayid is
        // made from the current time and the order id; with WeChat Pay it comes back from the
        // unified order call. No package field with the value Sign=WXPay is returned, though
        // WeChat Pay's app payment request includes one. The sign is an uppercase MD5 of the
        // sorted fields with no merchant API key, whereas WeChat Pay hashes the sorted string with
        // &key= and the key appended.
        if (type == 0) {
            TreeMap<String, String> f = new TreeMap<>();
            f.put("appid", st.payment.getString("wechatAppId"));
            f.put("partnerid", st.payment.getString("wechatPartnerId"));
            f.put("prepayid", "wx" + now + o.id);
            StringBuilder nonce = new StringBuilder();
            String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            while (nonce.length() < 32) nonce.append(abc.charAt(random.nextInt(abc.length())));
            f.put("noncestr", nonce.toString());
            f.put("timestamp", String.valueOf(now / 1000));
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : f.entrySet()) s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            JSONObject out = new JSONObject(true);
            out.putAll(f);
            out.put("sign", md5(s.toString()));
            return out;
        }
        Store.Goods g = o.lines.isEmpty() ? null : st.goods.get(o.lines.get(0).goodsId);
        String biz = JSON.toJSONString(obj("out_trade_no", o.orderNumber, "total_amount", money(o.payAmount() + o.carriage),
                "subject", g == null ? o.orderNumber : g.name));
        // The Alipay order string is signed with a plain MD5 of the unencoded parameters and
        // carries no sign_type. Alipay app payment instead expects an RSA or RSA2 signature, made
        // with the merchant's private key over the sorted parameters, with the values URL-encoded
        // in the final string.
        String s = "app_id=" + st.payment.getString("alipayAppId") + "&biz_content=" + biz
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + Store.fmt(now) + "&version=1.0";
        return obj("alipay", s + "&sign=" + md5(s));
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
        return b.toString();
    }

    // ---- addresses ----

    private List<Store.Address> myAddresses(Store.User v) {
        List<Store.Address> out = new ArrayList<>();
        for (Store.Address a : st.addresses.values()) if (a.userId == v.id) out.add(a);
        return out;
    }

    private Store.Address myAddress(Store.User v, int id) {
        Store.Address a = st.addresses.get(id);
        if (a == null || a.userId != v.id) throw fail("地址不存在");
        return a;
    }

    private Store.Address defaultAddress(Store.User v) {
        for (Store.Address a : myAddresses(v)) if (a.isDefault == 1) return a;
        return null;
    }

    private static JSONObject address(Store.Address a) {
        return obj("id", a.id, "name", a.name, "mobile", a.mobile, "province", a.province, "city", a.city, "county", a.county,
                "detailedAddress", a.detail, "isDefault", a.isDefault);
    }

    private Object editAddress(Req r) {
        Store.User v = r.user();
        String name = r.need("name", "请输入收货人姓名");
        String mobile = r.need("mobile", "请输入收货人电话");
        if (r.empty("province") || r.empty("city") || r.empty("county")) throw fail("请选择");
        String detail = r.need("detailedAddress", "请输入收货地址");
        Store.Address a;
        if (r.i("id", 0) > 0) {
            a = myAddress(v, r.i("id", 0));
        } else {
            a = new Store.Address();
            a.id = st.id("address", 0);
            a.userId = v.id;
            a.seq = st.seq();
            st.addresses.put(a.id, a);
        }
        a.name = name;
        a.mobile = mobile;
        a.province = r.s("province");
        a.city = r.s("city");
        a.county = r.s("county");
        a.detail = detail;
        a.isDefault = r.i("isDefault", 0) == 1 ? 1 : 0;
        // 最多一个默认地址; 没有默认地址时这一个就是默认
        if (a.isDefault == 1 || defaultAddress(v) == null) {
            for (Store.Address x : myAddresses(v)) x.isDefault = x == a ? 1 : 0;
        }
        return new JSONObject();
    }

    // ---- files ----

    private Object upload(Req r) {
        Store.User v = r.user();
        Server.Part p = r.files.get("formFile");
        if (p == null) throw fail("请选择文件");
        if (p.bytes.length == 0) throw fail("文件为空");
        Store.FileRec f = new Store.FileRec();
        f.id = st.id("file", 0);
        f.ownerId = v.id;
        f.fs = r.i("fs", 0);
        f.jointId = r.s("jointId");
        f.name = p.name;
        String ext = p.name != null && p.name.matches(".*\\.[A-Za-z0-9]{1,5}") ? p.name.substring(p.name.lastIndexOf('.') + 1).toLowerCase() : null;
        f.contentType = p.contentType != null && !p.contentType.equals("application/octet-stream") ? p.contentType : mime(ext);
        if (ext == null) ext = f.contentType.startsWith("image/") ? f.contentType.substring(6).replace("jpeg", "jpg") : "dat";
        f.path = "/miwebproj/upload/" + f.id + "." + ext;
        f.bytes = p.bytes;
        st.files.put(f.id, f);
        st.filesByPath.put(f.path, f);
        return obj("id", f.id, "filePath", f.path);
    }

    private static String mime(String ext) {
        if (ext == null) return "application/octet-stream";
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + ext;
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }
}
