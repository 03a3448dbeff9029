/*
 * Returns the raw response itself as the result. It remembers the response so closeOpenResources
 * can close it after the command is done, and closing clears the stored reference.
 */
package com.belsatro.sdk.service.web.ok;

import com.belsatro.sdk.util.engine.BelsatroUtil;

import okhttp3.Response;

public class OkSimpleResponseHandler extends OkResponseHandler<Response> {

    private Response response;

    @Override
    public void closeOpenResources() {
        if(response != null) {
            BelsatroUtil.file().close(response);
        }
        response = null;
    }

    @Override
    public Response handleResponse(Response response) {
        this.response = response;
        return response;
    }

}
