package com.belsatro.sdk.service.web.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

/**
 * Reads the whole response body as one JSONObject, through OkJsonReaderHandler (which gunzips it
 * when Content-Encoding is gzip). An empty or unreadable body gives null.
 */
public class OkJsonObjectHandler extends OkResponseHandler<JSONObject> {

    private final OkJsonReaderHandler readerHandler = new OkJsonReaderHandler();

    @Override
    public void closeOpenResources() {
        readerHandler.closeOpenResources();
    }

    @Override
    public JSONObject handleResponse(Response response) {
        JsonReader reader = readerHandler.handleResponse(response);
        if(reader == null) return null;
        try {
            JsonElement body = JsonParser.parseReader(reader);
            return body.isJsonObject() ? new JSONObject(body.toString()) : null;
        } catch(JsonParseException | JSONException e) {
            w(e, "Error reading JSON object");
            return null;
        }
    }

}
