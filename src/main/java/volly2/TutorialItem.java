/*
 * Holds one list entry's name, image URL, description and play URL as parsed from a feed entry;
 * the constructor takes the image URL before the description, unlike the field order.
 */
package volly2;

public class TutorialItem {

    String name;
    String description;
    String imageUrl;
    String playUrl;

    public TutorialItem(String name, String imageUrl, String description,String playUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.description = description;
        this.playUrl = playUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
