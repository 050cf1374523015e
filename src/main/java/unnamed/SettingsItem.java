/*
 * Data holder for one settings entry, made Parcelable so it can travel inside Android Intents and
 * Bundles. Its sixteen fields have plain getters and setters. The Parcel constructor and
 * writeToParcel form a pair: kind and code first, then the seven strings, then the other seven
 * ints. The two must keep exactly the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingsItem implements Parcelable {
    /**
     * This class has no getter for kind, flags or extra; they are only set and carried through the
     * parcel.
     */
    private int kind;
    /**
     * The string fields start as "", but the setters and readString can store null, so the getters
     * may still return null.
     */
    private String title="";
    private int count=0;
    private int position=0;
    private int flags=0;
    private String subtitle ="";
    private String summary="";
    private String description="";
    private int color = 0;
    private int level = 0;
    private String iconUrl="";
    private int priority=0;
    private String linkUrl="";
    private int duration=0;
    private int code=0;
    private String extra = "";
    /**
     * Leaves every field at its declared default.
     */
    public SettingsItem(){

    }
    /**
     * Reads must match the write order in writeToParcel exactly; a field added at one position in
     * only one of the two shifts every later read, so later fields get wrong values or reading
     * fails.
     */
    public SettingsItem(Parcel in){
        this.kind=in.readInt();
        this.code=in.readInt();
        this.title=in.readString();
        this.summary = in.readString();
        this.subtitle = in.readString();
        this.iconUrl = in.readString();
        this.linkUrl = in.readString();
        this.description = in.readString();
        this.extra = in.readString();
        this.flags = in.readInt();
        this.position = in.readInt();
        this.priority = in.readInt();
        this.duration = in.readInt();
        this.color = in.readInt();
        this.level=in.readInt();
        this.count = in.readInt();


    }

    public String getTitle() {
        return title;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return summary;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getDescription() {
        return description;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPriority() {
        return priority;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDuration() {
        return duration;
    }

    public int getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Kept in the same order as the Parcel constructor's reads.
        parcel.writeInt(this.kind);
        parcel.writeInt(this.code);
        parcel.writeString(this.title);
        parcel.writeString(this.summary);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.description);
        parcel.writeString(this.extra);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.position);
        parcel.writeInt(this.priority);
        parcel.writeInt(this.duration);
        parcel.writeInt(this.color);
        parcel.writeInt(this.level);
        parcel.writeInt(this.count);
    }

    /**
     * Android uses this to rebuild objects from a Parcel; newArray serves typed arrays of this
     * class.
     */
    public static final Parcelable.Creator<SettingsItem> CREATOR = new Creator<SettingsItem>() {
        @Override
        public SettingsItem createFromParcel(Parcel parcel) {
            return new SettingsItem(parcel);
        }

        @Override
        public SettingsItem[] newArray(int size) {
            return new SettingsItem[size];
        }
    };
}
