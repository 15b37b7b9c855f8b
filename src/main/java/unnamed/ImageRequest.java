/*
 * Holds a set of image fields that can only be made through ImageRequestBuilder. The builder's
 * constructor needs the key and the uri; name and label stay null and count stays 0 unless they
 * are set, and build copies the builder's current values into a new request.
 */
package unnamed;

import android.net.Uri;

public class ImageRequest {

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    private  final String name, label, key, mimeType;
    private final int count;
    private final Uri uri;

    /**
     * Only build() reaches this constructor, so each instance keeps the builder's values from that
     * moment, and later setter calls on the same builder do not change it.
     */
    private ImageRequest(ImageRequestBuilder b){

        this.name = b.name;
        this.mimeType = b.mimeType;
        this.label = b.label;
        this.key = b.key;
        this.uri = b.uri;
        this.count = b.count;

    }


    public static class ImageRequestBuilder{
        private  final String key;
        private  String label, name, mimeType;
        /**
         * count is 0 when setCount is never called.
         */
        private  int count = 0;
        private  final Uri uri;

        public ImageRequestBuilder(String key, Uri uri) {

            this.key = key;
            this.uri = uri;
        }

        public ImageRequestBuilder setName(String name){
            this.name = name;
            return this;
        }


        public ImageRequestBuilder setCount(int count){
            this.count = count;
            return this;
        }

        public ImageRequestBuilder setLabel(String label){
            this.label = label;
            return this;
        }

        public ImageRequest build(){
            return new ImageRequest(this);
        }


    }
}
