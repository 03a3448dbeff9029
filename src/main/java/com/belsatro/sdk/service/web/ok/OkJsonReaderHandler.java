/*
 * Turns a response body into a Gson JsonReader over UTF-8 text, gunzipping first when the
 * Content-Encoding header says gzip. The stream reader, the JsonReader and the response are kept
 * in fields so the caller can read lazily and then call closeOpenResources to release them. An
 * instance holds one response at a time: a second handleResponse call replaces the stored
 * references.
 */
package com.belsatro.sdk.service.web.ok;

import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import okhttp3.Response;

public class OkJsonReaderHandler extends OkResponseHandler<JsonReader> {

    private Response response;
    private InputStreamReader is;
    private JsonReader reader;

    @Override
    public void closeOpenResources() {
        // The reader and stream are closed before the response. The response field is cleared so a
        // repeated call does nothing more.
        BelsatroUtil.file().close(is, reader);
        if(response != null) {
            BelsatroUtil.file().close(response);
        }
        response = null;
    }

    @Override
    public JsonReader handleResponse(Response response) {
        try {
            String encoding = response.header("Content-Encoding");
            // The header is compared without regard to case, so "GZIP" also selects decompression.
            if(encoding != null && encoding.equalsIgnoreCase("gzip")) {
                is = new InputStreamReader(new GZIPInputStream(response.body().byteStream()), StandardCharsets.UTF_8);
            } else {
                is = new InputStreamReader(response.body().byteStream(), StandardCharsets.UTF_8);
            }
            this.reader = new JsonReader(is);
        } catch(IOException e) {
            w(e, "Error getting input stream");
            this.reader = null;
        }
        this.response = response;
        return reader;
    }

}
