/*
 * Stand-in for the app's server: articles and videos, banners and recommendations, comments,
 * replies, likes, reports, messages, collections, circles and search.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static stubserver.Server.fail;
import static stubserver.Store.obj;
import static stubserver.Store.rows;

/**
 * Registers the content, comment, like, report, message, collection, circle and search routes on a
 * path-to-handler map and answers each from the shared Store. Each handler reads parameters from
 * the Req, takes the acting user from r.user() and the optional viewer from r.viewer (null when
 * absent), throws Server.fail with a message on bad input, and returns JSON, paged lists mostly
 * wrapped by rows. Content and comment lists come from fresh sorted copies, so filtering never
 * edits the Store. Writing handlers change Store collections in place, and delete also removes the
 * comments, likes and collections tied to an item.
 */
class Contents {
    private final Store st;

    Contents(Store st) {
        this.st = st;
    }

    /**
     * Keys ending in * are detail routes whose last path segment arrives as r.pathId.
     */
    void routes(Map<String, Server.Api> m) {
        // Article feed: approved kind-1 items, newest first, paged and then wrapped by rows; no
        // ascription filter.
        m.put("article", r -> rows(r.page(feed(r.viewer, 1, null))));
        // Videos default to ascription "video" when none is sent, so a video with any other
        // ascription, or none, appears only when its ascription is asked for by name.
        m.put("video", r -> rows(r.page(feed(r.viewer, 2, r.empty("ascription") ? "video" : r.s("ascription")))));
        m.put("article/*", r -> detail(r, 1));
        m.put("video/*", r -> detail(r, 2));
        // Banners whose placement equals the type parameter (0 when absent); the returned id is
        // the banner's targetId, not its own.
        m.put("general/banner", r -> {
            int type = r.i("type", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : Store.list(st.banners)) {
                if (b.getIntValue("placement") != type) continue;
                out.add(obj("id", b.getIntValue("targetId"), "title", b.getString("title"), "type", b.getIntValue("type"),
                        "url", b.getString("url"), "image", b.getString("image")));
            }
            return out;
        });
        m.put("general/rec_contents", r -> {
            // Missing ids read as 0, which switches that filter off.
            int objId = r.i("objId", 0), label = r.i("labelId", 0), author = r.i("authorId", 0);
            List<JSONObject> out = new ArrayList<>();
            for (Store.Content c : mostBrowsed()) {
                if (c.id == objId) continue;
                // With a label or an author given, an item passes if it matches either one; e.g.
                // labelId 3 and authorId 0 keep only items whose labelIds contain 3, while both 0
                // keep all.
                if ((label != 0 || author != 0) && !(label != 0 && c.labelIds.contains(label)) && !(author != 0 && c.authorId == author)) continue;
                // At most six, taken in browse order; the current item objId is never recommended.
                if (out.size() < 6) out.add(st.rec(c));
            }
            return out;
        });
        m.put("general/rec_contents_goods", r -> {
            int label = r.i("labelId", 0);
            List<JSONObject> out = new ArrayList<>();
            // Up to ten approved items carrying the label, most browsed first; without labelId
            // only items tagged with label 0 match.
            for (Store.Content c : mostBrowsed()) if (c.labelIds.contains(label) && out.size() < 10) out.add(st.rec(c));
            return out;
        });
        m.put("general/personal_publish", this::personal);
        m.put("general/personal_draft", r -> {
            Store.User v = r.user();
            List<JSONObject> out = new ArrayList<>();
            // The viewer's own drafts only, newest first, filtered by type as in ofType.
            for (Store.Content c : sorted()) {
                if (c.authorId == v.id && "draft".equals(c.state) && ofType(c, r.i("type", 0))) out.add(st.content(c, v));
            }
            return rows(r.page(out));
        });
        m.put("article/del", r -> delete(r, 1));
        m.put("video/del", r -> delete(r, 2));
        m.put("article/save", r -> save(r, 1));
        m.put("video/save", r -> save(r, 2));

        m.put("comments/list", r -> {
            // A commentType of VIDEO in any case means kind 2; anything else, including none,
            // means articles. Only top-level comments are listed, and total counts them before
            // paging.
            int kind = "VIDEO".equalsIgnoreCase(r.s("commentType")) ? 2 : 1, id = r.i("jointId", 0);
            List<JSONObject> out = new ArrayList<>();
            for (Store.Comment c : newest()) if (c.parentId == 0 && c.contentId == id && c.kind == kind) out.add(comment(c, r.viewer));
            return obj("rows", r.page(out), "total", out.size());
        });
        m.put("comments/relatedcomments", r -> {
            // Direct replies to commentId, newest first, each carrying its own nested replies;
            // commentId 0 gives an empty list.
            List<JSONObject> out = replies(r.i("commentId", 0), r.viewer);
            return obj("rows", r.page(out), "total", out.size());
        });
        m.put("comments/save", r -> {
            Store.User v = r.user();
            String text = r.need("commentContent", "内容不能为空");
            // Here an unknown or missing commentType becomes 0, which no content kind equals, so
            // the save fails with the not-found message.
            int kind = "VIDEO".equalsIgnoreCase(r.s("commentType")) ? 2 : "ARTICLE".equalsIgnoreCase(r.s("commentType")) ? 1 : 0;
            Store.Content c = st.contents.get(r.i("jointId", 0));
            // The author may comment on their own unapproved item; others need it approved.
            if (c == null || c.kind != kind || !visible(c, v)) throw fail("内容不存在");
            addComment(c, 0, v, text);
            return new JSONObject();
        });
        m.put("comments/reply", r -> {
            Store.User v = r.user();
            String text = r.need("replyContent", "内容不能为空");
            Store.Comment p = st.comments.get(r.i("replyCommentId", 0));
            // A reply is stored against the parent's content and kind, so only the parent comment
            // and its content must still exist.
            if (p == null || !st.contents.containsKey(p.contentId)) throw fail("评论不存在");
            addComment(st.contents.get(p.contentId), p.id, v, text);
            return new JSONObject();
        });
        m.put("commentlikes/save", r -> {
            Store.User v = r.user();
            Store.Comment c = st.comments.get(r.i("commentId", 0));
            if (c == null) throw fail("评论不存在");
            // 再点一次即取消
            if (!st.likes.removeIf(l -> l.commentId == c.id && l.userId == v.id)) {
                Store.Like l = new Store.Like();
                l.id = st.id("like", 0);
                l.userId = v.id;
                l.commentId = c.id;
                l.created = Store.now();
                st.likes.add(l);
            }
            return new JSONObject();
        });
        m.put("commentreport/rrList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : Store.list(st.reportReasons)) out.add(obj("id", o.getIntValue("id"), "title", o.getString("title")));
            return out;
        });
        m.put("commentreport/save", r -> {
            Store.User v = r.user();
            Store.Comment c = st.comments.get(r.i("jointId", 0));
            if (c == null) throw fail("评论不存在");
            String reason = r.need("reportContent", "请选择举报原因");
            // Each call appends a report; repeats by the same user on the same comment are all
            // kept.
            st.reports.add(obj("userId", v.id, "commentId", c.id, "reason", reason, "source", r.s("source"), "created", Store.now()));
            return new JSONObject();
        });
        m.put("comments/mymessage/comments", this::commentMessages);
        m.put("commentlikes/list", r -> {
            Store.User v = r.user();
            List<JSONObject> out = new ArrayList<>();
            List<Store.Like> ls = new ArrayList<>(st.likes);
            // Newest like first.
            ls.sort((a, b) -> b.created.compareTo(a.created));
            for (Store.Like l : ls) {
                Store.Comment c = st.comments.get(l.commentId);
                Store.User liker = st.users.get(l.userId);
                // Skips likes on comments that are gone or not the viewer's, the viewer's own
                // likes, and likes by users that no longer exist.
                if (c == null || c.userId != v.id || l.userId == v.id || liker == null) continue;
                out.add(obj("id", l.id, "liker", st.user(liker, v), "created", l.created,
                        "info", obj("commentUser", st.user(v, v), "commentContent", c.text)));
            }
            return obj("rows", r.page(out), "total", out.size());
        });
        m.put("comments/mymessage/sysmsg", r -> {
            Store.User v = r.user();
            List<JSONObject> msgs = Store.list(st.systemMessages);
            // Newest sendTime first, compared as text; String.valueOf turns a missing time into
            // "null" so the comparator never meets null.
            msgs.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("sendTime"))).reversed());
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : msgs) {
                // A message whose sender is unknown gets a null miUser.
                Store.User from = st.users.get(o.getIntValue("senderUserId"));
                out.add(obj("title", o.getString("title"), "message", o.getString("message"), "sendTime", o.getString("sendTime"),
                        "miUser", from == null ? null : st.user(from, v)));
            }
            return rows(r.page(out));
        });

        m.put("collect/add", r -> {
            Store.User v = r.user();
            String type = r.need("objType", "参数错误");
            // objId must be present even though it is then parsed with a 0 fallback.
            r.need("objId", "参数错误");
            int id = r.i("objId", 0);
            // Adding the same object twice is a no-op; seq records the order collect/list sorts
            // by.
            if (!st.collected(v, type, id)) {
                Store.Collect c = new Store.Collect();
                c.userId = v.id;
                c.objType = type;
                c.objId = id;
                c.seq = st.seq();
                st.collects.add(c);
            }
            return new JSONObject();
        });
        m.put("collect/cancel", r -> {
            Store.User v = r.user();
            String type = r.need("objType", "参数错误");
            r.need("objId", "参数错误");
            int id = r.i("objId", 0);
            // Removes every match and succeeds even when nothing was collected.
            st.collects.removeIf(c -> c.userId == v.id && c.objId == id && c.objType.equals(type));
            return new JSONObject();
        });
        m.put("collect/list", this::collections);

        m.put("circle/mgr/list", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Store.Circle c : st.circles.values()) out.add(circle(c));
            return rows(r.page(out));
        });
        m.put("circle/manage/*", r -> {
            // A non-numeric path id becomes 0 through num and then fails as an unknown circle,
            // unless a circle with id 0 exists.
            Store.Circle c = circle(num(r.pathId));
            List<JSONObject> users = new ArrayList<>();
            List<Store.Member> ms = members(c.id);
            // Up to five member users, walking the member list from its end backward; members
            // whose user is gone are skipped, yet circleUserCount still counts them.
            for (int i = ms.size() - 1; i >= 0 && users.size() < 5; i--) {
                Store.User u = st.users.get(ms.get(i).userId);
                if (u != null) users.add(st.user(u, r.viewer));
            }
            boolean joined = false;
            // Stays false for an anonymous viewer.
            for (Store.Member mb : ms) joined |= r.viewer != null && mb.userId == r.viewer.id;
            return obj("id", c.id, "circleName", c.name, "circleUsers", users, "beJoined", joined, "coverPath", c.cover,
                    "circleUserCount", ms.size(), "circleRemark", c.remark);
        });
        m.put("circle/trends/*", r -> {
            Store.Circle c = circle(num(r.pathId));
            List<JSONObject> out = new ArrayList<>();
            // Approved items in the circle, newest first; this list is not paged.
            for (Store.Content ct : sorted()) if (ct.approved() && ct.circleId == c.id) out.add(st.content(ct, r.viewer));
            return rows(out);
        });
        m.put("circle/joincircle", r -> {
            Store.User v = r.user();
            st.join(circle(r.i("circleId", 0)).id, v.id);
            return new JSONObject();
        });
        m.put("circle/exitcircle", r -> {
            Store.User v = r.user();
            int id = circle(r.i("circleId", 0)).id;
            // Leaving a circle one is not in succeeds silently; only an unknown circle fails.
            st.members.removeIf(mb -> mb.circleId == id && mb.userId == v.id);
            return new JSONObject();
        });
        m.put("circle/userin/list", r -> {
            Store.Circle c = circle(r.i("circleId", 0));
            // The keyword is trimmed and matched case-sensitively against nicknames, unlike
            // search, which lowercases; an empty keyword lists all members.
            String kw = r.empty("keyword") ? null : r.s("keyword").trim();
            List<JSONObject> out = new ArrayList<>();
            for (Store.Member mb : members(c.id)) {
                Store.User u = st.users.get(mb.userId);
                if (u != null && (kw == null || (u.nickname != null && u.nickname.contains(kw)))) out.add(st.user(u, r.viewer));
            }
            return rows(r.page(out));
        });
        m.put("circle/user/circlelist", r -> {
            // A positive userId shows that user's circles; otherwise the acting user's own.
            int uid = r.i("userId", 0) > 0 ? r.i("userId", 0) : r.user().id;
            List<JSONObject> out = new ArrayList<>();
            // Memberships of circles that no longer exist are skipped.
            for (Store.Member mb : st.members) if (mb.userId == uid && st.circles.containsKey(mb.circleId)) out.add(circle(st.circles.get(mb.circleId)));
            return rows(r.page(out));
        });

        // Five routes, search/article to search/user; each lambda captures its own kind.
        for (String kind : new String[]{"article", "video", "circle", "goods", "user"}) m.put("search/" + kind, r -> search(r, kind));
        m.put("search/recommand", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Store.Content c : mostBrowsed()) if (out.size() < 6) out.add(st.rec(c));
            return out;
        });
        m.put("search/skey/recommand", r -> {
            List<JSONObject> out = new ArrayList<>();
            // Ids are 1-based positions in hotKeywords, not stored ids.
            for (int i = 0; i < st.hotKeywords.size(); i++) out.add(obj("id", i + 1, "name", st.hotKeywords.getString(i)));
            return out;
        });
        m.put("search/skey/history", r -> {
            List<JSONObject> out = new ArrayList<>();
            // At most ten entries, newest first, since search puts each keyword at the front.
            for (Store.Hist h : history(r)) if (out.size() < 10) out.add(obj("id", h.id, "name", h.name));
            return out;
        });
        m.put("search/skey/remove", r -> {
            List<Store.Hist> hs = history(r);
            // No ids clears the device's whole history; otherwise only entries with listed ids go.
            // history returns the stored list, so these edits persist.
            if (r.empty("ids")) hs.clear();
            else {
                List<Integer> ids = r.ints("ids");
                hs.removeIf(h -> ids.contains(h.id));
            }
            return new JSONObject();
        });
    }

    /**
     * Accepts only one to nine digits, so parseInt cannot overflow (at most 999999999); null, "-3"
     * or "1234567890" all give 0.
     */
    private static int num(String s) {
        return s != null && s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }

    // ---- content ----

    private List<Store.Content> sorted() {
        // A copy of the content map's values ordered by Store.NEWEST, so callers can filter
        // without touching the map.
        List<Store.Content> all = new ArrayList<>(st.contents.values());
        all.sort(Store.NEWEST);
        return all;
    }

    private List<Store.Content> mostBrowsed() {
        List<Store.Content> all = new ArrayList<>();
        for (Store.Content c : sorted()) if (c.approved()) all.add(c);
        // List.sort is stable, so items with equal browse counts stay newest first.
        all.sort((a, b) -> b.browse - a.browse);
        return all;
    }

    /** Approved content of one kind (and ascription for videos), newest first. */
    private List<JSONObject> feed(Store.User viewer, int kind, String ascription) {
        List<JSONObject> out = new ArrayList<>();
        for (Store.Content c : sorted()) {
            // A null ascription accepts any ascription.
            if (c.approved() && c.kind == kind && (ascription == null || ascription.equals(c.ascription))) out.add(st.content(c, viewer));
        }
        return out;
    }

    /** Approved for everybody; the author also sees own items in any state. */
    private static boolean visible(Store.Content c, Store.User viewer) {
        return c.approved() || (viewer != null && viewer.id == c.authorId);
    }

    private Object detail(Req r, int kind) {
        Store.Content c = st.contents.get(num(r.pathId));
        // A wrong kind gives the same not-found answer as a missing item, as does an unapproved
        // item seen by anyone but its author.
        if (c == null || c.kind != kind || !visible(c, r.viewer)) throw fail("内容不存在");
        // 答的是加一之前的浏览数：详情页返回时自己再加一
        JSONObject o = st.content(c, r.viewer);
        // Every detail fetch counts, including the author's and anonymous ones.
        c.browse++;
        return o;
    }

    /** type 0 articles and videos, 1 articles, 2 videos of both kinds */
    private static boolean ofType(Store.Content c, int type) {
        return type == 0 || c.kind == type;
    }

    private Object personal(Req r) {
        int other = r.i("otherUserId", 0);
        // A positive otherUserId shows that user's items (none if the user doesn't exist);
        // otherwise the acting user's own.
        Store.User target = other > 0 ? st.users.get(other) : r.user();
        boolean own = target != null && r.viewer != null && r.viewer.id == target.id;
        List<JSONObject> out = new ArrayList<>();
        for (Store.Content c : sorted()) {
            // Drafts never appear here; others see only approved items.
            if (target == null || c.authorId != target.id || !ofType(c, r.i("type", 0)) || "draft".equals(c.state)) continue;
            if (!own && !c.approved()) continue;
            JSONObject o = st.content(c, r.viewer);
            // Only the owner gets statusDesc: approved, rejected, or any other non-draft state,
            // which reads as under review.
            if (own) o.put("statusDesc", c.approved() ? "审核通过" : "rejected".equals(c.state) ? "审核未通过" : "审核中");
            out.add(o);
        }
        return rows(r.page(out));
    }

    private Object delete(Req r, int kind) {
        Store.User v = r.user();
        Store.Content c = st.contents.get(r.i("id", 0));
        if (c == null || c.kind != kind) throw fail("内容不存在");
        // Only the author may delete.
        if (c.authorId != v.id) throw fail("无权删除该内容");
        st.contents.remove(c.id);
        // The iterator lets comments be removed while walking the map; comments match by both
        // content id and kind, and each removed comment takes its likes with it.
        for (Iterator<Store.Comment> it = st.comments.values().iterator(); it.hasNext(); ) {
            Store.Comment m = it.next();
            if (m.contentId == c.id && m.kind == c.kind) {
                it.remove();
                st.likes.removeIf(l -> l.commentId == m.id);
            }
        }
        // Collections match by id and the item's objType string, so a collection of another type
        // with the same id is left alone.
        st.collects.removeIf(x -> x.objId == c.id && x.objType.equals(c.objType()));
        return new JSONObject();
    }

    /** For the publish screens: a new item or the viewer's draft `id`, kept as draft or published. */
    private Object save(Req r, int kind) {
        Store.User v = r.user();
        // Title is required; articles also need content and videos need videoFilePath.
        String title = r.need("title", "请输入标题");
        if (r.empty(kind == 1 ? "content" : "videoFilePath")) throw fail("请输入内容");
        Store.Content c;
        if (r.i("id", 0) > 0) {
            c = st.contents.get(r.i("id", 0));
            // Editing is limited to the viewer's own draft of the same kind; a published item
            // cannot be saved again.
            if (c == null || c.kind != kind || c.authorId != v.id || !"draft".equals(c.state)) throw fail("内容不存在");
        } else {
            c = new Store.Content();
            c.id = st.id("content", 0);
            c.kind = kind;
            c.authorId = v.id;
            // A new item gets the next content id and goes into the map before its fields are
            // filled.
            st.contents.put(c.id, c);
        }
        // 编辑草稿时没有发送的字段保持原值
        c.title = title;
        if (r.s("content") != null) c.html = r.s("content");
        // The summary changes only when summary or content is sent; an empty summary falls back to
        // the content, e.g. content "<p>x</p>" with an empty summary stores "<p>x</p>" as summary.
        if (r.s("summary") != null || r.s("content") != null) c.summary = r.empty("summary") ? r.s("content") : r.s("summary");
        if (r.s("coverImgPath") != null) c.cover = r.s("coverImgPath");
        if (r.s("videoFilePath") != null) c.video = r.s("videoFilePath");
        if (!r.empty("ascription")) c.ascription = r.s("ascription");
        // A missing circleId keeps the current value.
        c.circleId = r.i("circleId", c.circleId);
        // Label preference: labelId sent, the item's current label, the viewer's first label, then
        // 0.
        int label = r.i("labelId", c.labelId > 0 ? c.labelId : v.labelIds.isEmpty() ? 0 : v.labelIds.get(0));
        // A label not in st.labels is replaced by the first key the labels map yields, or 0 when
        // there are none; channelId always mirrors labelId.
        c.labelId = c.channelId = st.labels.containsKey(label) ? label : st.labels.isEmpty() ? 0 : st.labels.keySet().iterator().next();
        // labelIds is reset to just this label only when it does not already contain it.
        if (!c.labelIds.contains(c.labelId)) c.labelIds = new ArrayList<>(Collections.singletonList(c.labelId));
        // draft=1 keeps it a draft; any other value publishes it straight as approved. Each save
        // refreshes time.
        c.state = r.i("draft", 0) == 1 ? "draft" : "approved";
        c.time = Store.now();
        return st.content(c, v);
    }

    // ---- comments ----

    private List<Store.Comment> newest() {
        // Created times compared as text, newest first; equal times fall back to the higher id
        // first.
        List<Store.Comment> all = new ArrayList<>(st.comments.values());
        all.sort((a, b) -> {
            int d = String.valueOf(b.created).compareTo(String.valueOf(a.created));
            return d != 0 ? d : b.id - a.id;
        });
        return all;
    }

    private List<JSONObject> replies(int parentId, Store.User viewer) {
        List<JSONObject> out = new ArrayList<>();
        // The parentId != 0 guard keeps top-level comments from being returned as replies.
        for (Store.Comment c : newest()) if (c.parentId == parentId && parentId != 0) out.add(comment(c, viewer));
        return out;
    }

    private JSONObject comment(Store.Comment c, Store.User viewer) {
        int likes = 0;
        boolean liked = false;
        // Counts likes by scanning all likes for each comment; liked is true if one of them is the
        // viewer's.
        for (Store.Like l : st.likes) {
            if (l.commentId != c.id) continue;
            likes++;
            liked |= viewer != null && l.userId == viewer.id;
        }
        Store.Comment p = st.comments.get(c.parentId);
        // beRepliedUser is null when there is no parent comment or its author is gone.
        Store.User u = st.users.get(c.userId), pu = p == null ? null : st.users.get(p.userId);
        // relatedComments recurses through replies, so every level of nesting is included.
        return obj("id", c.id, "commentContent", c.text, "created", c.created, "likesCount", likes, "ifLiked", liked ? 1 : 0,
                "commentUser", u == null ? null : st.user(u, viewer), "beRepliedUser", pu == null ? null : st.user(pu, viewer),
                "relatedComments", replies(c.id, viewer), "jointId", String.valueOf(c.contentId),
                "commentType", c.kind == 2 ? "VIDEO" : "ARTICLE");
    }

    private void addComment(Store.Content c, int parentId, Store.User v, String text) {
        Store.Comment m = new Store.Comment();
        m.id = st.id("comment", 0);
        m.contentId = c.id;
        // The comment takes the content's kind, so replies are found under the same kind as their
        // item.
        m.kind = c.kind;
        m.parentId = parentId;
        m.userId = v.id;
        m.text = text;
        m.created = Store.now();
        st.comments.put(m.id, m);
    }

    /** Comments by others on the viewer's content and replies by others to the viewer's comments. */
    private Object commentMessages(Req r) {
        Store.User v = r.user();
        List<JSONObject> out = new ArrayList<>();
        // Newest first; the viewer's own comments and those by unknown users are skipped.
        for (Store.Comment c : newest()) {
            Store.User u = st.users.get(c.userId);
            if (c.userId == v.id || u == null) continue;
            JSONObject info;
            Store.Content ct = st.contents.get(c.contentId);
            Store.Comment p = st.comments.get(c.parentId);
            // A top-level comment on the viewer's item is labelled with the item; a reply to the
            // viewer's comment with that comment. A reply on the viewer's item to someone else's
            // comment matches neither and is left out.
            if (c.parentId == 0 && ct != null && ct.authorId == v.id) {
                info = obj("type", ct.kind == 1 ? "article" : "video", "id", ct.id, "title", ct.title);
            } else if (p != null && p.userId == v.id) {
                info = obj("type", "reply", "id", p.id, "title", p.text);
            } else {
                continue;
            }
            out.add(obj("id", c.id, "commentUser", st.user(u, v), "commentContent", c.text, "created", c.created, "info", info));
        }
        return rows(r.page(out));
    }

    // ---- collections ----

    private Object collections(Req r) {
        Store.User v = r.user();
        // objType 0 lists all collections; otherwise only those whose stored objType equals the
        // number as text, e.g. 3 for goods.
        int type = r.i("objType", 0);
        List<Store.Collect> cs = new ArrayList<>();
        for (Store.Collect c : st.collects) if (c.userId == v.id) cs.add(c);
        // Highest seq first, i.e. most recently collected first.
        cs.sort((a, b) -> Long.compare(b.seq, a.seq));
        List<JSONObject> out = new ArrayList<>();
        for (Store.Collect c : cs) {
            if (type != 0 && !c.objType.equals(String.valueOf(type))) continue;
            if (c.objType.equals("3")) {
                Store.Goods g = st.goods.get(c.objId);
                // Collections whose goods are gone are skipped, as are those whose content is
                // gone.
                if (g == null) continue;
                // Price comes from the first spec, null when there are none.
                String price = g.specs.isEmpty() ? null : Store.money(g.specs.get(0).price);
                // Filtering on goods alone gives a short shape; in a mixed list goods take the
                // card shape with redirectType 4 and collected 1.
                out.add(type == 3 ? obj("id", g.id, "title", g.name, "image", g.cover, "price", price)
                        : obj("id", g.id, "title", g.name, "image", g.cover, "coverImgPath", g.cover, "redirectType", 4,
                        "channel", st.label(g.labelId), "favorite", st.collections("3", g.id), "collected", 1));
            } else {
                Store.Content ct = st.contents.get(c.objId);
                // A content collection is shown only if the item's own objType still matches the
                // collected type.
                if (ct != null && ct.objType().equals(c.objType)) out.add(st.content(ct, v));
            }
        }
        return rows(r.page(out));
    }

    // ---- circles ----

    private Store.Circle circle(int id) {
        Store.Circle c = st.circles.get(id);
        // Every circle route sends unknown ids through this failure.
        if (c == null) throw fail("圈子不存在");
        return c;
    }

    private static JSONObject circle(Store.Circle c) {
        return obj("id", c.id, "circleName", c.name, "coverPath", c.cover);
    }

    private List<Store.Member> members(int circleId) {
        List<Store.Member> out = new ArrayList<>();
        for (Store.Member mb : st.members) if (mb.circleId == circleId) out.add(mb);
        return out;
    }

    // ---- search ----

    private List<Store.Hist> history(Req r) {
        // History is kept per deviceId; requests without one share a single bucket.
        // computeIfAbsent returns the stored list, so callers edit it in place.
        String device = r.s("deviceId") == null ? "" : r.s("deviceId");
        return st.history.computeIfAbsent(device, k -> new ArrayList<>());
    }

    private static boolean has(String s, String kw) {
        // kw must already be lowercase; an empty keyword matches everything, even a null field.
        return kw.isEmpty() || (s != null && s.toLowerCase().contains(kw));
    }

    private Object search(Req r, String kind) {
        String kw = r.s("keyword") == null ? "" : r.s("keyword").trim();
        if (!kw.isEmpty()) {
            List<Store.Hist> hs = history(r);
            Store.Hist h = null;
            // Reuses the last entry with the same name, keeping its id.
            for (Store.Hist x : hs) if (x.name.equals(kw)) h = x;
            if (h == null) {
                h = new Store.Hist();
                h.id = st.id("history", 0);
                h.name = kw;
            }
            // Removing then inserting at 0 moves a repeated keyword to the front; for a new entry
            // the remove does nothing.
            hs.remove(h);
            hs.add(0, h);
        }
        String k = kw.toLowerCase();
        List<JSONObject> out = new ArrayList<>();
        switch (kind) {
            case "article":
            case "video":
                for (Store.Content c : sorted()) {
                    // Approved items of that kind whose title contains the keyword, ignoring case.
                    if (c.approved() && c.kind == (kind.equals("article") ? 1 : 2) && has(c.title, k)) {
                        out.add(obj("id", c.id, "title", c.title, "coverImgPath", c.cover, "redirectType", c.redirectType()));
                    }
                }
                break;
            case "circle":
                for (Store.Circle c : st.circles.values()) if (has(c.name, k)) out.add(circle(c));
                break;
            case "goods":
                for (Store.Goods g : st.goods.values()) {
                    // Goods must be on sale and match by name or alias.
                    if (g.onSale && (has(g.name, k) || has(g.alias, k))) out.add(obj("id", g.id, "goodsName", g.name, "coverPath", g.cover));
                }
                break;
            default:
                // The default branch serves search/user, matching nicknames.
                for (Store.User u : st.users.values()) if (has(u.nickname, k)) out.add(st.user(u, r.viewer));
        }
        return rows(r.page(out));
    }
}
