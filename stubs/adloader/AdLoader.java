// Stand-in for the ads loader, as TaggedDelegate's banner factory calls it: a load gives a response whose build() is the ad.
package adloader;

import admodel.AdModel;

public class AdLoader {
    public Object adContext;

    public Request load(Object context, Object size, String format, Object request, Object listener) {
        return new Request(format);
    }

    public static class Request {
        public final Response response;

        Request(String format) {
            this.response = new Response(format);
        }
    }

    public static class Response {
        private final String format;

        Response(String format) {
            this.format = format;
        }

        public AdModel build() {
            return new AdModel(format);
        }
    }
}
