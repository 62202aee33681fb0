// Stand-in for the vendor messaging SDK (com.fentetec.mobile.sdk), which is not served:
// one message of the message stream, kept in memory. Only the members the app calls.
package com.fentetec.mobile.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Message implements Parcelable {

    private final String id;
    private final String type;
    private final String title;
    private final String text;
    private final String html;
    private final String imageUrl;
    private final String url;
    private final Date createdAt;
    private final HashMap<String, String> attributes;
    private boolean read;

    public Message(String id, String type, String title, String text, String html, String imageUrl,
                   String url, Date createdAt, Map<String, String> attributes, boolean read) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.text = text;
        this.html = html;
        this.imageUrl = imageUrl;
        this.url = url;
        this.createdAt = createdAt;
        this.attributes = new HashMap<>(attributes);
        this.read = read;
    }

    /** Message id. */
    public String L() { return id; }

    /** Message type: "image_message", "video_message", "link_message" or html. */
    public String Q() { return type; }

    /** Title. */
    public String F() { return title; }

    /** Plain text body. */
    public String O() { return text; }

    /** Html body. */
    public String y() { return html; }

    /** Image url. */
    public String B() { return imageUrl; }

    /** Link url. */
    public String t() { return url; }

    /** Creation time. */
    public Date u() { return createdAt; }

    public Date getCreatedAt() { return createdAt; }

    public String getMessageId() { return id; }

    public String getTitle() { return title; }

    public String getText() { return text; }

    public String getImageUrl() { return imageUrl; }

    /** Custom attributes. */
    public Map<String, String> n() { return attributes; }

    /** Read flag. */
    public boolean R() { return read; }

    public void setRead(boolean read) { this.read = read; }

    protected Message(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        text = in.readString();
        html = in.readString();
        imageUrl = in.readString();
        url = in.readString();
        createdAt = new Date(in.readLong());
        attributes = new HashMap<>();
        in.readMap(attributes, String.class.getClassLoader());
        read = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(type);
        out.writeString(title);
        out.writeString(text);
        out.writeString(html);
        out.writeString(imageUrl);
        out.writeString(url);
        out.writeLong(createdAt.getTime());
        out.writeMap(attributes);
        out.writeByte((byte) (read ? 1 : 0));
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) { return new Message(in); }

        @Override
        public Message[] newArray(int size) { return new Message[size]; }
    };
}
