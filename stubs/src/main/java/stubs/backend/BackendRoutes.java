// Stand-in for the app's own backend API server: the router of /api/v1/ and the endpoints on
// accounts (login, SMS code, WeChat), profiles, business cards, privacy, auth, uploads tokens,
// follows, blacklist, reports, nearby lists, the map and the home feed.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import stubs.backend.BackendState.Ask;
import stubs.backend.BackendState.Background;
import stubs.backend.BackendState.Comment;
import stubs.backend.BackendState.Dynamic;
import stubs.backend.BackendState.Node;
import stubs.backend.BackendState.User;

final class BackendRoutes extends BackendApi {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final int TOKEN_EXPIRE = 30 * 24 * 3600, TAG_EXPIRE = 600;

    BackendRoutes(BackendServer server, BackendState state) {
        super(server, state, new HashMap<>());
        // login and reference data: no token needed
        open("login/postWechatAuthorization", this::loginByWechat);
        open("login/login", this::login);
        open("login/getMobileCode", this::sendCode);
        open("article/getServiceAndPrivacyArticle", this::article);
        open("user/getOtherInfo", r -> propertyLists());
        open("user/titles", r -> s.ref.titles);
        open("ask/industrys", r -> s.ref.industries.stream().map(n -> map("id", n.id, "name", n.name)).toList());
        // account and profile
        auth("user/postUserInfo", this::saveUserInfo);
        auth("user/patchMobile", this::patchMobile);
        auth("user/getMyInfo", r -> myInfo(r.me));
        auth("user/getPersonalCenter", this::personalCenter);
        auth("user/postShareBusinessCard", r -> shareCard(target(r), r.me));
        auth("user/postImagePicture", this::saveImages);
        auth("user/getCardBackgroundList", this::backgrounds);
        auth("user/postCardBackground", this::chooseBackground);
        auth("user/privacy", r -> new LinkedHashMap<>(r.me.privacy));
        auth("user/setPrivacy", this::setPrivacy);
        auth("user/authenticate", this::authenticate);
        auth("user/authenticateStatus", r -> map("personal", r.me.authPersonal, "education", r.me.authEducation, "enterprise", r.me.authEnterprise));
        auth("uploads/getImgToken", this::uploadToken);
        // relations
        auth("near/follow", this::follow);
        auth("near/blacklist", this::blacklist);
        auth("user/getBlackRoomList", this::blackList);
        auth("near/tipOff", this::tipOff);
        auth("communication/followList", this::followList);
        auth("user/getAllUserInfo", this::chatUsers);
        auth("near/getList", this::nearby);
        auth("near/map", this::nearbyMap);
        auth("index/index", this::home);
        new BackendContent(server, state, routes);
    }

    Result call(String path, JsonObject body) {
        Route route = routes.get(path);
        if (route == null) throw new Fail(404, "接口不存在: /api/v1/" + path);
        Req r = new Req(body, null);
        String token = r.str("token");
        User me = s.byToken(token);
        if (me == null && !route.open()) {
            throw new Fail(401, token == null || token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        Object out = route.handler().handle(new Req(body, me));
        return out instanceof Result res ? res : new Result("成功", out);
    }

    // ---- login ----

    private Object sendCode(Req r) {
        String mobile = mobile(r);
        BackendServer.sendSms(mobile, BackendState.randomDigits(6));
        return new Result("验证码已发送", null);
    }

    private Object login(Req r) {
        String mobile = mobile(r), code = r.need("code", "请输入验证码"), tag = r.str("tag");
        String openid = null;
        if (tag != null && !tag.isEmpty()) {
            BackendState.WxBinding binding = s.wxTags.get(tag);
            if (binding == null || binding.until() < BackendState.now()) throw new Fail(400, "微信授权已过期，请重新登录");
            openid = binding.openid();
            User other = s.byOpenid(openid);
            if (other != null && !mobile.equals(other.mobile)) throw new Fail(400, "该微信已绑定其他手机号");
        }
        useCode(mobile, code);
        User u = s.byMobile(mobile);
        boolean existed = u != null;
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            s.addUser(u);
        }
        if (openid != null) {
            s.wxTags.remove(tag);
            u.wxOpenid = openid;
        }
        return new Result("登录成功", loginEntity(u, existed));
    }

    /** WeChat login: the auth code stands for the WeChat account. Unbound accounts get a tag to bind a mobile with. */
    private Object loginByWechat(Req r) {
        // Unlike real WeChat login, where a one-time authorization code must be exchanged with
        // WeChat's servers to learn the account's openid, this stub makes the openid straight from
        // the code text. So sending the same code again always reaches the same account, and no
        // WeChat service is ever contacted.
        String openid = "wx:" + r.need("code", "缺少微信授权码");
        User u = s.byOpenid(openid);
        if (u != null) return new Result("登录成功", loginEntity(u, true));
        String tag = BackendState.randomHex(16);
        s.wxTags.put(tag, new BackendState.WxBinding(openid, BackendState.now() + TAG_EXPIRE));
        return new Result("请绑定手机号", map("tag", tag, "tag_expire", TAG_EXPIRE, "is_register", 0));
    }

    private Map<String, Object> loginEntity(User u, boolean existed) {
        if (u.token == null) u.token = BackendState.randomHex(20);
        return map("token", u.token, "token_expire", TOKEN_EXPIRE, "is_register", existed ? 1 : 0, "tag", "", "tag_expire", 0,
                "hx_name", u.hxName, "hx_pwd", u.hxPwd, "enterprise_name", nz(u.enterpriseName),
                "head_portrait", server.fileUrl(u.headPortrait), "jpush_id", String.valueOf(u.id));
    }

    private String mobile(Req r) {
        String mobile = r.need("mobile", "请输入手机号").trim();
        if (!MOBILE.matcher(mobile).matches()) throw new Fail(400, "请输入正确的手机号");
        return mobile;
    }

    /** Checks the SMS code last sent to the mobile and uses it up. */
    private void useCode(String mobile, String code) {
        if (BackendServer.lastCode(mobile) == null) throw new Fail(400, "请先获取验证码");
        if (!BackendServer.useCode(mobile, code.trim())) throw new Fail(400, "验证码错误");
    }

    private Object article(Req r) {
        BackendState.Article a = s.ref.articles.get(String.valueOf(r.num("type") == null ? 1 : r.num("type")));
        if (a == null) throw new Fail(404, "文章不存在");
        return a.body;
    }

    private Object uploadToken(Req r) {
        String token = "upload-" + BackendState.randomHex(16);
        s.uploadTokens.add(token);
        return token;
    }

    // ---- profile ----

    private Map<String, Object> propertyLists() {
        List<Map<String, Object>> titles = s.titleLeaves().stream().map(n -> map("id", n.id, "name", n.name)).toList();
        return map("hobby", s.ref.hobbies, "industry", s.ref.industries, "label", s.ref.labels, "title", titles);
    }

    private Object saveUserInfo(Req r) {
        User u = r.me;
        String name = r.str("name"), email = r.str("email");
        if (name != null && name.isBlank()) throw new Fail(400, "请输入姓名");
        if (email != null && !email.isBlank() && !EMAIL.matcher(email.trim()).matches()) throw new Fail(400, "请输入正确的邮箱");
        Integer industry = r.num("industry_id"), title = r.num("title_id"), education = r.num("education");
        if (industry != null && BackendState.find(s.ref.industries, industry) == null) throw new Fail(400, "行业不存在");
        if (title != null && BackendState.find(s.ref.titles, title) == null) throw new Fail(400, "职称不存在");
        if (education != null && s.educationName(education).isEmpty()) throw new Fail(400, "学历不存在");
        List<Integer> labels = r.has("label") ? r.nums("label") : null, hobbies = r.has("hobby") ? r.nums("hobby") : null;
        if (labels != null) for (Integer id : labels) if (BackendState.find(s.ref.labels, id) == null) throw new Fail(400, "标签不存在: " + id);
        if (hobbies != null) for (Integer id : hobbies) if (BackendState.find(s.ref.hobbies, id) == null) throw new Fail(400, "爱好不存在: " + id);
        if (name != null) u.name = name.trim();
        if (email != null) u.email = email.trim();
        if (r.str("enterprise_name") != null) u.enterpriseName = r.str("enterprise_name").trim();
        if (r.str("address") != null) u.address = r.str("address").trim();
        if (r.str("description") != null) u.description = r.str("description");
        if (r.str("motto") != null) u.motto = r.str("motto");
        if (industry != null) u.industryId = industry;
        if (title != null) u.titleId = title;
        if (education != null) u.education = education;
        if (labels != null) u.labels = labels;
        if (hobbies != null) u.hobbies = hobbies;
        return new Result("保存成功", null);
    }

    private Object patchMobile(Req r) {
        String mobile = mobile(r), code = r.need("code", "请输入验证码");
        User other = s.byMobile(mobile);
        if (other != null && other != r.me) throw new Fail(400, "该手机号已被其他账号使用");
        useCode(mobile, code);
        r.me.mobile = mobile;
        return new Result("手机号修改成功", null);
    }

    private Object personalCenter(Req r) {
        User u = target(r), me = r.me;
        double[] from = origin(r);
        Map<String, Object> m = map("user_id", String.valueOf(u.id), "name", shownName(u, me), "mobile", shownMobile(u, me),
                "description", nz(u.description), "degree", s.educationName(u.education),
                "education_certification", u.authEducation == 1 ? 1 : 0, "enterprise_certification", u.authEnterprise == 1 ? 1 : 0,
                "personal_certification", u.authPersonal == 1 ? 1 : 0,
                "enterprise_name", shownCompany(u, me), "enterprise_title", enterpriseTitle(u, me),
                "fans", s.fans(u), "fans_format", fansFormat(s.fans(u)), "follow", s.set(s.follows, me.id).contains(u.id) ? 1 : 0,
                "head_portrait", server.fileUrl(u.headPortrait), "personal_image", server.fileUrl(u.personalImage),
                "help_people", s.helped(u), "hxName", u.hxName, "is_shielding", s.set(s.blacks, me.id).contains(u.id) ? 1 : 0,
                "star", s.star(u), "title_id", u.titleId == null ? "" : String.valueOf(u.titleId), "vip", 0);
        putDistance(m, u, from);
        return m;
    }

    private Map<String, Object> myInfo(User u) {
        return map("name", nz(u.name), "email", nz(u.email), "enterprise_name", nz(u.enterpriseName), "address", nz(u.address),
                "description", nz(u.description), "motto", nz(u.motto), "degree", s.educationName(u.education),
                "edu", s.educationName(u.education), "education", u.education == null ? 0 : u.education,
                "education_certification", u.authEducation == 1 ? 1 : 0,
                "industry", BackendState.name(s.ref.industries, u.industryId), "title", BackendState.name(s.ref.titles, u.titleId),
                "label", u.labels.stream().map(id -> BackendState.name(s.ref.labels, id)).toList(),
                "hobby", u.hobbies.stream().map(id -> BackendState.name(s.ref.hobbies, id)).toList());
    }

    /** The business card; title_id carries the title's name, as the card shows it as text. */
    private Map<String, Object> shareCard(User u, User viewer) {
        return map("name", shownName(u, viewer), "enterprise_name", shownCompany(u, viewer),
                "title_id", BackendState.name(s.ref.titles, u.titleId), "head_portrait", server.fileUrl(u.headPortrait),
                "motto", nz(u.motto), "description", nz(u.description), "enterprise_title", enterpriseTitle(u, viewer),
                "card_background", server.fileUrl(s.backgroundFiles.get(u.cardBackgroundId)), "card_background_id", u.cardBackgroundId,
                "qrCode", server.baseUrl() + "share/user/" + u.id, "mobile", shownMobile(u, viewer), "email", nz(u.email),
                "address", nz(u.address), "star", s.star(u));
    }

    private Object backgrounds(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Background b : s.ref.card_backgrounds) {
            Map<String, Object> m = shareCard(r.me, r.me);
            m.put("id", b.id);
            m.put("card_background_id", b.id == r.me.cardBackgroundId ? 1 : 0);
            m.put("url", server.fileUrl(s.backgroundFiles.get(b.id)));
            m.put("vip", 0);
            m.put("display", 1);
            out.add(m);
        }
        return out;
    }

    private Object chooseBackground(Req r) {
        int id = r.needNum("id", "请选择名片背景");
        if (s.background(id) == null) throw new Fail(404, "名片背景不存在");
        r.me.cardBackgroundId = id;
        return new Result("装扮成功", null);
    }

    private Object saveImages(Req r) {
        String head = r.str("head_portrait"), image = r.str("personal_image");
        if ((head == null || head.isEmpty()) && (image == null || image.isEmpty())) throw new Fail(400, "请先上传图片");
        if (head != null && !head.isEmpty()) r.me.headPortrait = head;
        if (image != null && !image.isEmpty()) r.me.personalImage = image;
        return new Result("保存成功", null);
    }

    private Object setPrivacy(Req r) {
        boolean any = false;
        for (String k : BackendState.PRIVACY_KEYS) {
            Integer v = r.num(k);
            if (v == null) continue;
            if (v != 0 && v != 1) throw new Fail(400, "参数错误: " + k);
            r.me.privacy.put(k, v);
            any = true;
        }
        if (!any) throw new Fail(400, "没有要修改的设置");
        return new Result("设置成功", null);
    }

    /** Real name (type 1), education (2) or enterprise (3) proof; waits for review (status 0). */
    private Object authenticate(Req r) {
        User u = r.me;
        int type = r.needNum("type", "缺少认证类型");
        if (type == 1) {
            u.authPersonalData = map("name", r.need("name", "请输入真实姓名"), "identity", r.need("identity", "请输入身份证号"),
                    "zheng", server.fileUrl(r.need("zheng", "请上传身份证正面")), "fan", server.fileUrl(r.need("fan", "请上传身份证反面")));
            u.authPersonal = 0;
        } else if (type == 2) {
            List<String> pictures = r.strs("picture");
            if (pictures.isEmpty()) throw new Fail(400, "请上传学历证明");
            u.authEducationData = map("school", r.need("school", "请输入毕业院校"), "education", r.need("education", "请选择学历"),
                    "picture", urls(pictures));
            u.authEducation = 0;
        } else if (type == 3) {
            String ectype = r.need("ectype", "缺少认证方式");
            if (!Set.of("card", "wechat", "job", "license").contains(ectype)) throw new Fail(400, "认证方式不存在");
            List<String> pictures = r.strs("picture");
            if (pictures.isEmpty()) throw new Fail(400, "请上传认证材料");
            u.authEnterpriseData = map("ectype", ectype, "picture", urls(pictures));
            u.authEnterprise = 0;
        } else {
            throw new Fail(400, "认证类型不存在");
        }
        return new Result("提交成功，请等待审核", null);
    }

    // ---- relations ----

    private Object follow(Req r) {
        User u = other(r);
        int follow = r.needNum("follow", "缺少关注状态");
        if (follow == 1) {
            if (s.blocked(r.me, u)) throw new Fail(400, "对方在黑名单中，无法关注");
            s.set(s.follows, r.me.id).add(u.id);
            return new Result("关注成功", null);
        }
        s.set(s.follows, r.me.id).remove(u.id);
        return new Result("已取消关注", null);
    }

    private Object blacklist(Req r) {
        User u = other(r);
        if (r.needNum("type", "缺少操作类型") == 1) {
            s.set(s.blacks, r.me.id).add(u.id);
            s.set(s.follows, r.me.id).remove(u.id);
            s.set(s.follows, u.id).remove(r.me.id);
            return new Result("已加入黑名单", null);
        }
        s.set(s.blacks, r.me.id).remove(u.id);
        return new Result("已移出黑名单", null);
    }

    private Object blackList(Req r) {
        List<Integer> ids = new ArrayList<>(s.set(s.blacks, r.me.id));
        Collections.reverse(ids);
        return page(ids, r).stream().map(id -> {
            User u = s.users.get(id);
            return map("user_id", String.valueOf(u.id), "name", shownName(u, r.me), "star", s.star(u),
                    "head_portrait", server.fileUrl(u.headPortrait), "enterprise_title", enterpriseTitle(u, r.me));
        }).toList();
    }

    private Object tipOff(Req r) {
        User u = other(r);
        String content = r.need("content", "请输入举报内容");
        s.reports.add(map("from", r.me.id, "user_id", u.id, "content", content, "pictures", urls(r.strs("pictures")), "time", BackendState.now()));
        return new Result("举报成功，我们会尽快处理", null);
    }

    private Object followList(Req r) {
        List<Integer> ids = new ArrayList<>(s.set(s.follows, r.me.id));
        Collections.reverse(ids);
        String name = r.str("name");
        List<User> users = new ArrayList<>();
        for (int id : ids) {
            User u = s.users.get(id);
            if (!s.blocked(r.me, u) && (name == null || name.isBlank() || shownName(u, r.me).contains(name.trim()))) users.add(u);
        }
        double[] from = origin(r);
        return page(users, r).stream().map(u -> userInfo(u, r.me, from)).toList();
    }

    private Object chatUsers(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String hx : r.strs("hx_name")) {
            User u = s.byHxName(hx);
            if (u != null) out.add(userInfo(u, r.me, origin(r)));
        }
        return out;
    }

    /** Other users who show in "nearby", nearest first; the recommended ones share the caller's industry. */
    private Object nearby(Req r) {
        locate(r);
        double[] from = origin(r);
        String name = r.str("name");
        List<User> all = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u == r.me || u.lat == null || u.privacy.get("near") != 1 || s.blocked(r.me, u)) continue;
            if (name != null && !name.isBlank() && !shownName(u, r.me).contains(name.trim())) continue;
            all.add(u);
        }
        all.sort(Comparator.comparingDouble(u -> km(u, from)));
        List<User> recommend = new ArrayList<>();
        Node mine = s.topIndustry(r.me.industryId);
        if (mine != null) {
            all.stream().filter(u -> s.topIndustry(u.industryId) == mine)
                    .sorted(Comparator.comparingDouble(u -> -s.star(u))).limit(3).forEach(recommend::add);
        }
        List<User> ordinary = new ArrayList<>(all);
        ordinary.removeAll(recommend);
        return map("ordinary", page(ordinary, r).stream().map(u -> userInfo(u, r.me, from)).toList(),
                "recommend", (r.page() == 1 ? recommend : List.<User>of()).stream().map(u -> userInfo(u, r.me, from)).toList());
    }

    /** Users shown on the map within radius km (default 5) of the given centre, with their best answers. */
    private Object nearbyMap(Req r) {
        Double lat = r.dbl("latitude"), lng = r.dbl("longitude"), radius = r.dbl("radius");
        if (lat == null || lng == null) throw new Fail(400, "缺少位置");
        double[] centre = {lat, lng};
        double[] from = r.me.lat != null ? new double[]{r.me.lat, r.me.lng} : centre;
        List<Map<String, Object>> users = new ArrayList<>(), best = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u == r.me || u.lat == null || u.privacy.get("map") != 1 || s.blocked(r.me, u)) continue;
            if (km(u, centre) > (radius == null || radius <= 0 ? 5 : radius)) continue;
            users.add(userInfo(u, r.me, from));
            for (Comment c : s.comments.values()) {
                if (c.onAsk && c.best == 1 && c.userId == u.id) {
                    best.add(map("best", 1, "content", c.content, "create_time", c.created, "display", 1, "id", c.id,
                            "relation_id", c.relationId, "reply_id", c.replyId, "user_id", c.userId));
                }
            }
        }
        return map("best_comment", best, "show_star", List.of(), "users", users);
    }

    /**
     * The home feed: one card (template 1) per nearby user, nearest first; page 1 also carries, after
     * the first card, the hot users of the caller's industry (2), the latest asks (3) and the latest
     * dynamics with pictures (4).
     */
    private Object home(Req r) {
        locate(r);
        double[] from = origin(r);
        List<User> others = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u != r.me && u.privacy.get("near") == 1 && !s.blocked(r.me, u)) others.add(u);
        }
        others.sort(Comparator.comparingDouble(u -> km(u, from)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : page(others, r)) out.add(map("plate", 1, "template", 1, "template1", userInfo(u, r.me, from)));
        if (r.page() == 1) {
            Node industry = s.topIndustry(r.me.industryId);
            List<User> hot = others.stream().filter(u -> industry == null || s.topIndustry(u.industryId) == industry)
                    .sorted(Comparator.comparingDouble(u -> -s.star(u))).limit(12).toList();
            List<Map<String, Object>> extra = new ArrayList<>();
            extra.add(map("plate", 2, "template", 2, "template2", map("industry", industry == null ? "热门人脉" : industry.name,
                    "users", hot.stream().map(u -> userInfo(u, r.me, from)).toList())));
            List<Map<String, Object>> helps = new ArrayList<>();
            for (Ask a : newest(s.asks.values())) {
                if (helps.size() == 4) break;
                User author = s.users.get(a.userId);
                if (!s.blocked(r.me, author)) {
                    helps.add(map("id", a.id, "description", a.description, "user_id", String.valueOf(a.userId),
                            "head_portrait", server.fileUrl(author.headPortrait)));
                }
            }
            extra.add(map("plate", 3, "template", 3, "template3", helps));
            List<Map<String, Object>> pics = new ArrayList<>();
            for (Dynamic d : newest(s.dynamics.values())) {
                if (pics.size() == 4) break;
                if (!d.pictures.isEmpty() && !s.blocked(r.me, s.users.get(d.userId))) {
                    pics.add(map("id", d.id, "description", d.description, "picture", server.fileUrl(d.pictures.get(0))));
                }
            }
            extra.add(map("plate", 4, "template", 4, "template4", pics));
            out.addAll(Math.min(1, out.size()), extra);
        }
        return out;
    }
}
