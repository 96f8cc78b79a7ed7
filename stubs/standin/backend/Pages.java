// Stand-in for the app's backend (which cannot be had): the small web pages the app opens (help, articles, protocol, search).
package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class Pages {
    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    /** The page for a GET path, "redirect:<url>" for short links, or null when there is none. */
    static String page(State s, String path, Map<String, String> q) {
        if (path.equals("/help/tag")) {
            String text = s.seed.getJSONObject("help").getString(q.getOrDefault("key", ""));
            return text == null ? null : html(text.split("：")[0], "<p>" + esc(text) + "</p>");
        }
        if (path.matches("/(article|share)/\\d+(\\.html)?")) {
            JSONObject p = s.posts.get(Long.parseLong(path.replaceAll("\\D", "")));
            if (p == null) return null;
            StringBuilder b = new StringBuilder();
            if ("fragment".equals(p.getString("type"))) b.append("<p>").append(esc(p.getString("context"))).append("</p>");
            else if (p.getString("context") != null) b.append(p.getString("context"));
            for (JSONObject a : State.list(p.getJSONArray("albums")))
                b.append("<p><img src=\"").append(esc(a.getString("resource"))).append("\"/>").append(esc(a.getString("digest"))).append("</p>");
            if (p.getJSONObject("video") != null) b.append("<video src=\"").append(esc(p.getJSONObject("video").getString("resource"))).append("\" controls></video>");
            return html(p.getString("title"), b.toString());
        }
        if (path.startsWith("/s/")) {
            String url = s.shortUrls.get(path.substring(3));
            return url == null ? null : "redirect:" + url;
        }
        if (path.equals("/search")) {
            String key = q.getOrDefault("q", "");
            StringBuilder b = new StringBuilder();
            for (JSONObject p : s.publicPosts(p -> key.isEmpty() || p.getString("title").contains(key)))
                b.append("<p><a href=\"").append(s.base).append(State.articleUrl(p).substring(1)).append("\">").append(esc(p.getString("title"))).append("</a></p>");
            return html("搜索：" + key, b.length() == 0 ? "<p>没有找到相关结果</p>" : b.toString());
        }
        if (path.equals("/invite")) return html(s.seed.getJSONObject("invite").getString("linkTitle"), "<p>邀请码：" + esc(q.get("code")) + "</p>");
        if (path.equals("/")) return html("Stand-in backend", "<p>OK</p>");
        return null;
    }
}
