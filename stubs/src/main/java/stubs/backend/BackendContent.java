// Stand-in for the app's own backend API server: the endpoints on asks (questions, answers,
// replies, best answers, collections), dynamics (posts, comments, star lists) and star ratings.
package stubs.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.backend.BackendState.Ask;
import stubs.backend.BackendState.Comment;
import stubs.backend.BackendState.Dynamic;
import stubs.backend.BackendState.Node;
import stubs.backend.BackendState.Rating;
import stubs.backend.BackendState.User;

/**
 * Registers login-guarded handlers in the constructor, one per endpoint path, for asks, their
 * answers, dynamics, their comments and star ratings, all reading and mutating the shared
 * BackendState held in s. Each handler reads parameters from Req, throws Fail with an HTTP status
 * and message when input is missing or invalid, and returns a Result or maps and lists cut to a
 * page by page(). Answers and dynamic comments share one Comment store: the onAsk flag tells them
 * apart, and a reply's rootId points to its top-level comment. Each user can star a given target
 * only once and never their own content, and deleting an ask or dynamic also removes its comments.
 */
final class BackendContent extends BackendApi {

    BackendContent(BackendServer server, BackendState state, Map<String, Route> routes) {
        super(server, state, routes);
        auth("star/giveStar", this::giveStar);
        // asks
        auth("ask/save", this::saveAsk);
        auth("ask/getList", this::asks);
        auth("ask/details", this::askDetails);
        auth("ask/delete", this::deleteAsk);
        auth("ask/collection", this::collect);
        auth("ask/collectionList", this::collections);
        auth("ask/comment", r -> comment(r, true));
        auth("ask/getCommentList", r -> commentList(r, true));
        auth("ask/deleteComment", r -> deleteComment(r, true));
        auth("ask/setBest", this::setBest);
        auth("user/getMyQuestion", this::myQuestions);
        // dynamics
        auth("dynamic/save", this::saveDynamic);
        auth("dynamic/getList", this::dynamicList);
        auth("dynamic/details", this::dynamicDetails);
        auth("dynamic/delete", this::deleteDynamic);
        auth("dynamic/comment", r -> comment(r, false));
        auth("dynamic/getCommentList", r -> commentList(r, false));
        auth("dynamic/deleteComment", r -> deleteComment(r, false));
        auth("dynamic/getGiveStarUserList", this::starUsers);
        auth("user/getDynamicList", this::userDynamics);
    }

    /** star_type 1 = a dynamic, 2 = a dynamic comment, 3 = an ask answer; relation_id is its id. */
    private Object giveStar(Req r) {
        int type = r.needNum("star_type", "缺少评星类型"), id = r.needNum("relation_id", "缺少评星对象");
        int star = r.needNum("star", "请选择星级");
        if (star < 1 || star > 5) throw new Fail(400, "星级应为1到5");
        int owner;
        if (type == 1) {
            owner = dynamic(id).userId;
        } else if (type == 2 || type == 3) {
            owner = comment(id, type == 3).userId;
        } else {
            throw new Fail(400, "评星类型不存在");
        }
        if (owner == r.me.id) throw new Fail(400, "不能给自己评星");
        if (s.rating(r.me.id, type, id) != null) throw new Fail(400, "您已经评过星了");
        s.ratings.add(new Rating(r.me.id, owner, type, id, star));
        return new Result("评星成功", null);
    }

    // ---- asks ----

    private Object saveAsk(Req r) {
        Ask a = new Ask();
        a.industryId = r.needNum("industry_id", "请选择行业");
        if (BackendState.find(s.ref.industries, a.industryId) == null) throw new Fail(400, "行业不存在");
        a.description = r.need("description", "请输入您的问题").trim();
        a.labels = r.nums("label");
        a.pictures = r.strs("pictures");
        a.userId = r.me.id;
        s.addAsk(a);
        return new Result("发布成功", map("id", a.id));
    }

    /** Newest first; industry_id 0/absent = all (a top-level id also matches its sub-industries); description = search. */
    private Object asks(Req r) {
        Integer industry = r.num("industry_id");
        String text = r.str("description");
        List<Ask> list = new ArrayList<>();
        for (Ask a : newest(s.asks.values())) {
            if (s.blocked(r.me, s.users.get(a.userId))) continue;
            if (industry != null && industry != 0 && a.industryId != industry) {
                Node top = s.topIndustry(a.industryId);
                if (top == null || top.id != industry) continue;
            }
            if (text != null && !text.isBlank() && !a.description.contains(text.trim())) continue;
            list.add(a);
        }
        return page(list, r).stream().map(a -> askItem(a, r)).toList();
    }

    private Object askDetails(Req r) {
        Ask a = ask(r.needNum("id", "缺少问问id"));
        a.browse++;
        Map<String, Object> ask = map("id", a.id, "description", a.description, "display", 1, "browse", a.browse,
                "create_time", a.created, "create_date", date(a.created),
                "collection", s.set(s.collections, r.me.id).contains(a.id) ? 1 : 0,
                "comment_count", s.topComments(true, a.id).size(), "likes", collectors(a),
                "shareUrl", server.baseUrl() + "share/ask/" + a.id, "pictures", urls(a.pictures));
        return map("ask", ask, "user_info", userInfo(s.users.get(a.userId), r.me, origin(r)));
    }

    private Object deleteAsk(Req r) {
        Ask a = ask(r.needNum("id", "缺少问问id"));
        if (a.userId != r.me.id) throw new Fail(403, "只能删除自己的问问");
        s.asks.remove(a.id);
        s.removeCommentsOf(true, a.id);
        for (Set<Integer> c : s.collections.values()) c.remove(a.id);
        return new Result("删除成功", null);
    }

    private Object collect(Req r) {
        Ask a = ask(r.needNum("id", "缺少问问id"));
        Set<Integer> mine = s.set(s.collections, r.me.id);
        if (mine.remove(a.id)) return new Result("已取消收藏", map("collection", 0));
        mine.add(a.id);
        return new Result("收藏成功", map("collection", 1));
    }

    private Object collections(Req r) {
        List<Ask> list = new ArrayList<>();
        for (int id : s.set(s.collections, r.me.id)) if (s.asks.containsKey(id)) list.add(0, s.asks.get(id));
        return page(list, r).stream().map(a -> askItem(a, r)).toList();
    }

    private Object setBest(Req r) {
        Comment c = comment(r.needNum("id", "缺少回答id"), true);
        if (ask(c.relationId).userId != r.me.id) throw new Fail(403, "只有提问者可以设置最佳回答");
        if (c.rootId != 0) throw new Fail(400, "只能把回答设为最佳回答");
        for (Comment other : s.topComments(true, c.relationId)) other.best = 0;
        c.best = 1;
        return new Result("已设为最佳回答", null);
    }

    /** type 1 = my asks, 2 = my answers (top-level comments on asks); keywords filters the text. */
    private Object myQuestions(Req r) {
        int type = r.num("type") == null ? 1 : r.num("type");
        String kw = r.str("keywords");
        List<Map<String, Object>> out = new ArrayList<>();
        if (type == 1) {
            for (Ask a : newest(s.asks.values())) {
                if (a.userId != r.me.id || (kw != null && !kw.isBlank() && !a.description.contains(kw.trim()))) continue;
                out.add(map("id", a.id, "description", a.description, "browse", a.browse, "distance", "",
                        "head_portrait", server.fileUrl(r.me.headPortrait), "picture", a.pictures.isEmpty() ? "" : server.fileUrl(a.pictures.get(0))));
            }
        } else {
            List<Comment> mine = new ArrayList<>();
            for (Comment c : s.comments.values()) if (c.onAsk && c.rootId == 0 && c.userId == r.me.id) mine.add(0, c);
            for (Comment c : mine) {
                Ask a = s.asks.get(c.relationId);
                if (kw != null && !kw.isBlank() && !c.content.contains(kw.trim()) && !a.description.contains(kw.trim())) continue;
                out.add(map("id", a.id, "comment_id", c.id, "comment_content", c.content, "description", a.description,
                        "browse", a.browse, "distance", "", "head_portrait", server.fileUrl(s.users.get(a.userId).headPortrait),
                        "picture", a.pictures.isEmpty() ? "" : server.fileUrl(a.pictures.get(0))));
            }
        }
        return page(out, r);
    }

    private Map<String, Object> askItem(Ask a, Req r) {
        Map<String, Object> ask = map("id", a.id, "description", a.description, "industry_id", a.industryId, "likes", collectors(a),
                "browse", a.browse, "browse_format", a.browse + "热度", "create_time", a.created, "create_date", date(a.created),
                "user_id", a.userId, "pictures", urls(a.pictures));
        return map("ask", ask, "user_info", userInfo(s.users.get(a.userId), r.me, origin(r)));
    }

    private int collectors(Ask a) {
        int n = 0;
        for (Set<Integer> c : s.collections.values()) if (c.contains(a.id)) n++;
        return n;
    }

    // ---- comments (answers on asks, comments on dynamics) ----

    private Object comment(Req r, boolean onAsk) {
        int relation = r.needNum("relation_id", "缺少评论对象");
        if (onAsk) ask(relation); else dynamic(relation);
        Comment c = new Comment();
        c.onAsk = onAsk;
        c.relationId = relation;
        c.userId = r.me.id;
        c.content = r.need("content", onAsk ? "请输入回答内容" : "请输入评论内容").trim();
        Integer replyId = r.num("reply_id");
        if (replyId != null && replyId != 0) {
            Comment to = comment(replyId, onAsk);
            if (to.relationId != relation) throw new Fail(400, "回复的评论不属于该内容");
            c.replyId = to.id;
            c.rootId = to.rootId == 0 ? to.id : to.rootId;
            c.replyName = shownName(s.users.get(to.userId), r.me);
        }
        s.addComment(c);
        return new Result(c.replyId != 0 ? "回复成功" : onAsk ? "回答成功" : "评论成功", commentBean(c, r));
    }

    /** Top-level comments (the best answer first, then newest first), each with its replies oldest first. */
    private Object commentList(Req r, boolean onAsk) {
        int id = r.needNum("id", "缺少内容id");
        if (onAsk) ask(id); else dynamic(id);
        List<Comment> top = new ArrayList<>(s.topComments(onAsk, id));
        Collections.reverse(top);
        top.sort(Comparator.comparingInt(c -> -c.best));
        return page(top, r).stream().map(c -> map("first_floor", commentBean(c, r),
                "child", s.replies(c).stream().map(x -> commentBean(x, r)).toList())).toList();
    }

    private Object deleteComment(Req r, boolean onAsk) {
        Comment c = comment(r.needNum("id", "缺少评论id"), onAsk);
        if (c.userId != r.me.id) throw new Fail(403, "只能删除自己的评论");
        s.removeComment(c);
        return new Result("删除成功", null);
    }

    private Map<String, Object> commentBean(Comment c, Req r) {
        Map<String, Object> comment = map("id", c.id, "create_time", c.created, "create_date", date(c.created), "content", c.content,
                "reply_id", c.replyId, "reply_name", nz(c.replyName), "best", c.best,
                "give_star", s.rating(r.me.id, c.onAsk ? 3 : 2, c.id) != null ? 1 : 0);
        return map("user_info", userInfo(s.users.get(c.userId), r.me, origin(r)), "comment", comment);
    }

    // ---- dynamics ----

    private Object saveDynamic(Req r) {
        Dynamic d = new Dynamic();
        d.description = r.need("description", "请输入您的内容").trim();
        d.pictures = r.strs("pictures");
        d.labels = r.nums("label");
        d.userId = r.me.id;
        s.addDynamic(d);
        return new Result("发布成功", map("id", d.id));
    }

    private Object dynamicList(Req r) {
        List<Dynamic> list = new ArrayList<>();
        for (Dynamic d : newest(s.dynamics.values())) if (!s.blocked(r.me, s.users.get(d.userId))) list.add(d);
        return page(list, r).stream().map(d -> {
            int comments = s.topComments(false, d.id).size();
            Map<String, Object> dyn = map("id", d.id, "description", d.description, "create_time", d.created, "create_date", date(d.created),
                    "give_star", s.rating(r.me.id, 1, d.id) != null ? 1 : 0, "comment_count", comments, "commentCount", comments,
                    "pictures", urls(d.pictures));
            return map("dynamic", dyn, "user_info", userInfo(s.users.get(d.userId), r.me, origin(r)));
        }).toList();
    }

    private Object dynamicDetails(Req r) {
        Dynamic d = dynamic(r.num("id") != null ? r.num("id") : r.needNum("relation_id", "缺少动态id"));
        List<Rating> stars = s.ratingsOf(1, d.id);
        int given = s.rating(r.me.id, 1, d.id) != null ? 1 : 0;
        Map<String, Object> dyn = map("id", d.id, "description", d.description, "create_time", d.created, "create_date", date(d.created),
                "comment_count", s.topComments(false, d.id).size(), "display", 1, "give_star", given, "praised", given,
                "give_star_count", stars.size(), "likes", stars.size(), "pictures", urls(d.pictures),
                "give_star_users_head_portrait", stars.stream().map(x -> server.fileUrl(s.users.get(x.from()).headPortrait)).toList());
        return map("dynamic", dyn, "user_info", userInfo(s.users.get(d.userId), r.me, origin(r)));
    }

    private Object deleteDynamic(Req r) {
        Dynamic d = dynamic(r.needNum("id", "缺少动态id"));
        if (d.userId != r.me.id) throw new Fail(403, "只能删除自己的动态");
        s.dynamics.remove(d.id);
        s.removeCommentsOf(false, d.id);
        return new Result("删除成功", null);
    }

    private Object starUsers(Req r) {
        Dynamic d = dynamic(r.needNum("id", "缺少动态id"));
        List<Rating> stars = new ArrayList<>(s.ratingsOf(1, d.id));
        Collections.reverse(stars);
        double[] from = origin(r);
        return page(stars, r).stream().map(x -> userInfo(s.users.get(x.from()), r.me, from)).toList();
    }

    /** The dynamics of user_id (default: the caller), newest first. */
    private Object userDynamics(Req r) {
        User u = target(r);
        List<Dynamic> list = new ArrayList<>();
        for (Dynamic d : newest(s.dynamics.values())) if (d.userId == u.id) list.add(d);
        return page(list, r).stream().map(d -> {
            int comments = s.topComments(false, d.id).size();
            return map("id", d.id, "description", d.description, "create_time", d.created, "comment_count", comments,
                    "comment_num", comments, "give_star", s.rating(r.me.id, 1, d.id) != null ? 1 : 0, "is_collect", 0,
                    "likes", s.ratingsOf(1, d.id).size(), "pictures", urls(d.pictures));
        }).toList();
    }
}
