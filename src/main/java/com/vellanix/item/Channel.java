/*
 * An immutable channel record; type and url may be empty strings when the server left them out.
 */
package com.vellanix.item;

public class Channel {

    public final String id, name, type, url;

    public Channel(String id, String name, String type, String url) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }
}
