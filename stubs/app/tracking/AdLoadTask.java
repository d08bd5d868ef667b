// Stand-in for the Play services ads internal ad-load step, as BoardContext chains it; without an ads server here the response stays the request body.
package app.tracking;

import java.util.function.Function;

public class AdLoadTask implements Function<Object, Object> {
    public final String url;
    public final String body;

    public AdLoadTask(int kind, String url, String body) {
        this.url = url;
        this.body = body;
    }

    @Override
    public Object apply(Object input) {
        return body;
    }
}
