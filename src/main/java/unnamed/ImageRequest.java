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

    public int getQuality() {
        return quality;
    }

    private  final String name, label, key, mimeType;
    private final int quality;
    private final Uri uri;

    private ImageRequest(ImageRequestBuilder b){

        this.name = b.name;
        this.mimeType = b.mimeType;
        this.label = b.label;
        this.key = b.key;
        this.uri = b.uri;
        this.quality = b.quality;

    }


    public static class ImageRequestBuilder{
        private  final String key;
        private  String label, name, mimeType;
        private  int quality = 0;
        private  final Uri uri;

        public ImageRequestBuilder(String key, Uri uri) {

            this.key = key;
            this.uri = uri;
        }

        public ImageRequestBuilder setName(String name){
            this.name = name;
            return this;
        }


        public ImageRequestBuilder setQuality(int quality){
            this.quality = quality;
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
