/*
 * Declares the city feed response as the envelope plus a nested ListBean type for one entry. The
 * outer class adds no fields of its own, so it carries only the return code and message.
 */
package com.selronix.vttv2.api.response.article;

import com.selronix.vttv2.api.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * City feed.
 */
public class QcPostListResp extends BaseResponse {

    private static final long serialVersionUID = 1L;


    /**
     * One city feed entry.
     */
    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Author picture and nickname of the entry, stored as given and null until set.
         */
        private String pic;
        private String nickname;
        /**
         * Kept as text; nothing here parses it or sorts entries by it.
         */
        private String create_time;
        private String summary;
        /**
         * Null until set; an empty list is stored as is, and nothing here limits how many images
         * an entry holds.
         */
        private List<String> images;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
