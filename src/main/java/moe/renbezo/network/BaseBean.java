package moe.renbezo.network;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every API reply: ret "1" on success, otherwise an error message and, for an
 * expired session, the error type "need_login".
 */
public class BaseBean {
    @SerializedName("ret")
    private String ret;
    @SerializedName("errmsg")
    private String errMsg;
    @SerializedName("errtype")
    private String errType;

    public String getRet() {
        return ret;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrType() {
        return errType;
    }
}
