package com.belsatro.sdk.service.web.ok;

import com.belsatro.sdk.util.engine.BelsatroUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import okhttp3.Response;

/**
 * Reads the whole response body, gunzipped when Content-Encoding is gzip, as one JSONObject. An
 * empty or unreadable body gives null.
 */
public class OkJsonObjectHandler extends OkResponseHandler<JSONObject> {

    private Response response;

    @Override
    public void closeOpenResources() {
        if(response != null) {
            BelsatroUtil.file().close(response);
        }
        response = null;
    }

    @Override
    public JSONObject handleResponse(Response response) {
        this.response = response;
        InputStream is = null;
        try {
            String encoding = response.header("Content-Encoding");
            if(encoding != null && encoding.equalsIgnoreCase("gzip")) {
                is = new GZIPInputStream(response.body().byteStream());
            } else {
                is = response.body().byteStream();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            if(body.trim().isEmpty()) return null;
            return new JSONObject(body);
        } catch(IOException | JSONException e) {
            w(e, "Error reading JSON object");
            return null;
        } finally {
            BelsatroUtil.file().close(is);
        }
    }

}
