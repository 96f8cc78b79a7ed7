/*
 * Plain mutable holder for one String, nikeName, read and written through its getter and setter.
 */
package com.selronix.vttv2.api.request;

public class AlterNickNameRequest {
    private String nikeName;

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }
}
