package com.tencent.tmgp.ttzg;

import org.json.JSONObject;

/**
 * Receives each SDK's outcome for the game: 3 login, 4 failed or cancelled login, 5 paid
 * purchase, 6 failed purchase, 7 logout. data may be null.
 */
public interface SDKResult {

    /**
     * code becomes the name of the message Unity receives, in decimal.
     */
    void onResult(int code, JSONObject data);
}
