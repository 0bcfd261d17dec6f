// Stands in for the app server's web pages that the app's WebViews and shared links open:
// wsapp/web/topics/get?cate=N, wsapp/web/mytopics/get?targetId=, wsapp/web/productdetail/get?id=
// (with a link that adds the product to the viewer's favourites, wsapp/web/productfav/add?id=),
// wsapp/web/teamdetail/get?teamId= and the recommended-registration page wsapp/rcmdreg?tp=&userId=.
// Links into the app go through the WebView's "social" JavaScript interface (WebViewFragment).
package cn.draremex.server;

import java.util.ArrayList;
import java.util.List;

class WebPages {
    private final StubServer server;
    private final Store store;

    WebPages(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The page for a path, or null for an unknown one. */
    String page(String path, StubServer.Req r) {
        switch (path) {
            case "wsapp/web/topics/get": {
                String title = "话题";
                for (Store.Community c : store.communities) {
                    if (c.id == r.num("cate")) {
                        title = c.name;
                    }
                }
                return topics(title, p -> p.category == r.num("cate"));
            }
            case "wsapp/web/mytopics/get":
                return topics("发布的话题", p -> p.owner == r.num("targetId"));
            case "wsapp/web/productdetail/get":
                return product(store.products.stream().filter(p -> p.id == r.num("id")).findFirst().orElse(null));
            case "wsapp/web/productfav/add": {
                Store.User me = store.users.get(r.uid);
                if (me == null) {
                    return html("收藏", "<p>请先登录</p>");
                }
                me.favourites.add(r.num("id"));
                return html("收藏", "<p>已收藏</p><p><a href=\"javascript:history.back()\">返回</a></p>");
            }
            case "wsapp/web/teamdetail/get":
                return team(store.teams.get(r.num("teamId")));
            case "wsapp/rcmdreg":
                return recommend(r);
        }
        return null;
    }

    private String topics(String title, java.util.function.Predicate<Store.Post> which) {
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : StubServer.newestFirst(store.posts, p -> p.id)) {
            if (p.kind == 3 && which.test(p)) {
                list.add(p);
            }
        }
        list.sort(java.util.Comparator.comparingInt(p -> -p.istop));
        StringBuilder b = new StringBuilder();
        if (list.isEmpty()) {
            b.append("<p>暂无话题</p>");
        }
        for (Store.Post p : list) {
            List<String> photos = StubServer.photos(p.images);
            b.append("<div class=\"item\"><h3>").append(esc(p.title)).append("</h3>");
            b.append(person(p.owner));
            b.append("<p>").append(esc(p.remark)).append("</p>");
            for (String url : photos) {
                b.append("<img src=\"").append(esc(url.split("\\?")[0])).append("\">");
            }
            b.append(share(p.title, p.remark, photos.isEmpty() ? "" : photos.get(0).split("\\?")[0],
                    "http://" + server.host() + "/wsapp/web/topics/get?cate=" + p.category));
            b.append("</div>");
        }
        return html(title, b.toString());
    }

    private String product(Store.Product p) {
        if (p == null) {
            return html("货源", "<p>该货源不存在</p>");
        }
        StringBuilder b = new StringBuilder("<h3>").append(esc(p.name)).append("</h3>");
        b.append(person(p.owner));
        b.append("<p>").append(esc(p.advert)).append("</p><p>").append(esc(p.remark)).append("</p>");
        for (String url : StubServer.photos(p.images)) {
            b.append("<img src=\"").append(esc(url.split("\\?")[0])).append("\">");
        }
        b.append("<p><a href=\"/wsapp/web/productfav/add?id=").append(p.id).append("\">收藏</a></p>");
        b.append(share(p.name, p.advert, StubServer.product(p).getFace(),
                "http://" + server.host() + "/wsapp/web/productdetail/get?id=" + p.id));
        return html(p.name, b.toString());
    }

    private String team(Store.Team t) {
        if (t == null) {
            return html("团队", "<p>该团队不存在</p>");
        }
        StringBuilder b = new StringBuilder();
        if (!t.face.isEmpty()) {
            b.append("<img src=\"").append(esc(t.face)).append("\">");
        }
        b.append("<h3>").append(esc(t.name)).append("</h3><p>").append(esc(t.remark)).append("</p>");
        b.append("<p><a href=\"javascript:social.clickOnApplyTeam('").append(t.id).append("','").append(t.owner)
                .append("')\">加入团队</a> <a href=\"javascript:social.clickOnCreateTeam()\">创建团队</a></p>");
        b.append("<h4 id=\"member\">成员（").append(t.members.size()).append("）</h4>");
        for (int m : t.members) {
            b.append("<p>").append(person(m)).append("</p>");
        }
        return html(t.name, b.toString());
    }

    /** The page a shared recommendation link opens: register a new user. */
    private String recommend(StubServer.Req r) {
        String note = "";
        if (!r.str("send").isEmpty()) {
            server.makeCode(r.str("mobile"));
            note = "验证码已发送";
        } else if (!r.str("username").isEmpty()) {
            r.params.put("mobile", r.str("username"));
            Object err = server.registerError(r);
            if (err == null) {
                server.register(r);
                return html("注册", "<p>注册成功，请下载应用后登录</p>");
            }
            note = ((cn.draremex.wsy.probuf.ResultProtos.PResult) err).getErrorMsg();
        }
        String hidden = "<input type=\"hidden\" name=\"tp\" value=\"" + esc(r.str("tp"))
                + "\"><input type=\"hidden\" name=\"userId\" value=\"" + r.num("userId") + "\">";
        return html("注册", "<p>" + esc(note) + "</p>"
                + "<form action=\"/wsapp/rcmdreg\">" + hidden
                + "<p>手机号 <input name=\"mobile\" value=\"" + esc(r.str("mobile")) + "\">"
                + " <button name=\"send\" value=\"1\">获取验证码</button></p></form>"
                + "<form action=\"/wsapp/rcmdreg\">" + hidden
                + "<p>手机号 <input name=\"username\" value=\"" + esc(r.str("mobile")) + "\"></p>"
                + "<p>验证码 <input name=\"verifycode\"></p>"
                + "<p>密码 <input name=\"password\" type=\"password\"></p>"
                + "<p><button>注册</button></p></form>");
    }

    private String person(int uid) {
        Store.User u = store.users.get(uid);
        if (u == null) {
            return "";
        }
        return "<a class=\"person\" href=\"javascript:social.clickOnPerson('" + u.id + "')\">" + esc(u.nickname) + "</a>";
    }

    private static String share(String title, String content, String image, String link) {
        return "<p><a href=\"javascript:social.clickOnAndroid('" + js(title) + "','" + js(content) + "','"
                + js(image) + "','" + js(link) + "')\">分享</a></p>";
    }

    private static String js(String s) {
        return esc(s == null ? "" : s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", " "));
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title><style>body{font-family:sans-serif;margin:12px}img{max-width:100%}"
                + ".item{border-bottom:1px solid #ddd;padding:8px 0}</style></head><body>" + body + "</body></html>";
    }
}
