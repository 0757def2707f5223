/*
 * Parses one server reply in the constructor and keeps only its integer status, which the two
 * checks then classify.
 */
package com.cocos.sdkhub.analytics.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's reply: a JSON object whose "status" is 0 on success, else an error code.
 */
public class MyMessage
{
    private final static int STATUS_SUCCESS = 0;
    private final static int STATUS_MISS_APPID = 101;
    private final static int STATUS_APP_NOT_EXIST = 102;
    private final static int STATUS_APP_SIGN_ERROR = 103;
    private final static int STATUS_JSON_INVALID = 104;
    /**
     * The constructor always either overwrites this or throws, so the initial value is never
     * observed.
     */
    private int status = STATUS_SUCCESS;

    public MyMessage(String recv) throws JSONException
    {
        // Throws JSONException when the text is not a JSON object or has no status readable as an
        // int.
        status = new JSONObject(recv).getInt("status");
    }

    public boolean isValid()
    {
        // Only the four listed codes count as invalid, so 0 and any unlisted code such as 105 pass
        // here.
        return !(status == STATUS_MISS_APPID ||
                status == STATUS_APP_NOT_EXIST ||
                status == STATUS_APP_SIGN_ERROR ||
                status == STATUS_JSON_INVALID);
    }

    public boolean isSuccess()
    {
        return status == STATUS_SUCCESS;
    }
}
