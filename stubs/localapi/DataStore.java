// Local stand-in for the site's web API (and the image-upload and country-lookup services the app
// calls), used by tests and the start command. This file: the in-memory data (seeded from
// seed.json) and the JSON each kind of thing is rendered as. Not part of the app.
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * All data of the local API: users, subreddits, posts, comments, private messages and uploaded
 * images, plus each user's votes, saves, hides, subscriptions, friends, blocks, unread inbox items
 * and prefs. Not thread-safe by itself: {@link LocalApiServer} calls it under a lock.
 */
public final class DataStore {
    /** Site address used in "url" fields (the app rewrites that host to the local server). */
    static final String SITE = "https://www.reddit.com";
    /** Replies shown under one comment before the rest go into a "more" row. */
    static final int REPLY_CAP = 5;
    /** Deepest comment rendered inline; deeper ones go into a "more" row. */
    static final int MAX_DEPTH = 8;

    static final class User {
        String name, id, title, about, icon, banner;
        long created;
        int linkKarma, commentKarma, awardeeKarma, awarderKarma;
        final Set<String> subs = new LinkedHashSet<>();        // lower-case subreddit names
        final Map<String, Long> friends = new LinkedHashMap<>(); // lower-case name -> since
        final Set<String> blocked = new LinkedHashSet<>();     // lower-case names
        final Map<String, Integer> votes = new LinkedHashMap<>(); // fullname -> 1/-1, oldest first
        final LinkedHashSet<String> saved = new LinkedHashSet<>(); // fullnames, oldest first
        final LinkedHashSet<String> hidden = new LinkedHashSet<>();
        final Set<String> unread = new HashSet<>();             // inbox fullnames not yet read
        final Set<String> inboxDeleted = new HashSet<>();
        final Map<String, String> flair = new HashMap<>();      // lower-case subreddit -> flair text
        final List<JsonObject> trophies = new ArrayList<>();
        JsonObject prefs;
    }

    static final class Sub {
        String name, id, title, publicDescription, description, icon, banner, primaryColor;
        int subscribers, accountsActive;
        boolean over18;
        long created;
        final List<String> mods = new ArrayList<>();
        final List<String[]> rules = new ArrayList<>();  // short_name, description
        final List<String[]> flairs = new ArrayList<>(); // id, text
    }

    static final class Post {
        String id, sub, author, title, text, url, kind, flair, suggestedSort;
        String preview, parent;                            // video/youtube picture; crosspost: the parent's id
        final List<String[]> images = new ArrayList<>();   // gallery: url, caption
        int score, gilded;
        long created, edited;
        boolean over18, spoiler, stickied, archived, locked, deleted, sendReplies = true;

        String name() { return "t3_" + id; }

        String permalink() { return "/r/" + sub + "/comments/" + id + "/" + slug(title) + "/"; }
    }

    static final class Comment {
        String id, postId, parent, author, body, distinguished;
        int score, gilded;
        long created, edited;
        boolean stickied, deleted;

        String name() { return "t1_" + id; }
    }

    static final class Msg {
        String id, author, dest, subject, body, parent, first;
        long created;
        final Set<String> deletedFor = new HashSet<>();

        String name() { return "t4_" + id; }
    }

    static final class Image {
        byte[] bytes;
        String type;
    }

    record Page<T>(List<T> items, String after, String before) {}

    final String base;
    final long now = System.currentTimeMillis() / 1000;
    private long seq = 46656; // 36^3: new ids are 4+ base-36 digits after a letter prefix
    final JsonObject prefsDefault, country;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Sub> subs = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, List<Comment>> kids = new HashMap<>(); // parent fullname -> replies
    final Map<String, Msg> messages = new LinkedHashMap<>();
    final Map<String, Image> images = new HashMap<>();
    /** Reports received, as "thing|reason|reporter" (users as "u/name|reason|reporter"). */
    public final List<String> reports = new ArrayList<>();

    DataStore(String seedJson, String base) {
        this.base = base;
        JsonObject seed = JsonParser.parseString(seedJson.replace("{base}", base)).getAsJsonObject();
        prefsDefault = seed.has("prefs_default") ? seed.getAsJsonObject("prefs_default") : new JsonObject();
        country = seed.has("country") ? seed.getAsJsonObject("country") : new JsonObject();
        for (JsonElement e : arr(seed, "subreddits")) {
            JsonObject j = e.getAsJsonObject();
            Sub s = new Sub();
            s.name = str(j, "name");
            s.id = str(j, "id");
            s.title = str(j, "title");
            s.publicDescription = strOr(j, "public_description", "");
            s.description = strOr(j, "description", "");
            s.icon = strOr(j, "icon", "");
            s.banner = strOr(j, "banner", "");
            s.primaryColor = strOr(j, "primary_color", "");
            s.subscribers = (int) num(j, "subscribers", 0);
            s.accountsActive = (int) num(j, "accounts_active", 0);
            s.over18 = bool(j, "over18");
            s.created = now - (long) (num(j, "created_days", 100) * 86400);
            for (JsonElement m : arr(j, "moderators")) s.mods.add(m.getAsString());
            for (JsonElement r : arr(j, "rules"))
                s.rules.add(new String[]{str(r.getAsJsonObject(), "short_name"), strOr(r.getAsJsonObject(), "description", "")});
            for (JsonElement f : arr(j, "flairs"))
                s.flairs.add(new String[]{str(f.getAsJsonObject(), "id"), str(f.getAsJsonObject(), "text")});
            subs.put(key(s.name), s);
        }
        for (JsonElement e : arr(seed, "users")) {
            JsonObject j = e.getAsJsonObject();
            User u = new User();
            u.name = str(j, "name");
            u.id = str(j, "id");
            u.title = strOr(j, "title", u.name);
            u.about = strOr(j, "about", "");
            u.icon = strOr(j, "icon", "");
            u.banner = strOr(j, "banner", "");
            u.created = now - (long) (num(j, "created_days", 100) * 86400);
            u.linkKarma = (int) num(j, "link_karma", 1);
            u.commentKarma = (int) num(j, "comment_karma", 0);
            u.awardeeKarma = (int) num(j, "awardee_karma", 0);
            u.awarderKarma = (int) num(j, "awarder_karma", 0);
            for (JsonElement s : arr(j, "subscriptions")) u.subs.add(key(s.getAsString()));
            for (JsonElement s : arr(j, "friends")) u.friends.put(key(s.getAsString()), now - 86400);
            if (j.has("votes")) j.getAsJsonObject("votes").entrySet().forEach(v -> u.votes.put(v.getKey(), v.getValue().getAsInt()));
            for (JsonElement s : arr(j, "saved")) u.saved.add(s.getAsString());
            for (JsonElement s : arr(j, "hidden")) u.hidden.add(s.getAsString());
            for (JsonElement s : arr(j, "unread")) u.unread.add(s.getAsString());
            if (j.has("flair")) j.getAsJsonObject("flair").entrySet().forEach(f -> u.flair.put(key(f.getKey()), f.getValue().getAsString()));
            for (JsonElement t : arr(j, "trophies")) u.trophies.add(t.getAsJsonObject());
            u.prefs = prefsDefault.deepCopy();
            if (j.has("prefs")) j.getAsJsonObject("prefs").entrySet().forEach(p -> u.prefs.add(p.getKey(), p.getValue()));
            users.put(key(u.name), u);
        }
        for (JsonElement e : arr(seed, "posts")) {
            JsonObject j = e.getAsJsonObject();
            Post p = new Post();
            p.id = str(j, "id");
            p.sub = sub(str(j, "sr")).name;
            p.author = str(j, "author");
            p.title = str(j, "title");
            p.kind = strOr(j, "kind", "self");
            p.text = strOr(j, "text", "");
            p.url = str(j, "url");
            p.flair = str(j, "flair");
            p.suggestedSort = str(j, "suggested_sort");
            p.score = (int) num(j, "score", 1);
            p.gilded = (int) num(j, "gilded", 0);
            p.created = ago(j);
            p.over18 = bool(j, "nsfw") || sub(p.sub).over18;
            p.spoiler = bool(j, "spoiler");
            p.stickied = bool(j, "stickied");
            p.archived = bool(j, "archived");
            p.locked = bool(j, "locked");
            p.preview = str(j, "preview");
            p.parent = str(j, "parent");
            for (JsonElement i : arr(j, "images")) p.images.add(new String[]{str(i.getAsJsonObject(), "url"), strOr(i.getAsJsonObject(), "caption", "")});
            if (p.kind.equals("gallery")) p.url = SITE + "/gallery/" + p.id;
            if (p.kind.equals("video")) p.url = base + "/vid/" + p.id; // the site's video host, served here
            posts.put(p.id, p);
        }
        for (JsonElement e : arr(seed, "comments")) {
            JsonObject j = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = str(j, "id");
            c.postId = str(j, "post");
            c.parent = j.has("parent") ? "t1_" + str(j, "parent") : "t3_" + c.postId;
            c.author = str(j, "author");
            c.body = str(j, "body");
            c.score = (int) num(j, "score", 1);
            c.created = ago(j);
            c.stickied = bool(j, "stickied");
            c.distinguished = str(j, "distinguished");
            comments.put(c.id, c);
            kids.computeIfAbsent(c.parent, k -> new ArrayList<>()).add(c);
        }
        for (JsonElement e : arr(seed, "messages")) {
            JsonObject j = e.getAsJsonObject();
            Msg m = new Msg();
            m.id = str(j, "id");
            m.author = user(str(j, "from")).name;
            m.dest = user(str(j, "to")).name;
            m.subject = str(j, "subject");
            m.body = str(j, "body");
            m.created = ago(j);
            if (j.has("parent")) {
                Msg parent = messages.get(str(j, "parent"));
                m.parent = parent.name();
                m.first = parent.first != null ? parent.first : parent.name();
            }
            if (bool(j, "new")) user(m.dest).unread.add(m.name());
            messages.put(m.id, m);
        }
    }

    // ------------------------------------------------------------------ lookups

    User user(String name) {
        if (name == null) return null;
        String n = name.trim();
        if (n.startsWith("/")) n = n.substring(1);
        if (n.startsWith("u/") || n.startsWith("user/")) n = n.substring(n.indexOf('/') + 1);
        if (n.startsWith("t2_")) {
            for (User u : users.values()) if (("t2_" + u.id).equals(n)) return u;
            return null;
        }
        return users.get(key(n));
    }

    Sub sub(String name) {
        if (name == null) return null;
        String n = name.trim();
        if (n.startsWith("/")) n = n.substring(1);
        if (n.startsWith("r/")) n = n.substring(2);
        if (n.startsWith("t5_")) {
            for (Sub s : subs.values()) if (("t5_" + s.id).equals(n)) return s;
            return null;
        }
        return subs.get(key(n));
    }

    /** A post, comment or message by fullname (t3_/t1_/t4_) or bare id. */
    Object thing(String id) {
        if (id == null || id.isBlank()) return null;
        id = id.trim();
        if (id.startsWith("t3_")) return posts.get(id.substring(3));
        if (id.startsWith("t1_")) return comments.get(id.substring(3));
        if (id.startsWith("t4_")) return messages.get(id.substring(3));
        if (comments.containsKey(id)) return comments.get(id);
        if (posts.containsKey(id)) return posts.get(id);
        return messages.get(id);
    }

    static String fullname(Object t) {
        if (t instanceof Post p) return p.name();
        if (t instanceof Comment c) return c.name();
        if (t instanceof Msg m) return m.name();
        return null;
    }

    static String authorOf(Object t) {
        if (t instanceof Post p) return p.author;
        if (t instanceof Comment c) return c.author;
        if (t instanceof Msg m) return m.author;
        return null;
    }

    String newId(char prefix) { return prefix + Long.toString(seq++, 36); }

    boolean isMod(User u, String sub) {
        Sub s = sub(sub);
        return u != null && s != null && s.mods.stream().anyMatch(m -> m.equalsIgnoreCase(u.name));
    }

    boolean isModAnywhere(User u) {
        return u != null && subs.values().stream().anyMatch(s -> isMod(u, s.name));
    }

    // ------------------------------------------------------------------ post lists

    boolean visible(Post p, User v) {
        return !p.deleted && (v == null || (!v.hidden.contains(p.name()) && !v.blocked.contains(key(p.author))));
    }

    /**
     * Posts of a feed before sorting. sr null = front page (the viewer's subscriptions, or every
     * subreddit when signed out or subscribed to nothing); "all"/"popular" = every subreddit;
     * otherwise one subreddit or several joined with '+'. Returns null for an unknown subreddit.
     */
    List<Post> feed(String sr, User v, boolean nsfwOk) {
        List<Post> out = new ArrayList<>();
        if (sr == null || sr.equalsIgnoreCase("all") || sr.equalsIgnoreCase("popular")) {
            boolean mine = sr == null && v != null && !v.subs.isEmpty();
            for (Post p : posts.values())
                if ((!mine || v.subs.contains(key(p.sub))) && (nsfwOk || !p.over18) && visible(p, v)) out.add(p);
            return out;
        }
        Set<String> names = new HashSet<>();
        for (String s : sr.split("\\+")) if (sub(s) != null) names.add(key(s));
        if (names.isEmpty()) return null;
        for (Post p : posts.values()) if (names.contains(key(p.sub)) && visible(p, v)) out.add(p);
        return out;
    }

    /** Sorts hot (default, also "best"), new, top, rising, controversial; top and controversial honour t. */
    List<Post> sortPosts(Collection<Post> in, String sort, String t, boolean pinStickied) {
        String s = sort == null || sort.isBlank() ? "hot" : sort.toLowerCase(Locale.ROOT);
        List<Post> list = new ArrayList<>(in);
        if (s.equals("top") || s.equals("controversial")) list.removeIf(p -> !inSpan(p.created, t));
        if (s.equals("rising")) list.removeIf(p -> now - p.created > 3 * 86400);
        Comparator<Post> c = switch (s) {
            case "new" -> Comparator.comparingLong((Post p) -> -p.created);
            case "top" -> Comparator.comparingInt((Post p) -> -p.score).thenComparingLong(p -> -p.created);
            case "rising" -> Comparator.comparingDouble((Post p) -> -p.score / ((now - p.created) / 3600.0 + 2));
            case "controversial" -> Comparator.comparingDouble((Post p) -> -(numComments(p) + 1.0) / Math.max(1, Math.abs(p.score)));
            case "comments" -> Comparator.comparingInt((Post p) -> -numComments(p));
            default -> Comparator.comparingDouble((Post p) -> -hot(p.score, p.created));
        };
        if (pinStickied && (s.equals("hot") || s.equals("best"))) c = Comparator.comparing((Post p) -> !p.stickied).thenComparing(c);
        list.sort(c.thenComparing(p -> p.id));
        return list;
    }

    static double hot(int score, long created) {
        double order = Math.log10(Math.max(Math.abs(score), 1));
        return Math.signum(score) * order + (created - 1134028003) / 45000.0;
    }

    boolean inSpan(long created, String t) {
        long span = switch (t == null ? "all" : t.toLowerCase(Locale.ROOT)) {
            case "hour" -> 3600;
            case "day" -> 86400;
            case "week" -> 7 * 86400;
            case "month" -> 30 * 86400L;
            case "year" -> 365 * 86400L;
            default -> Long.MAX_VALUE;
        };
        return now() - created <= span;
    }

    long now() { return System.currentTimeMillis() / 1000; }

    /** Search: every plain word must occur in title or text; subreddit:, author:, self:yes|no filter. */
    List<Post> search(String q, Collection<Post> within, String sort, String t) {
        if (q == null) q = "";
        List<String> words = new ArrayList<>();
        String srF = null, authorF = null, selfF = null;
        for (String w : q.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (w.isEmpty()) continue;
            if (w.startsWith("subreddit:")) srF = w.substring(10);
            else if (w.startsWith("author:")) authorF = w.substring(7);
            else if (w.startsWith("self:")) selfF = w.substring(5);
            else words.add(w);
        }
        if (words.isEmpty() && srF == null && authorF == null) return new ArrayList<>();
        Map<Post, Integer> rank = new LinkedHashMap<>();
        for (Post p : within) {
            String title = p.title.toLowerCase(Locale.ROOT), text = p.text.toLowerCase(Locale.ROOT);
            if (srF != null && !key(p.sub).equals(srF)) continue;
            if (authorF != null && !key(p.author).equals(authorF)) continue;
            if (selfF != null && p.kind.equals("self") != (selfF.equals("yes") || selfF.equals("true"))) continue;
            if (!inSpan(p.created, t)) continue;
            int r = 0;
            boolean all = true;
            for (String w : words) {
                int hit = (title.contains(w) ? 3 : 0) + (text.contains(w) ? 1 : 0);
                if (hit == 0) all = false;
                r += hit;
            }
            if (all) rank.put(p, r);
        }
        String s = sort == null || sort.isBlank() ? "relevance" : sort;
        if (!s.equals("relevance")) return sortPosts(rank.keySet(), s, "all", false);
        List<Post> out = new ArrayList<>(rank.keySet());
        out.sort(Comparator.comparingInt((Post p) -> -rank.get(p)).thenComparingInt(p -> -p.score).thenComparing(p -> p.id));
        return out;
    }

    /** Posts on a user's page: submitted, gilded (public) or upvoted/downvoted/hidden/saved (owner only, newest action first). */
    List<Post> userPosts(User owner, String what, User v, String sort, String t) {
        List<Post> out = new ArrayList<>();
        switch (what) {
            case "upvoted", "downvoted" -> {
                int dir = what.equals("upvoted") ? 1 : -1;
                for (Map.Entry<String, Integer> e : owner.votes.entrySet())
                    if (e.getValue() == dir && thing(e.getKey()) instanceof Post p && !p.deleted) out.add(0, p);
            }
            case "hidden" -> { for (String n : owner.hidden) if (thing(n) instanceof Post p && !p.deleted) out.add(0, p); }
            case "saved" -> { for (String n : owner.saved) if (thing(n) instanceof Post p && !p.deleted) out.add(0, p); }
            default -> {
                for (Post p : posts.values())
                    if (p.author.equalsIgnoreCase(owner.name) && !p.deleted && (!what.equals("gilded") || p.gilded > 0) && (v == null || !v.hidden.contains(p.name())))
                        out.add(p);
                return sortPosts(out, sort == null ? "new" : sort, t, false);
            }
        }
        return out;
    }

    List<Comment> userComments(User owner, String sort, String t) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.author.equalsIgnoreCase(owner.name) && !c.deleted && inSpan(c.created, t)) out.add(c);
        String s = sort == null ? "new" : sort;
        Comparator<Comment> cmp = switch (s) {
            case "top" -> Comparator.comparingInt((Comment c) -> -c.score);
            case "hot" -> Comparator.comparingDouble((Comment c) -> -hot(c.score, c.created));
            case "controversial" -> Comparator.comparingDouble((Comment c) -> -(replies(c.name()).size() + 1.0) / Math.max(1, Math.abs(c.score)));
            default -> Comparator.comparingLong((Comment c) -> -c.created);
        };
        out.sort(cmp.thenComparing(c -> c.id));
        return out;
    }

    List<Comment> savedComments(User owner) {
        List<Comment> out = new ArrayList<>();
        for (String n : owner.saved) if (thing(n) instanceof Comment c && !c.deleted) out.add(0, c);
        return out;
    }

    static <T> Page<T> page(List<T> all, Function<T, String> nameOf, String after, String before, int limit) {
        int start = 0, end;
        if (after != null && !after.isEmpty()) {
            int i = indexOf(all, nameOf, after);
            if (i < 0) return new Page<>(new ArrayList<>(), null, null);
            start = i + 1;
            end = Math.min(all.size(), start + limit);
        } else if (before != null && !before.isEmpty()) {
            int i = indexOf(all, nameOf, before);
            if (i < 0) return new Page<>(new ArrayList<>(), null, null);
            end = i;
            start = Math.max(0, end - limit);
        } else {
            end = Math.min(all.size(), limit);
        }
        List<T> items = new ArrayList<>(all.subList(start, end));
        String a = end < all.size() && !items.isEmpty() ? nameOf.apply(items.get(items.size() - 1)) : null;
        String b = start > 0 && !items.isEmpty() ? nameOf.apply(items.get(0)) : null;
        return new Page<>(items, a, b);
    }

    private static <T> int indexOf(List<T> all, Function<T, String> nameOf, String name) {
        for (int i = 0; i < all.size(); i++) if (nameOf.apply(all.get(i)).equals(name)) return i;
        return -1;
    }

    // ------------------------------------------------------------------ comments

    int numComments(Post p) {
        int n = 0;
        for (Comment c : comments.values()) if (c.postId.equals(p.id) && !c.deleted) n++;
        return n;
    }

    /** Live (not deleted) comments in c's subtree, c included. */
    int liveCount(Comment c) {
        int n = c.deleted ? 0 : 1;
        for (Comment k : kids.getOrDefault(c.name(), List.of())) n += liveCount(k);
        return n;
    }

    int depthOf(Comment c) {
        int d = 0;
        while (c.parent.startsWith("t1_")) {
            c = comments.get(c.parent.substring(3));
            d++;
        }
        return d;
    }

    static Comparator<Comment> commentOrder(String sort, DataStore st) {
        Comparator<Comment> c = switch (sort == null ? "" : sort.toLowerCase(Locale.ROOT)) {
            case "new" -> Comparator.comparingLong((Comment x) -> -x.created);
            case "old" -> Comparator.comparingLong((Comment x) -> x.created);
            case "controversial" -> Comparator.comparingDouble((Comment x) -> -(st.replies(x.name()).size() + 1.0) / Math.max(1, Math.abs(x.score)));
            default -> Comparator.comparingInt((Comment x) -> -x.score); // confidence, best, top, qa
        };
        return Comparator.comparing((Comment x) -> !x.stickied).thenComparing(c).thenComparing(x -> x.id);
    }

    /** Replies shown under a parent: deleted ones only while they still have live replies. */
    List<Comment> replies(String parentName) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : kids.getOrDefault(parentName, List.of())) if (liveCount(c) > 0) out.add(c);
        return out;
    }

    List<Comment> replies(String parentName, String sort) {
        List<Comment> out = replies(parentName);
        out.sort(commentOrder(sort, this));
        return out;
    }

    /**
     * Renders one level of a comment tree into out. Nested mode puts replies in each comment's
     * "replies" listing; flat mode (morechildren) appends them after their parent. Whatever does
     * not fit the budget, the per-parent cap or the depth limit becomes a "more" row.
     */
    void renderComments(List<Comment> level, int depth, String parentName, int[] budget, int cap,
                        User v, String sort, boolean flat, JsonArray out) {
        for (int i = 0; i < level.size(); i++) {
            if (budget[0] <= 0 || i >= cap || depth > MAX_DEPTH) {
                out.add(more(level.subList(i, level.size()), depth, parentName));
                return;
            }
            Comment c = level.get(i);
            budget[0]--;
            JsonObject d = commentData(c, v, depth);
            List<Comment> ch = replies(c.name(), sort);
            if (flat) {
                out.add(kind("t1", d));
                renderComments(ch, depth + 1, c.name(), budget, REPLY_CAP, v, sort, true, out);
            } else {
                if (!ch.isEmpty()) {
                    JsonArray sub = new JsonArray();
                    renderComments(ch, depth + 1, c.name(), budget, REPLY_CAP, v, sort, false, sub);
                    d.add("replies", listing(sub, null, null));
                }
                out.add(kind("t1", d));
            }
        }
    }

    JsonObject more(List<Comment> rest, int depth, String parentName) {
        List<String> ids = rest.stream().map(c -> c.id).collect(Collectors.toList());
        int count = rest.stream().mapToInt(this::liveCount).sum();
        return kind("more", o("count", count, "name", "t1_" + ids.get(0), "id", ids.get(0),
                "parent_id", parentName, "depth", depth, "children", ids));
    }

    /** [post listing, comment listing]; focus = a comment id to show only that comment's thread. */
    JsonArray commentsPage(Post p, Comment focus, String sort, int limit, User v) {
        String s = sort == null || sort.isBlank() ? (p.suggestedSort != null ? p.suggestedSort : "confidence") : sort;
        List<Comment> top = focus != null ? List.of(focus) : replies(p.name(), s);
        JsonArray out = new JsonArray();
        renderComments(top, focus != null ? depthOf(focus) : 0, focus != null ? focus.parent : p.name(),
                new int[]{limit}, Integer.MAX_VALUE, v, s, false, out);
        JsonArray postChildren = new JsonArray();
        postChildren.add(kind("t3", postData(p, v)));
        JsonArray page = new JsonArray();
        page.add(listing(postChildren, null, null));
        page.add(listing(out, null, null));
        return page;
    }

    /** The things of /api/morechildren: each requested comment with its replies, flat, in tree order. */
    JsonArray moreChildren(Post p, List<String> ids, String sort, User v) {
        List<Comment> asked = new ArrayList<>();
        for (String id : ids) {
            Comment c = comments.get(id.startsWith("t1_") ? id.substring(3) : id);
            if (c != null && c.postId.equals(p.id) && liveCount(c) > 0 && !asked.contains(c)) asked.add(c);
        }
        asked.sort(commentOrder(sort, this));
        JsonArray out = new JsonArray();
        int[] budget = {100};
        for (int i = 0; i < asked.size(); i++) {
            Comment c = asked.get(i);
            if (budget[0] <= 0) {
                out.add(more(asked.subList(i, asked.size()), depthOf(c), c.parent));
                break;
            }
            renderComments(List.of(c), depthOf(c), c.parent, budget, Integer.MAX_VALUE, v, sort, true, out);
        }
        return out;
    }

    // ------------------------------------------------------------------ inbox

    /** Inbox of v: private messages to v, replies to v's posts and comments, and u/name mentions. */
    List<Object> inbox(User v) {
        List<Object> out = new ArrayList<>();
        for (Msg m : messages.values())
            if (m.dest.equalsIgnoreCase(v.name) && !m.deletedFor.contains(key(v.name)) && !v.blocked.contains(key(m.author))) out.add(m);
        for (Comment c : comments.values())
            if (inboxType(c, v) != null && !v.inboxDeleted.contains(c.name()) && !v.blocked.contains(key(c.author))) out.add(c);
        out.sort(Comparator.comparingLong((Object o) -> o instanceof Msg m ? -m.created : -((Comment) o).created)
                .thenComparing(DataStore::fullname));
        return out;
    }

    List<Object> sent(User v) {
        List<Object> out = new ArrayList<>();
        for (Msg m : messages.values()) if (m.author.equalsIgnoreCase(v.name) && !m.deletedFor.contains(key(v.name))) out.add(m);
        out.sort(Comparator.comparingLong((Object o) -> -((Msg) o).created).thenComparing(DataStore::fullname));
        return out;
    }

    /** comment_reply / post_reply / username_mention, or null when c is not in v's inbox. */
    String inboxType(Comment c, User v) {
        if (c.deleted || c.author.equalsIgnoreCase(v.name)) return null;
        Object parent = thing(c.parent);
        if (parent != null && v.name.equalsIgnoreCase(authorOf(parent)))
            return parent instanceof Post ? "post_reply" : "comment_reply";
        if (mentions(c.body, v.name)) return "username_mention";
        return null;
    }

    static boolean mentions(String body, String name) {
        return Pattern.compile("(^|[^\\w/])/?u/" + Pattern.quote(name) + "\\b", Pattern.CASE_INSENSITIVE).matcher(body).find();
    }

    /** Marks a new comment unread for whoever gets it in the inbox. */
    void notifyInbox(Comment c) {
        for (User u : users.values()) if (inboxType(c, u) != null) u.unread.add(c.name());
    }

    // ------------------------------------------------------------------ rendering

    Object likes(User v, String fullname) {
        if (v == null || !v.votes.containsKey(fullname)) return null;
        return v.votes.get(fullname) > 0;
    }

    JsonObject postData(Post p, User v) {
        boolean self = p.kind.equals("self");
        boolean image = p.kind.equals("image");
        String url = self ? SITE + p.permalink() : p.url;
        String author = p.deleted ? "[deleted]" : p.author;
        String text = p.deleted ? "[deleted]" : p.text;
        User a = user(p.author);
        Sub s = sub(p.sub);
        Post parent = p.parent == null ? null : posts.get(p.parent);
        String pic = image ? p.url : p.preview, thumb = thumb(p);
        JsonObject preview = null;
        if (pic != null) {
            // Every preview here reports the same sizes, 640 by 480 with resolutions of 108 by 81
            // and 320 by 240, and all of them point at the one unresized picture URL. The site's
            // API instead gives the image's real dimensions and separately resized URLs for each
            // resolution.
            JsonObject img = o("source", o("url", pic, "width", 640, "height", 480),
                    "resolutions", a(o("url", pic, "width", 108, "height", 81), o("url", pic, "width", 320, "height", 240)),
                    "variants", new JsonObject(), "id", p.id);
            preview = o("images", a(img), "enabled", true);
        }
        JsonObject media = switch (p.kind) {
            // A video is always described as 1280 by 720, and its fallback, HLS and DASH addresses
            // are built by appending fixed file names to the post URL. The site's API reports the
            // uploaded video's actual size and addresses.
            case "video" -> o("reddit_video", o("fallback_url", p.url + "/DASH_720.mp4", "hls_url", p.url + "/HLSPlaylist.m3u8",
                    "dash_url", p.url + "/DASHPlaylist.mpd", "width", 1280, "height", 720));
            case "youtube" -> o("type", "youtube.com", "oembed", o("thumbnail_url", p.preview));
            default -> null;
        };
        // Unlike the site's API, which gives per-post values, this sets several fields to fixed
        // values. upvote_ratio is always 0.95 and num_crossposts is always 0. edited is always
        // false, though Post keeps an edited time. pinned is always false, and a thumbnail is
        // always reported as 140 by 105.
        JsonObject d = o("id", p.id, "name", p.name(), "title", p.title, "selftext", self ? text : "",
                "selftext_html", self && !text.isEmpty() ? md(text) : null,
                "author", author, "author_fullname", a != null && !p.deleted ? "t2_" + a.id : null,
                "author_flair_text", p.deleted || a == null ? null : a.flair.get(key(p.sub)),
                "subreddit", p.sub, "subreddit_id", "t5_" + s.id, "subreddit_name_prefixed", "r/" + p.sub,
                "subreddit_type", "public", "subreddit_subscribers", s.subscribers,
                "score", p.score, "ups", Math.max(p.score, 0), "downs", 0, "upvote_ratio", 0.95,
                "num_comments", numComments(p), "num_crossposts", 0,
                "created", p.created, "created_utc", p.created, "edited", false,
                "permalink", p.permalink(), "url", url,
                "domain", self ? "self." + p.sub : domain(p.url),
                "thumbnail", self ? "self" : thumb != null ? thumb : "default",
                "thumbnail_width", thumb != null ? 140 : null, "thumbnail_height", thumb != null ? 105 : null,
                "post_hint", self ? "self" : image ? "image" : "link",
                "is_self", self, "is_video", p.kind.equals("video"), "is_gallery", !p.images.isEmpty(), "is_original_content", false,
                "over_18", p.over18, "spoiler", p.spoiler, "stickied", p.stickied, "pinned", false,
                "archived", p.archived, "locked", p.locked, "hidden", v != null && v.hidden.contains(p.name()),
                "saved", v != null && v.saved.contains(p.name()), "likes", likes(v, p.name()),
                "clicked", false, "visited", false, "quarantine", false, "send_replies", p.sendReplies,
                "link_flair_text", p.flair, "link_flair_type", p.flair != null ? "text" : null,
                "link_flair_richtext", p.flair != null ? a(o("e", "text", "t", p.flair)) : new JsonArray(),
                "link_flair_css_class", null, "link_flair_template_id", flairId(s, p.flair),
                "suggested_sort", p.suggestedSort, "distinguished", null,
                "gilded", p.gilded, "total_awards_received", p.gilded, "all_awardings", new JsonArray(),
                "media", media, "secure_media", media, "media_embed", new JsonObject(), "preview", preview,
                "removed_by_category", p.deleted ? "deleted" : null);
        if (parent != null) d.add("crosspost_parent_list", a(postData(parent, v)));
        if (p.images.isEmpty()) return d;
        JsonArray items = new JsonArray();
        JsonObject meta = new JsonObject();
        for (int i = 0; i < p.images.size(); i++) {
            String id = p.id + "g" + (i + 1), img = p.images.get(i)[0];
            items.add(o("media_id", id, "caption", p.images.get(i)[1]));
            // Each gallery item's media type is guessed from whether its URL ends in .png, so any
            // other file counts as image/jpg. Each item also lists its one URL twice as its
            // preview sizes, where the site's API gives the real type and several resized URLs.
            meta.add(id, o("m", img.endsWith(".png") ? "image/png" : "image/jpg", "p", a(o("u", img), o("u", img))));
        }
        d.add("gallery_data", o("items", items));
        d.add("media_metadata", meta);
        return d;
    }

    /** The picture a post's card shows: its image, its first gallery image, its video's picture or its parent's. */
    String thumb(Post p) {
        if (p.parent != null) return thumb(posts.get(p.parent));
        return p.kind.equals("image") ? p.url : !p.images.isEmpty() ? p.images.get(0)[0] : p.preview;
    }

    static String flairId(Sub s, String text) {
        if (text == null) return null;
        for (String[] f : s.flairs) if (f[1].equals(text)) return f[0];
        return null;
    }

    JsonObject commentData(Comment c, User v, int depth) {
        Post p = posts.get(c.postId);
        User a = user(c.author);
        String flair = c.deleted || a == null ? null : a.flair.get(key(p.sub));
        // Unlike the site's API, this fills several comment fields with fixed values.
        // controversiality is always 0, score_hidden and edited are always false, and send_replies
        // is always true. author_flair_type is always "text", and ups simply repeats score.
        return o("id", c.id, "name", c.name(), "parent_id", c.parent, "link_id", p.name(),
                "author", c.deleted ? "[deleted]" : c.author,
                "author_fullname", c.deleted || a == null ? null : "t2_" + a.id,
                "body", c.deleted ? "[deleted]" : c.body, "body_html", md(c.deleted ? "[deleted]" : c.body),
                "score", c.score, "ups", c.score, "downs", 0, "score_hidden", false, "controversiality", 0,
                "saved", v != null && v.saved.contains(c.name()), "likes", likes(v, c.name()),
                "archived", p.archived, "locked", p.locked, "collapsed", false, "stickied", c.stickied,
                "is_submitter", !c.deleted && c.author.equalsIgnoreCase(p.author),
                "author_flair_text", flair == null ? "" : flair,
                "author_flair_richtext", flair == null ? new JsonArray() : a(o("e", "text", "t", flair)),
                "author_flair_type", "text", "distinguished", c.distinguished,
                "permalink", p.permalink() + c.id + "/", "created", c.created, "created_utc", c.created,
                "edited", false, "depth", depth, "replies", "",
                "all_awardings", new JsonArray(), "total_awards_received", c.gilded, "gilded", c.gilded,
                "subreddit", p.sub, "subreddit_id", "t5_" + sub(p.sub).id, "subreddit_name_prefixed", "r/" + p.sub,
                "link_title", p.title, "link_author", p.deleted ? "[deleted]" : p.author,
                "link_permalink", SITE + p.permalink(), "link_url", p.kind.equals("self") ? SITE + p.permalink() : p.url,
                "num_comments", numComments(p), "over_18", p.over18, "send_replies", true);
    }

    JsonObject msgData(Msg m, User v) {
        User a = user(m.author);
        // was_comment is always false here, and score is always 0. The subreddit and link fields
        // are always null for a private message.
        return o("id", m.id, "name", m.name(), "author", m.author, "author_fullname", a != null ? "t2_" + a.id : null,
                "dest", m.dest, "subject", m.subject, "body", m.body, "body_html", md(m.body),
                "new", v != null && v.unread.contains(m.name()), "type", "unknown", "was_comment", false,
                "subreddit", null, "subreddit_name_prefixed", null, "context", "", "link_title", null,
                "created", m.created, "created_utc", m.created, "parent_id", m.parent,
                "first_message", m.first == null ? null : Long.parseLong(m.first.substring(3), 36),
                "first_message_name", m.first, "replies", "", "score", 0, "likes", null,
                "distinguished", null, "num_comments", null, "associated_awarding_id", null);
    }

    JsonObject replyData(Comment c, User v) {
        Post p = posts.get(c.postId);
        String type = inboxType(c, v);
        String subject = switch (type == null ? "" : type) {
            case "post_reply" -> "post reply";
            case "username_mention" -> "username mention";
            default -> "comment reply";
        };
        User a = user(c.author);
        // The subject is derived from the inbox type as one of three fixed phrases. The context
        // link always asks for three levels of parent comments.
        return o("id", c.id, "name", c.name(), "author", c.author, "author_fullname", a != null ? "t2_" + a.id : null,
                "dest", v.name, "subject", subject, "body", c.body, "body_html", md(c.body),
                "new", v.unread.contains(c.name()), "type", type, "was_comment", true,
                "subreddit", p.sub, "subreddit_name_prefixed", "r/" + p.sub,
                "context", p.permalink() + c.id + "/?context=3", "link_title", p.title,
                "created", c.created, "created_utc", c.created, "parent_id", c.parent,
                "first_message", null, "first_message_name", null, "replies", "", "score", c.score,
                "likes", likes(v, c.name()), "distinguished", null, "num_comments", numComments(p),
                "associated_awarding_id", null);
    }

    JsonObject inboxThing(Object o, User v) {
        return o instanceof Msg m ? kind("t4", msgData(m, v)) : kind("t1", replyData((Comment) o, v));
    }

    JsonObject subData(Sub s, User v) {
        boolean subbed = v != null && v.subs.contains(key(s.name));
        // Subreddit fields the site's API fills from each community's settings are constants in
        // this copy. subreddit_type is always "public" and lang is always "en", while
        // user_is_banned, user_is_muted and quarantine are always false. icon_size is always 256
        // by 256, and header_img is always null.
        return o("id", s.id, "name", "t5_" + s.id, "display_name", s.name, "display_name_prefixed", "r/" + s.name,
                "title", s.title, "url", "/r/" + s.name + "/", "public_description", s.publicDescription,
                "public_description_html", md(s.publicDescription), "description", s.description,
                "description_html", md(s.description), "icon_img", s.icon, "community_icon", s.icon,
                "icon_size", a(256, 256), "header_img", null, "header_size", null, "header_title", "",
                "banner_img", s.banner, "banner_background_image", s.banner, "banner_background_color", "",
                "banner_size", null, "mobile_banner_image", "", "primary_color", s.primaryColor,
                "key_color", s.primaryColor, "subscribers", s.subscribers, "accounts_active", s.accountsActive,
                "active_user_count", s.accountsActive, "accounts_active_is_fuzzed", false,
                "over18", s.over18, "created", s.created, "created_utc", s.created, "lang", "en",
                "subreddit_type", "public", "submission_type", "any", "spoilers_enabled", true,
                "allow_images", true, "allow_videos", true, "allow_galleries", true, "allow_videogifs", true,
                "allow_polls", false, "link_flair_enabled", !s.flairs.isEmpty(), "link_flair_position", "left",
                "user_is_subscriber", subbed, "user_is_moderator", isMod(v, s.name), "user_is_banned", false,
                "user_is_muted", false, "user_is_contributor", false, "user_has_favorited", false,
                "user_flair_text", v == null ? null : v.flair.get(key(s.name)), "user_flair_richtext", new JsonArray(),
                "user_can_flair_in_sr", true, "user_flair_enabled_in_sr", true, "user_sr_theme_enabled", true,
                "quarantine", false, "hide_ads", false, "wls", 6, "restrict_posting", true,
                "restrict_commenting", false, "free_form_reports", true, "wiki_enabled", false,
                "submit_text", "", "submit_text_html", null, "suggested_comment_sort", null,
                "comment_score_hide_mins", 0, "emojis_enabled", false, "show_media", true,
                "show_media_preview", true, "public_traffic", false, "advertiser_category", "",
                "whitelist_status", "all_ads");
    }

    JsonObject userSub(User u) {
        // The user's profile subreddit always reports 0 subscribers and a fixed icon size of 256
        // by 256. previous_names is always empty, and the viewer flags are always false, where the
        // site's API reports the profile's real followers and settings.
        return o("display_name", "u_" + u.name, "display_name_prefixed", "u/" + u.name, "name", "t5_u" + u.id,
                "title", u.title, "public_description", u.about, "description", "", "url", "/user/" + u.name + "/",
                "icon_img", u.icon, "icon_size", a(256, 256), "community_icon", null, "banner_img", u.banner,
                "banner_size", null, "header_img", null, "header_size", null, "over_18", false,
                "subscribers", 0, "subreddit_type", "user", "primary_color", "", "key_color", "", "icon_color", "",
                "previous_names", new JsonArray(), "user_is_subscriber", false, "user_is_moderator", false,
                "user_is_banned", false, "user_is_muted", false, "user_is_contributor", false,
                "is_default_icon", false, "is_default_banner", u.banner.isEmpty(), "default_set", true,
                "link_flair_enabled", false, "link_flair_position", "", "show_media", true, "quarantine", false,
                "restrict_posting", true, "restrict_commenting", false, "free_form_reports", true,
                "disable_contributor_requests", false, "submit_link_label", "", "submit_text_label", "");
    }

    JsonObject userData(User u, User v) {
        // is_gold and is_employee are always false, while verified and has_verified_email are
        // always true. The site's API reports each account's own status for these fields.
        return o("id", u.id, "name", u.name, "icon_img", u.icon, "created", u.created, "created_utc", u.created,
                "link_karma", u.linkKarma, "comment_karma", u.commentKarma, "awardee_karma", u.awardeeKarma,
                "awarder_karma", u.awarderKarma,
                "total_karma", u.linkKarma + u.commentKarma + u.awardeeKarma + u.awarderKarma,
                "is_friend", v != null && v.friends.containsKey(key(u.name)),
                "is_blocked", v != null && v.blocked.contains(key(u.name)),
                "is_gold", false, "is_mod", isModAnywhere(u), "is_employee", false, "verified", true,
                "has_verified_email", true, "accept_followers", true, "hide_from_robots", false,
                "has_subscribed", true, "pref_show_snoovatar", false, "snoovatar_img", "", "snoovatar_size", null,
                "subreddit", userSub(u));
    }

    JsonObject me(User u) {
        JsonObject d = userData(u, null);
        d.addProperty("url", "/user/" + u.name + "/");
        d.addProperty("is_suspended", false);
        d.add("over_18", u.prefs.get("over_18"));
        return d;
    }

    JsonObject trophy(JsonObject t) {
        long granted = now - (long) (num(t, "granted_days", 0) * 86400);
        // The 70-pixel and 40-pixel icons are the same URL here, and granted_at is counted back
        // from the store's start time. The site's API gives an icon sized for each field.
        return kind("t6", o("name", str(t, "name"), "description", str(t, "description"),
                "icon_70", str(t, "icon"), "icon_40", str(t, "icon"), "award_id", str(t, "award_id"),
                "id", str(t, "id"), "url", str(t, "url"), "granted_at", granted));
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject listing(JsonArray children, String after, String before) {
        return o("kind", "Listing", "data", o("after", after, "before", before, "dist", children.size(),
                "modhash", "", "geo_filter", "", "children", children));
    }

    static JsonObject kind(String kind, JsonObject data) { return o("kind", kind, "data", data); }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonArray a(Object... items) {
        JsonArray arr = new JsonArray();
        for (Object i : items) arr.add(el(i));
        return arr;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray arr = new JsonArray();
            for (Object i : c) arr.add(el(i));
            return arr;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(JsonObject j, String k) {
        return j.has(k) && j.get(k).isJsonArray() ? j.getAsJsonArray(k) : new JsonArray();
    }

    static String str(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : null;
    }

    static String strOr(JsonObject j, String k, String def) {
        String s = str(j, k);
        return s == null ? def : s;
    }

    static double num(JsonObject j, String k, double def) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsDouble() : def;
    }

    static boolean bool(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() && j.get(k).getAsBoolean();
    }

    long ago(JsonObject j) { return now - Math.round(num(j, "age_hours", 0) * 3600); }

    static String key(String s) { return s.toLowerCase(Locale.ROOT); }

    static String slug(String title) {
        String s = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
        if (s.length() > 50) s = s.substring(0, 50).replaceAll("_+$", "");
        return s.isEmpty() ? "_" : s;
    }

    static String domain(String url) {
        if (url == null) return "";
        String s = url.replaceFirst("^[a-zA-Z]+://", "");
        int i = s.indexOf('/');
        return i < 0 ? s : s.substring(0, i);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Markdown-ish text to entity-escaped HTML, as the site sends it in *_html fields: **bold**,
     * [text](url) links, and r/name and u/name (optionally with a leading slash) as links to /r/name and /u/name.
     */
    static String md(String text) {
        // Only paragraphs, line breaks, **bold**, [text](url) links and r/ or u/ names are turned
        // into HTML here. The site's renderer also handles the rest of its markdown, such as
        // italics, lists, quotes, code and tables, which pass through this one as escaped plain
        // text.
        StringBuilder sb = new StringBuilder("<div class=\"md\">");
        for (String para : text.split("\\n\\s*\\n")) {
            String p = esc(para.trim()).replaceAll("\\*\\*(.+?)\\*\\*", "<strong>$1</strong>").replace("\n", "<br/>\n")
                    .replaceAll("(^|[^\\w/])(/?)([ru]/[\\w-]+)", "$1<a href=\"/$3\">$2$3</a>")
                    .replaceAll("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)", "<a href=\"$2\">$1</a>");
            sb.append("<p>").append(p).append("</p>\n");
        }
        return sb.append("</div>").toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
