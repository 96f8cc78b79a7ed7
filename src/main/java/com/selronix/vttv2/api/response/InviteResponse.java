package com.selronix.vttv2.api.response;

/**
 * Response with invite data: link title, URL, picture and description, a short URL, two QR code
 * strings, share text, a code, an int fansNum and a topName. Each field has a plain getter and
 * setter. Only linkPic and fansNum start with a value other than null.
 */
public class InviteResponse extends BaseResponse{


    private String linkTitle;
    private String linkUrl;
    /**
     * Initialized so getLinkPic returns a non-null String even when no picture was set, until
     * setLinkPic(null) is called.
     */
    private String linkPic="";
    private String linkDesc;
    private String shortUrl;
    /**
     * qrcode and qqQrcode are separate fields, and setting one leaves the other untouched.
     */
    private String qrcode;
    private String shreText;
    private String code;
    private String qqQrcode;
    /**
     * Primitive int, so a count that is never set reads 0.
     */
    private int fansNum;
    private String topName;

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkPic() {
        return linkPic;
    }

    public void setLinkPic(String linkPic) {
        this.linkPic = linkPic;
    }

    public String getLinkDesc() {
        return linkDesc;
    }

    public void setLinkDesc(String linkDesc) {
        this.linkDesc = linkDesc;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getShreText() {
        return shreText;
    }

    public void setShreText(String shreText) {
        this.shreText = shreText;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQqQrcode() {
        return qqQrcode;
    }

    public void setQqQrcode(String qqQrcode) {
        this.qqQrcode = qqQrcode;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getTopName() {
        return topName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }
}
