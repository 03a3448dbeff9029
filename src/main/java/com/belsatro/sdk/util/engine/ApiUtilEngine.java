/*
 * Network and input helpers for the SDK. The class builds API, data-service and geo URLs from
 * configured protocols and domains, adds query parameters to URLs, copies content URIs to local
 * image files, reads possibly gzip-encoded OkHttp response bodies, parses Gson elements and checks
 * credential and email formats. Every URL builder funnels into makeUrl, which splits the
 * configured domain into an authority and leading path segments, appends the request path and adds
 * non-empty query values. hasInternetConnection reuses makeApiUrl to learn the API host, then
 * resolves it on the work service while the caller waits. The instance holds no fields.
 */
package com.belsatro.sdk.util.engine;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiUtilEngine {

    private static final String TAG = "ApiEngine";
    /**
     * The local part and the domain allow word characters, plus, dot and hyphen. The domain must
     * end in a dot followed by two or more letters, so a domain with no dot, or with a one-letter
     * last label, fails.
     */
    private static final String EMAIL_REGEX = "^[\\w+.-]+@[\\w+.-]+\\.[A-Za-z]{2,}$";

    private String loadImage(@NonNull Uri uri) {


        File file = null;
        InputStream source = null;
        OutputStream dest = null;
        try {

            long start = System.currentTimeMillis();
            source = BelsatroSettings.getContext().getContentResolver().openInputStream(uri);
            // The copy goes to a new file in the image directory named temp_ plus a random UUID,
            // so separate copies get separate files.
            file = new File(BelsatroImageService.getInstance().getImageDirectory(), "temp_" + UUID.randomUUID().toString());

            dest = new FileOutputStream(file);

            byte[] buf = new byte[1024];
            int len;
            // If the resolver returns a null stream, no bytes are copied and the empty file's path
            // is still returned.
            if (source != null) {
                while ((len = source.read(buf)) != -1) {
                    dest.write(buf, 0, len);
                }
            }
            long end = System.currentTimeMillis();
            QLog.d(TAG, "[%s]File handled in %sms", uri.getPath(), end - start);
            dest.flush();
        } catch (Exception e) {
            QLog.d(e, TAG, "Problem getting image");
            if (file != null) {
                file.delete();
                file = null;
            }
        }
        // The streams are closed after the try block rather than in a finally. Every exception is
        // caught above, so this line is still reached on failure.
        BelsatroUtil.file().close(source, dest);

        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }

    static String makeUrl(@NonNull String protocol, @NonNull String domain, @NonNull String path, @Nullable Map<String, String> queries) {
        // separate the protocol, domain and path

        Uri.Builder builder = new Uri.Builder();

        String[] domainPath = domain.split("/");
        // Taken as already encoded, so a port (host:8089) keeps its colon.
        builder.scheme(protocol).encodedAuthority(domainPath[0]);
        for (int i = 1; i < domainPath.length; i++) {
            builder.appendPath(domainPath[i]);
        }
        String[] paths = path.split("/");

        for (String p : paths) {
            builder.appendPath(p);
        }

        if (queries != null) {
            // Params are added in the map's iteration order.
            for (String key : queries.keySet()) {
                String p = queries.get(key);
                // Only add params with non-empty values.
                if (!TextUtils.isEmpty(p)) {
                    builder.appendQueryParameter(key, p);
                }
            }
        }

        Uri uri = builder.build();

        return uri.toString();
    }

    public String addUrlParams(@NonNull String url, @Nullable Map<String, String> queries) {
        return addUrlParams(Uri.parse(url), queries).toString();
    }

    public String getLocalImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }

        // The URI's path is used as a file path. If that file is readable it is returned directly;
        // otherwise loadImage copies the content through the resolver.
        String path = uri.getPath();
        if (path == null) return null;

        final File file = new File(path);

        // check if we already have the file
        if (!file.canRead()) {
            return loadImage(uri);
        } else {
            QLog.d(TAG, "file[&s] already ready");
            return file.getAbsolutePath();
        }
    }

    public String getResponseString(Response response) {
        BufferedReader reader = null;
        GZIPInputStream zipStream = null;
        String responseString = null;
        try {
            // read gzip content
            String encoding = response.header("Content-Encoding");
            ResponseBody bodyStream = response.body();

            // The body is unpacked here only when the server reports gzip encoding; any other body
            // is read whole with ResponseBody.string.
            if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
                InputStream bodyInput = bodyStream != null ? bodyStream.byteStream() : null;
                zipStream = new GZIPInputStream(bodyInput);
                // Decompressed bytes are decoded as UTF-8 through an 8 KB buffer.
                reader = new BufferedReader(new InputStreamReader(zipStream, StandardCharsets.UTF_8), 8192);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                responseString = sb.toString();
            } else if (bodyStream != null) {
                responseString = bodyStream.string();
            }
        } catch (IOException | IllegalArgumentException e) {
            QLog.w(e, TAG, "Error closing response string readings");
        } finally {
            BelsatroUtil.file().close(zipStream, reader, response.body());
        }

        return responseString;
    }

    /**
     * Check if there is a network connection available and if the server is available
     */
    @SuppressWarnings("JavaDoc")
    public boolean hasInternetConnection() {
        Boolean result = null;
        try {
            // The DNS lookup runs on the work service, and get blocks the calling thread until it
            // finishes.
            result = BelsatroWorkService.submit(() -> {
                try {
                    // An empty path gives the bare API URL, whose host is then resolved; an
                    // unknown host returns false.
                    return !InetAddress.getByName(Uri.parse(makeApiUrl("", null)).getHost()).toString().equals("");
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    return false;
                }
            }).get();

        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        // result stays null when the task fails or the wait is interrupted, and null maps to
        // false.
        return result != null ? result : false;
    }

    public boolean isPasswordValid(String password) {
        // Length is counted in chars: six characters pass and five fail, and null or empty also
        // fail.
        return !TextUtils.isEmpty(password) && password.length() >= 6;
    }

    public boolean isUsernameValid(String username) {
        return !TextUtils.isEmpty(username) && username.length() >= 2;
    }

    public boolean isValidEmail(@Nullable String email) {
        if (!TextUtils.isEmpty(email)) {
            // The pattern is compiled anew on every call.
            Pattern pattern = Pattern.compile(EMAIL_REGEX);
            Matcher matcher = pattern.matcher(email);
            return matcher.matches();
        }
        return false;
    }

    public boolean isValidServerEmail(@Nullable String email) {
        // This uses the same regex as isValidEmail. An empty string fails the match, so both
        // methods reject null and empty input.
        return email != null && email.matches(EMAIL_REGEX);
    }

    /**
     * Make an api url without query params.
     *
     * @param path  The corresponding backend address.
     * @return The complete url with base url and url path.
     */
    public String makeApiUrl(@NonNull String path) {
        return makeApiUrl(path, null);
    }

    /**
     * To make a data service url
     *
     * @param path  The corresponding backend address.
     * @return The complete url with base url and url path.
     */
    public String makeDataServiceUrl(@NonNull String path) {
        return makeDataServiceUrl(path, null);
    }

    /**
     * Make a url for geo api
     *
     * @param path Path for the url
     * @return The complete url
     */
    public String makeGeoApiUrl(@NonNull String path, @Nullable Map<String, String> queries) {
        String protocol = BelsatroSettings.getString(R.string.geo_api_protocol);
        String domain = BelsatroSettings.getString(R.string.geo_domain);
        return makeUrl(protocol, domain, path, queries);
    }

    /**
     * Makes a json array from a reader
     *
     * @param reader json reader
     * @return json array
     */
    public JsonArray readJsonArray(JsonReader reader) {
        JsonElement element = new JsonParser().parse(reader);
        // Null or JSON null gives null. Any element that is not an array makes getAsJsonArray
        // throw IllegalStateException.
        if (element == null || element.isJsonNull()) return null;
        return element.getAsJsonArray();
    }

    /**
     * Makes a json object from a reader, returns null if the json is missing or null.
     *
     * @param reader json reader
     * @return the {@link JsonObject} instance pointed by reader
     */
    @Nullable
    public JsonObject readJsonObject(JsonReader reader) {
        JsonElement element = new JsonParser().parse(reader);
        // Objects follow the same rule: an element that is not an object makes getAsJsonObject
        // throw IllegalStateException.
        if (element != null && !element.isJsonNull())
            return element.getAsJsonObject();
        return null;
    }

    /**
     * Make a url with querys.
     *
     * @param path    The corresponding backend address.
     * @param queries  The params we need to attach to the url.
     * @return The complete url with base url
     */
    public String makeApiUrl(@NonNull String path, @Nullable Map<String, String> queries) {
        String protocol = BelsatroSettings.getString(R.string.base_protocol);
        // The protocol comes from a string resource while the domain comes from the runtime
        // config.
        String domain = BelsatroSettings.config().getDomain();

        return makeUrl(protocol, domain, path, queries);
    }

    public String makeDataServiceUrl(@NonNull String path, @Nullable Map<String, String> queries) {
        String protocol = BelsatroSettings.getString(R.string.base_protocol);
        String domain = BelsatroSettings.config().getDataServiceDomain();

        return makeUrl(protocol, domain, path, queries);
    }

    public Uri addUrlParams(@NonNull Uri url, @Nullable Map<String, String> queries) {

        Uri.Builder builder = new Uri.Builder();
        // The URL is rebuilt piece by piece: the authority is copied still encoded, path segments
        // are decoded and appended again, and existing params are copied before the new ones.
        builder.scheme(url.getScheme()).encodedAuthority(url.getEncodedAuthority());

        for (String s : url.getPathSegments()) {
            builder.appendPath(s);
        }
        for (String key : url.getQueryParameterNames()) {
            for (String value : url.getQueryParameters(key)) {
                builder.appendQueryParameter(key, value);
            }
        }


        if (queries != null) {
            for (String key : queries.keySet()) {
                // New params go after the old ones, so a key already present gains a second value
                // instead of being replaced. Unlike makeUrl, empty values are kept.
                builder.appendQueryParameter(key, queries.get(key));
            }
        }
        return builder.build();
    }


}
