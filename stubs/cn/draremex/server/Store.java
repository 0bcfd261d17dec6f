// Stands in for the app server's storage: the users, groups, products, shows, stories, topics and
// teams it keeps (here in memory), and the read-only data it serves (industries, communities,
// cities by province, fans to add), loaded from data.txt beside this class.
package cn.draremex.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class User {
        public int id;
        public String username, password, mobile;
        public String nickname = "", face = "", province = "", city = "", email = "", qq = "", weixin = "";
        public String remark = "", topImage = "", vAuth = "", businessScope = "", cooperation = "";
        public int gender, industry, viewedTimes;
        public boolean hideMobile, hideEmail, hideQq, hideWeixin;
        public final Set<Integer> friends = new LinkedHashSet<>();      // users this one follows
        public final Set<Integer> favourites = new LinkedHashSet<>();   // product ids
        public final List<String> qualifications = new ArrayList<>();   // image ids
        public final List<Fan> addedFans = new ArrayList<>();
    }

    /** A WeChat (type 1) or QQ (type 2) group. */
    public static class Qun {
        public int id, owner, type, istop, industry;
        public String name, face, account, remark, action;
    }

    public static class Product {
        public int id, owner, field, time;
        public String name, remark, advert, images;
    }

    /** A life show (kind 0), business show (kind 1), story (kind 2) or community topic (kind 3). */
    public static class Post {
        public int id, owner, kind, category, subcate, istop, time;
        public String title, remark, images;
    }

    public static class Team {
        public int id, owner, industry, istop;
        public String name, face, remark;
        public final Set<Integer> members = new LinkedHashSet<>();
    }

    public static class Community {
        public int id, fans;
        public String name, advert;
    }

    public static class Fan {
        public int type;
        public String nickname, mobile;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Qun> quns = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final Map<Integer, Team> teams = new LinkedHashMap<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, byte[]> images = new HashMap<>();

    public final Map<Integer, String> industries = new LinkedHashMap<>();
    public final List<Community> communities = new ArrayList<>();
    public final Map<String, List<String>> cities = new HashMap<>();
    public final List<Fan> fans = new ArrayList<>();

    private int nextId = 1;

    int nextId() {
        return nextId++;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    User userByName(String username) {
        for (User u : users.values()) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String username, String password, String mobile) {
        User u = new User();
        u.id = nextId();
        u.username = username;
        u.password = password;
        u.mobile = mobile == null ? "" : mobile;
        u.nickname = username;
        users.put(u.id, u);
        return u;
    }

    int fansOf(int uid) {
        int n = 0;
        for (User u : users.values()) {
            if (u.friends.contains(uid)) {
                n++;
            }
        }
        return n;
    }

    void load(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = r.readLine()) != null) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "industry":
                    industries.put(Integer.parseInt(f[1]), f[2]);
                    break;
                case "community":
                    Community c = new Community();
                    c.id = Integer.parseInt(f[1]);
                    c.name = f[2];
                    c.fans = Integer.parseInt(f[3]);
                    c.advert = f[4];
                    communities.add(c);
                    break;
                case "city":
                    cities.put(f[1], Arrays.asList(f[2].split(",")));
                    break;
                case "fan":
                    Fan fan = new Fan();
                    fan.type = Integer.parseInt(f[1]);
                    fan.nickname = f[2];
                    fan.mobile = f[3];
                    fans.add(fan);
                    break;
                case "topic":
                    Post p = new Post();
                    p.id = nextId();
                    p.kind = 3;
                    p.category = Integer.parseInt(f[1]);
                    p.title = f[2];
                    p.remark = f[3];
                    p.images = "";
                    p.time = now();
                    posts.add(p);
                    break;
            }
        }
    }
}
