package com.belsatro.sdk.service.web.ok;

import com.belsatro.sdk.service.log.BelsatroLogService;

/**
 * Process-wide entry point for running requests. Commands go through OkWeb, which applies their
 * skip, stack and chain rules.
 */
public class BelsatroApi extends BelsatroLogService {

    private static BelsatroApi instance;

    private BelsatroApi() {
    }

    /**
     * OkWeb must be initialized first. A second call throws, like OkWeb.init.
     */
    public static void init() {
        if(instance != null) {
            throw new IllegalStateException("BelsatroApi is already initialized");
        }
        instance = new BelsatroApi();
    }

    public static BelsatroApi getInstance() {
        if(instance == null) {
            throw new IllegalStateException("BelsatroApi has not been initialized");
        }
        return instance;
    }

    /**
     * Null is ignored.
     */
    public void runCommand(WebCommand command) {
        if(command == null) return;
        d("runCommand[%s]", command.getRequestID());
        OkWeb.getInstance().runCommand(command);
    }
}
