package unnamed;

/**
 * One frame row: "DEFAULT" frames name raw resources in both URIs, "USER" frames point to files
 * holding a serialized FrameImageData. The id is the database row id.
 */
public class FrameItem {
    private int id;
    private String imageUri;
    private String thumbnailUri;
    private String type;

    public FrameItem(String imageUri, String thumbnailUri, String type) {
        this.imageUri = imageUri;
        this.thumbnailUri = thumbnailUri;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public String getType() {
        return type;
    }
}
