// Stand-in for the RxHttp library (rxhttp.wrapper) and the RxHttp classes its annotation processor generates:
// a POST whose parameters go as a url-encoded form, or as a multipart form once a file is added.
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RxHttpFormParam extends RxHttp<RxHttpFormParam> {

    private final List<String[]> fields = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();

    RxHttpFormParam(String url) {
        super(url);
    }

    @Override
    public RxHttpFormParam add(String key, Object value) {
        fields.add(new String[]{key, text(value)});
        return this;
    }

    public RxHttpFormParam addFile(String key, File file) {
        files.add(new Object[]{key, file});
        return this;
    }

    @Override
    Request buildRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] field : fields) {
                form.add(field[0], field[1]);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] field : fields) {
                multipart.addFormDataPart(field[0], field[1]);
            }
            for (Object[] part : files) {
                File file = (File) part[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart((String) part[0], file.getName(), RequestBody.create(file, mediaType));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
