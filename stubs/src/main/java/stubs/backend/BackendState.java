// Stand-in for the app's own backend API server: the state it keeps for one run (users, asks,
// dynamics, comments, stars, follows, blacklist, collections, reports, uploads) and the reference
// data read from backend/reference.json on the classpath.
package stubs.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds every user, ask, dynamic, comment, rating, follow, block, collection, report, upload token
 * and file for one server in plain collections. It starts from reference.json, whose seed users go
 * through addUser just like new ones. Ids come from per-kind counters that start at 1 and are
 * never reused. The maps keep insertion order, so listings come out oldest first. Lookups scan
 * whole collections. Figures such as star averages, fan counts and accepted answers are recomputed
 * from the stored records on every call. The class does no locking of its own.
 */
final class BackendState {

    static final String[] PRIVACY_KEYS = {"name", "company", "mobile", "near", "map"};

    static final class User {
        int id;
        String mobile, wxOpenid, token, hxName, hxPwd;
        String name, email, enterpriseName, description, motto, address, headPortrait, personalImage;
        Integer industryId, titleId, education;
        List<Integer> labels = new ArrayList<>(), hobbies = new ArrayList<>();
        int cardBackgroundId;
        Double lat, lng;
        float baseStar;
        /** Privacy flags, 1 = shown to others (name, company, mobile), listed (near), on the map (map). */
        Map<String, Integer> privacy = new HashMap<>();
        /** Auth status: -1 not submitted, 0 submitted and waiting for review. */
        int authPersonal = -1, authEducation = -1, authEnterprise = -1;
        Map<String, Object> authPersonalData, authEducationData, authEnterpriseData;
        long created;
    }

    static final class Ask {
        int id, userId, industryId, browse;
        String description;
        List<Integer> labels;
        List<String> pictures;
        long created;
    }

    static final class Dynamic {
        int id, userId;
        String description;
        List<Integer> labels;
        List<String> pictures;
        long created;
    }

    /** A comment on an ask (an answer, when top level) or on a dynamic; rootId 0 = top level. */
    static final class Comment {
        int id, userId, relationId, rootId, replyId, best;
        boolean onAsk;
        String content, replyName;
        long created;
    }

    /** type 1 = a dynamic, 2 = a dynamic comment, 3 = an ask answer; relationId is its id. */
    record Rating(int from, int to, int type, int relationId, int star) {}

    record WxBinding(String openid, long until) {}

    static final class Node {
        int id;
        String name;
        List<Node> low, children;

        Node(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Background {
        int id;
        String name, color;
    }

    static final class Article {
        String title, body;
    }

    static final class Reference {
        List<Node> industries, titles, labels, hobbies;
        List<String> educations;
        List<Background> card_backgrounds;
        Map<String, Article> articles;
        List<User> users;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Reference ref;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Ask> asks = new LinkedHashMap<>();
    final Map<Integer, Dynamic> dynamics = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Rating> ratings = new ArrayList<>();
    /** user id → the ids they follow / have blocked / the asks they collected, in insertion order. */
    final Map<Integer, LinkedHashSet<Integer>> follows = new HashMap<>(), blacks = new HashMap<>(),
            collections = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    /** WeChat accounts waiting for a mobile login to bind to, by the tag handed out. */
    final Map<String, WxBinding> wxTags = new HashMap<>();
    final Set<String> uploadTokens = new LinkedHashSet<>();
    /** Uploaded files by sha1 hex, and upload keys → hash. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileKeys = new HashMap<>();
    /** Card background id → hash of its generated picture. */
    final Map<Integer, String> backgroundFiles = new HashMap<>();
    private int nextUser = 1, nextAsk = 1, nextDynamic = 1, nextComment = 1;

    BackendState() {
        try (InputStream in = BackendState.class.getResourceAsStream("/backend/reference.json")) {
            if (in == null) throw new IllegalStateException("backend/reference.json is not on the classpath");
            ref = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Reference.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (User seed : ref.users) addUser(seed);
    }

    // ---- users ----

    User addUser(User u) {
        u.id = nextUser++;
        u.hxName = "hx_user_" + u.id;
        u.hxPwd = randomHex(8);
        u.created = now();
        if (u.labels == null) u.labels = new ArrayList<>();
        if (u.hobbies == null) u.hobbies = new ArrayList<>();
        if (u.privacy == null) u.privacy = new HashMap<>();
        for (String k : PRIVACY_KEYS) u.privacy.putIfAbsent(k, 1);
        if (u.cardBackgroundId == 0 && !ref.card_backgrounds.isEmpty()) u.cardBackgroundId = ref.card_backgrounds.get(0).id;
        users.put(u.id, u);
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User byOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.wxOpenid)) return u;
        return null;
    }

    User byHxName(String hx) {
        for (User u : users.values()) if (hx.equals(u.hxName)) return u;
        return null;
    }

    /** Average of the stars received, one decimal; the seed value while none was received. */
    float star(User u) {
        int sum = 0, n = 0;
        for (Rating r : ratings) if (r.to == u.id) { sum += r.star; n++; }
        // Received stars 4, 5 and 5 give round(140/3) = 47, so 4.7. With no ratings, the seed
        // baseStar is returned.
        return n == 0 ? u.baseStar : Math.round(sum * 10f / n) / 10f;
    }

    Set<Integer> set(Map<Integer, LinkedHashSet<Integer>> m, int userId) {
        return m.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    int fans(User u) {
        int n = 0;
        for (LinkedHashSet<Integer> s : follows.values()) if (s.contains(u.id)) n++;
        return n;
    }

    /** True when either user has blocked the other. */
    boolean blocked(User a, User b) {
        return a != null && b != null && (set(blacks, a.id).contains(b.id) || set(blacks, b.id).contains(a.id));
    }

    int helped(User u) {
        int n = 0;
        for (Comment c : comments.values()) if (c.onAsk && c.best == 1 && c.userId == u.id) n++;
        return n;
    }

    // ---- content ----

    Ask addAsk(Ask a) {
        a.id = nextAsk++;
        a.created = now();
        asks.put(a.id, a);
        return a;
    }

    Dynamic addDynamic(Dynamic d) {
        d.id = nextDynamic++;
        d.created = now();
        dynamics.put(d.id, d);
        return d;
    }

    Comment addComment(Comment c) {
        c.id = nextComment++;
        c.created = now();
        comments.put(c.id, c);
        return c;
    }

    /** Top-level comments of one ask or dynamic, oldest first. */
    List<Comment> topComments(boolean onAsk, int relationId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.onAsk == onAsk && c.relationId == relationId && c.rootId == 0) out.add(c);
        }
        return out;
    }

    List<Comment> replies(Comment root) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.rootId == root.id) out.add(c);
        return out;
    }

    void removeComment(Comment c) {
        comments.remove(c.id);
        comments.values().removeIf(x -> x.rootId == c.id);
    }

    void removeCommentsOf(boolean onAsk, int relationId) {
        comments.values().removeIf(c -> c.onAsk == onAsk && c.relationId == relationId);
    }

    Rating rating(int from, int type, int relationId) {
        for (Rating r : ratings) if (r.from == from && r.type == type && r.relationId == relationId) return r;
        return null;
    }

    List<Rating> ratingsOf(int type, int relationId) {
        List<Rating> out = new ArrayList<>();
        for (Rating r : ratings) if (r.type == type && r.relationId == relationId) out.add(r);
        return out;
    }

    // ---- reference lookups ----

    static Node find(List<Node> tree, Integer id) {
        if (tree == null || id == null) return null;
        for (Node n : tree) {
            if (n.id == id) return n;
            Node hit = find(n.low != null ? n.low : n.children, id);
            if (hit != null) return hit;
        }
        return null;
    }

    static String name(List<Node> tree, Integer id) {
        Node n = find(tree, id);
        return n == null ? "" : n.name;
    }

    /** The top-level industry holding the given industry (itself when it is top level). */
    Node topIndustry(Integer id) {
        if (id == null) return null;
        for (Node top : ref.industries) if (top.id == id || find(top.low, id) != null) return top;
        return null;
    }

    /** The leaves of the title tree (the level TitlesActivity picks from). */
    List<Node> titleLeaves() {
        List<Node> out = new ArrayList<>();
        for (Node a : ref.titles) for (Node b : a.children) out.addAll(b.children);
        return out;
    }

    String educationName(Integer education) {
        return education == null || education < 1 || education > ref.educations.size() ? "" : ref.educations.get(education - 1);
    }

    Background background(int id) {
        for (Background b : ref.card_backgrounds) if (b.id == id) return b;
        return null;
    }

    // ---- misc ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
